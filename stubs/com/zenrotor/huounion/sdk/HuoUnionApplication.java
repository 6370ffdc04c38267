// Stand-in for HuoUnion's HuoUnionApplication: the channel's Application, a plain one here.
package com.zenrotor.huounion.sdk;

import android.app.Application;

public class HuoUnionApplication extends Application {
}

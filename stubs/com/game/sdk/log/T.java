// Stand-in for HuoSDK's T: shows a short toast.
package com.game.sdk.log;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

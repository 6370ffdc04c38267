// Stand-in for HuoUnion's LogUtils: logs under the tag HuoUnion.
package com.zenrotor.huounion.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    public static void e(Object... messages) {
        Log.e("HuoUnion", TextUtils.join(" ", Arrays.asList(messages)));
    }
}

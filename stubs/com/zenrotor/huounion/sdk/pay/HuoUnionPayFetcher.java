// Stand-in for HuoUnion's HuoUnionPayFetcher: takes the pay plug-in's result and reports it to the game.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionPayFetcher {

    public static void onChannelPayResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg);
    }

    public static void onChannelPaySuccess(String orderId) {
        LogUtils.e("paid", orderId);
        HuoUnionSDK.getInstance().getCallback().onPaySuccess();
    }
}

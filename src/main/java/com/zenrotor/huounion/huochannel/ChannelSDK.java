/*
 * HuoUnion pay plug-in that starts HuoSDK once through SdkInitTask and hands each order to
 * HuoSDK's pay screen; PaymentResultListener receives the outcome.
 */
package com.zenrotor.huounion.huochannel;

import android.app.Activity;

import com.game.sdk.HuosdkInnerManager;
import com.game.sdk.init.SdkInitTask;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.IPay;

/**
 * @类描述：HuoUnion的支付插件，经由HuoSDK充值
 */
public class ChannelSDK implements IPay {

    private static ChannelSDK instance;

    private boolean initStarted;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    /**
     * HuoSDK is initialised once, however often HuoUnion loads this plug-in.
     */
    @Override
    public void init(Activity activity) {
        if (!initStarted) {
            // Set before the task runs, so a call made while it runs, or after it throws, does not
            // start it again.
            initStarted = true;
            new SdkInitTask().init(activity);
        }
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo) {
        // PayTest expects the HuoSDK log to show an order ID starting with HU and the 600-cent
        // price as 6.0.
        HuosdkInnerManager.getInstance().showPay(orderInfo.getOrderId(), orderInfo.getOrder().getProductPrice(),
                new PaymentResultListener(this, orderInfo));
    }
}

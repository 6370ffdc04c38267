/*
 * Relays the channel's in-game payment results for one order to the union pay fetcher. A failure
 * forwards code -1 with the channel's message. A success forwards the order id captured at
 * construction, not data from the callback info.
 */
package com.zenrotor.huounion.huochannel;

import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.listener.OnPaymentListener;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;

/**
 * @类描述：游戏内充值监听
 */
class PaymentResultListener implements OnPaymentListener {

    final ChannelSDK sdk;
    final OrderInfo orderInfo;

    PaymentResultListener(ChannelSDK sdk, OrderInfo info) {
        this.sdk = sdk;
        this.orderInfo = info;
    }

    /**
     * 充值失败
     */
    public void paymentError(PaymentErrorMsg msg) {
        LogUtils.e("error msg", msg);
        HuoUnionPayFetcher.onChannelPayResult(-1, msg.msg);
    }

    @Override
    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
        HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
    }
}

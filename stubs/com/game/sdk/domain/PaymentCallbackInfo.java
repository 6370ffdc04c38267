// Stand-in for HuoSDK's PaymentCallbackInfo: a payment that went through.
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public final String orderId;
    public final float money;

    public PaymentCallbackInfo(String orderId, float money) {
        this.orderId = orderId;
        this.money = money;
    }
}

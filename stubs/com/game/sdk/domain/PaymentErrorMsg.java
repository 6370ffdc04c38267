// Stand-in for HuoSDK's PaymentErrorMsg: why a payment did not go through.
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public final int code;
    public final String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}

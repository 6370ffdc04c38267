// Stand-in for HuoSDK's OnPaymentListener: the answer to a HuoSDK payment.
package com.game.sdk.listener;

import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);
    void paymentError(PaymentErrorMsg msg);
}

// Stand-in for HuoUnion's pay plug-in contract: a channel's payment.
package com.zenrotor.huounion.sdk.pay;

import android.app.Activity;

import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

public interface IPay {
    void init(Activity activity);
    void pay(Activity activity, OrderInfo orderInfo);
}

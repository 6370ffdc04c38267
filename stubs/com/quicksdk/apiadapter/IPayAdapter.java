// Stand-in for QuickSDK's IPayAdapter: the channel's payment.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);
    void pay(Activity activity, String orderNo, String productName, OrderInfo orderInfo, GameRoleInfo roleInfo);
    String getPayParams();
}

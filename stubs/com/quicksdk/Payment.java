// Stand-in for QuickSDK's Payment: gives each pay an order number of its own and hands it to the
// channel's pay adapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class Payment {
    private static final Payment instance = new Payment();
    private final AtomicInteger orders = new AtomicInteger();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        String orderNo = "QK" + System.currentTimeMillis() + orders.incrementAndGet();
        QuickSDK.getInstance().getAdapterFactory().adtPay()
                .pay(activity, orderNo, orderInfo == null ? null : orderInfo.getGoodsName(), orderInfo, roleInfo);
    }
}

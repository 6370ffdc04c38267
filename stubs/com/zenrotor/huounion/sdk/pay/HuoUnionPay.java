// Stand-in for HuoUnion's HuoUnionPay: gives the game's order a HuoUnion order ID and hands it to the
// pay plug-in.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class HuoUnionPay {
    private static final HuoUnionPay instance = new HuoUnionPay();
    private final AtomicInteger orders = new AtomicInteger();

    public static HuoUnionPay getInstance() {
        return instance;
    }

    public void pay(Order order) {
        OrderInfo orderInfo = new OrderInfo("HU" + System.currentTimeMillis() + orders.incrementAndGet(), order);
        HuoUnionSDK.getInstance().getPay().pay(HuoUnionSDK.getInstance().getContext(), orderInfo);
    }
}

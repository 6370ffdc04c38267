// Stand-in for HuoUnion's OrderInfo: a HuoUnion order, with HuoUnion's own order ID, for the pay plug-in.
package com.zenrotor.huounion.sdk.domain.pojo;

import com.zenrotor.huounion.sdk.pay.Order;

public class OrderInfo {
    private final String orderId;
    private final Order order;

    public OrderInfo(String orderId, Order order) {
        this.orderId = orderId;
        this.order = order;
    }

    public String getOrderId() { return orderId; }
    public Order getOrder() { return order; }
}

/*
 * Forwards a game's payment request to the channel SDK and reports the outcome to QuickSDK's pay
 * notifier. The pay method stores the product code and order in this singleton. It then builds a
 * channel Order from them and submits it, and anything thrown on the way goes to payFailed. Later
 * result methods (payCanceled, paySuccessed, payFailed) read the stored order, so they rely on pay
 * having stored one first. The atPay flag is raised when a payment is submitted, and other code
 * can read or reset it through isAtPay and setAtPay.
 */
package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	/**
	 * Product code from the latest pay call; when non-empty it replaces the order's CP order ID in
	 * getOrderId and is the first argument passed to onSuccess.
	 */
	private String productCode; 
	private OrderInfo currentOrder;
	private boolean atPay;
	private String tag = ActivityAdapter.TAG;

	/**
	 * Holder idiom: the JVM creates the instance on the first getInstance call, and class
	 * initialization guarantees this happens once even across threads.
	 */
	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo extrasParams) {

	}

	@Override
	public void pay(final Activity activity, String productCode, String productName, OrderInfo orderInfo, GameRoleInfo extrasParams){
		Log.d(tag, "pay");
		// currentOrder has not been overwritten yet, so payFailed(String) reports the previous
		// order's ID, or an empty ID if no order was ever stored.
		if (orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		// Stored before the try block so that the catch block's payFailed(Throwable) and the later
		// result callbacks can read the order.
		this.productCode = productCode;
		this.currentOrder = orderInfo;
		try {
			CheckGameRoleInfo.setGameRoleInfo(extrasParams);
			atPay = true;
			Order order=new Order();
			// Both the CP order ID and ext take getOrderId; e.g. productCode "p100" gives "p100"
			// for both, while a null or empty productCode gives orderInfo's CP order ID.
			order.setCpOrderId(getOrderId());
			order.setCurrency("CNY");
			order.setProductPrice((float)orderInfo.getAmount());
			order.setProductName(orderInfo.getGoodsName());
			order.setExt(getOrderId());
			order.setProductCnt(1);
			order.setIsStandard(1);
			order.setProductDesc(orderInfo.getGoodsDesc());
			order.setProductId(orderInfo.getGoodsID());
			HuoUnionPay.getInstance().pay(order);
		} catch (Exception e) {
			atPay = false;
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * Requires an order stored by pay; e.g. count 1 with name "Gold" gives "Gold", count 10 gives
	 * "10Gold".
	 */
	public String getGoodsDes() {
		return (currentOrder.getCount() == 1 ? "" : currentOrder.getCount())
				+ currentOrder.getGoodsName();
	}

	public String getOrderId() {
		return TextUtils.isEmpty(productCode) ? currentOrder.getCpOrderID()
				: productCode;
	}

	public String getCallbackURL() {
		return AppConfig.getInstance().getConfigValue("callbackUrl");
	}

	@Override
	public String getPayParams() {
		return null;
	}

	public boolean isAtPay() {
		return atPay;
	}

	/**
	 * A null msg is sent to the notifier as "", and a null currentOrder gives an empty order ID.
	 */
	public void payFailed(String msg) {
		Log.e(tag, "pay failed: " + msg);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(currentOrder != null ? currentOrder.getCpOrderID() : "", msg == null ? "" : msg, "");
		}
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(currentOrder.getCpOrderID());
		}
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onSuccess(productCode, currentOrder.getCpOrderID(),
							currentOrder.getExtrasParams());
		}
	}

	/**
	 * The stack trace is logged first; the notifier then gets the throwable's message as-is, which
	 * may be null.
	 */
	public void payFailed(Throwable throwable) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(currentOrder.getCpOrderID(), throwable.getMessage(), "");
		}
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}
}

// Stand-in for HuoSDK's core (HuosdkInnerManager: a() the context, a(int) the init state) and its
// server: init and crash reports need a network; pay answers unpaid unless a test's own call set it paid.
package com.game.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnPaymentListener;
import com.game.sdk.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class HuosdkInnerManager {
    private static HuosdkInnerManager instance;
    private static boolean paid;
    private Context context;
    private int state;
    private final List<String> crashReports = new ArrayList<>();

    public static synchronized HuosdkInnerManager getInstance() {
        if (instance == null) {
            instance = new HuosdkInnerManager();
        }
        return instance;
    }

    /** Only a test's own call sets this. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public Context a() { return context; }
    public void a(Context context) { this.context = context; }
    public void a(int state) { this.state = state; }
    public int getInitState() { return state; }
    public List<String> getCrashReports() { return crashReports; }

    private boolean online() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void initSdk(OnInitSdkListener listener) {
        if (online()) {
            listener.initSuccess("1", "init success");
        } else {
            listener.initError("-1", "网络连接失败");
        }
    }

    public boolean sendCrashReport(String report) {
        return online() && crashReports.add(report);
    }

    public void showPay(String orderId, float price, OnPaymentListener listener) {
        SdkLog.e("pay " + orderId + " " + price);
        if (state != 3) {
            listener.paymentError(new PaymentErrorMsg(-1, "sdk not initialized"));
        } else if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo(orderId, price));
        } else {
            listener.paymentError(new PaymentErrorMsg(-2, "unpaid"));
        }
    }
}

// Stand-in for HuoUnion's HuoUnionHelper: init, and the exit of the game. The channel here has no
// exit UI of its own, so exitGame reports -1 and the default exit dialog asks the player.
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();

    public static HuoUnionHelper getInstance() {
        return instance;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean landscape) throws Exception {
        HuoUnionSDK.getInstance().init(activity, callback);
    }

    public void exitGame() {
        HuoUnionSDK.getInstance().getCallback().onExitGameResult(-1);
    }

    public void showDefaultExitUI() {
        new AlertDialog.Builder(HuoUnionSDK.getInstance().getContext())
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HuoUnionSDK.getInstance().getCallback().onExitGameResult(1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("onActivityResult", requestCode, resultCode);
    }

    public void onNewIntent(Intent intent) {
        LogUtils.e("onNewIntent", intent);
    }

    public void onRestart() {
        LogUtils.e("onRestart");
    }
}

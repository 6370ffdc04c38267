/*
 * Connects the game to the channel SDK in the com.quicksdk packages and reports its results
 * through DCSDK. initSDK stores the product code, key and orientation, then installs an activity
 * callback. Its onCreate registers the notifiers, saves the channel type and starts init once
 * storage and phone-state permissions are granted. The notifiers turn channel results into
 * DCSDK.onResult codes, login results, logout and account-switch events. isInit is set only by the
 * init success notifier; it gates login and blocks a second init, while isResume makes resume and
 * pause alternate. pay and submitExtraData fill GameRoleInfo and OrderInfo from the game's params,
 * using fixed defaults where fields are empty.
 */
package com.dc.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dc.sdk.utils.SPUtils;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickGameSDK {

    private static QuickGameSDK instance = null;

    /**
     * Set by parseSDKParams; the code and key are passed to Sdk.init, and an orientation of "0"
     * selects landscape.
     */
    private String quick_game_productCode;
    private String quick_game_productKey;
    private String quick_game_orientation;

    /**
     * Working value that each pay call resets to 0; it ends as the vip level that call sends.
     */
    private int level = 0;
    /**
     * Becomes true only in the init success notifier. Until then login does nothing, while
     * onCreate and the permission result may still start init.
     */
    private boolean isInit = false;
    /**
     * Records whether the last event forwarded was a resume, so repeated onResume or onPause
     * callbacks reach the SDK only once each, in turn.
     */
    private boolean isResume = false;
    /**
     * JSON text from the function 105 query for the current login, or null when there is none.
     */
    private String realUserInfo;

    /**
     * Requested with request code 1, the code onRequestPermissionResult checks. Its order (read,
     * write, phone state) is the order that handler expects in the results.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"


    };

    /**
     * Private so that getInstance is the only way to get an object.
     */
    private QuickGameSDK() {
    }

    /**
     * The instance is built on the first call. Every caller then shares the state in isInit,
     * isResume, level and realUserInfo.
     */
    public static QuickGameSDK getInstance() {
        if (instance == null) {
            instance = new QuickGameSDK();
        }
        return instance;
    }

    /**
     * Installs the listeners that carry the channel SDK's results back to DCSDK. Both init paths
     * call it before Sdk.init, so the init result always has a listener.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // 初始化成功回调
                        isInit = true;
                        // Code 1 reports init success; the failure notifier below uses code 2 and
                        // passes on the SDK message.
                        DCSDK.getInstance().onResult(1, "init success.");
                    }

                    @Override
                    public void onFailed(String message, String code) {
                        // 初始化失败回调
                        DCSDK.getInstance().onResult(2,
                                "init Failed.message:" + message);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    // Copies the token, UID and user name into UserParams. A null userInfo ends
                    // the login without any report to DCSDK.
                    @Override
                    public void onSuccess(final UserInfo userInfo) {
                        // 登录成功回调
                        if (userInfo != null) {
                            final UserParams params = new UserParams();
                            params.setToken(userInfo.getToken());
                            params.setUserId(userInfo.getUID());
                            params.setUserName(userInfo.getUserName());
                            // Cleared first so that a previous login's query result is never
                            // attached to this login.
                            realUserInfo = null;
                            // 105: 实名认证信息查询
                            // When function 105 is supported, login is reported only after the
                            // query answers.
                            if (Extend.getInstance().isFunctionSupported(105)) {
                                Extend.getInstance().callFunctionWithParamsCallBack(DCSDK.getInstance().getContext(), 105, new BaseCallBack() {

                                    @Override
                                    public void onSuccess(Object... args) {

                                        // A callback with no arguments ends here without reporting
                                        // any login result.
                                        if (args != null && args.length > 0) {
                                            final JSONObject json = (JSONObject) args[0];

                                            Log.d("json", "==========" + json.toString());
                                            try {
                                                // The query JSON is kept before resumeGame is
                                                // checked, for this login only.
                                                realUserInfo = json.toString();
                                                // If resumeGame is false, code 5 is reported with an
                                                // empty message, the same code as a login failure,
                                                // and the UserParams are dropped.
                                                if (!json.getBoolean("resumeGame")) {
                                                    DCSDK.getInstance().onResult(5, "login Failed.message:");
                                                } else {
                                                    realNameLoginResult(params);
                                                }
                                            } catch (JSONException e) {
                                                // If resumeGame is missing or not a boolean, the
                                                // login still completes, with realUserInfo already
                                                // holding the JSON.
                                                realNameLoginResult(params);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(Object... args) {

                                        // A failed query still completes the login, with no
                                        // real-name info.
                                        realNameLoginResult(params);
                                    }
                                });
                            } else {

                                realNameLoginResult(params);
                            }
                        }
                    }

                    // Code 5 carries the SDK message; the code argument is not passed on.
                    @Override
                    public void onFailed(String message, String code) {
                        // 登录失败回调
                        DCSDK.getInstance().onResult(5,
                                "login Failed.message:" + message);
                    }

                    // A cancelled login sends nothing to DCSDK, so the game gets no login result.
                    @Override
                    public void onCancel() {
                        // 取消登录回调
                    }
                }).setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // Logout success is passed on with no data; a failed logout reports
                        // nothing.
                        DCSDK.getInstance().onLogout();
                    }

                    @Override
                    public void onFailed(String message, String code) {
                        // 登出失败回调
                    }
                }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    // Only a non-null user triggers onSwitchAccount, and the new user's data is
                    // not passed on from here.
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            DCSDK.getInstance().onSwitchAccount();
                        }
                    }

                    @Override
                    public void onFailed(String message, String code) {
                        // 切换账户登录失败回调
                    }

                    @Override
                    public void onCancel() {
                        // 取消切换账户回调
                    }
                }).setPayNotifier(new PayNotifier() {
                    // Code 10 marks success; orderID and extrasParams are not passed on.
                    @Override
                    public void onSuccess(String cpOrderID, String orderID, String extrasParams) {
                        // 支付成功回调
                        DCSDK.getInstance().onResult(10, "pay Successe");
                    }

                    // A failure message containing PAY_JUST_FINISHED or PAY_FINISH is reported as
                    // success with code 10. Any other message gives code 11, with the message and
                    // cpOrderID.
                    @Override
                    public void onFailed(String cpOrderID, String message, String code) {
                        // 支付失败回调
                        if (message.contains("PAY_JUST_FINISHED") || message.contains("PAY_FINISH")) {
                            DCSDK.getInstance().onResult(10, "pay Successe");
                        } else {
                            DCSDK.getInstance().onResult(11, "pay Failed.message:" + message + "--cpOrderID:" + cpOrderID);
                        }
                    }

                    // Cancel has its own code, 33, which carries the cpOrderID.
                    @Override
                    public void onCancel(String cpOrderID) {
                        // 取消支付回调
                        DCSDK.getInstance().onResult(33, "pay Cancel--cpOrderID:" + cpOrderID);
                    }

                }).setExitNotifier(new ExitNotifier() {
                    // Reached after the channel's exit dialog or the custom dialog in exit is
                    // confirmed. It finishes the activity and then ends the whole process.
                    @Override
                    public void onSuccess() {
                        // 退出成功回调
                        DCSDK.getInstance().getContext().finish();
                        System.exit(0);

                    }

                    @Override
                    public void onFailed(String message, String code) {
                        // 退出失败回调
                    }
                });
    }

    /**
     * The three keys are read from SDKParams. This must run before the callback's onCreate, which
     * reads all three fields.
     */
    private void parseSDKParams(SDKParams sdkParams) {
        quick_game_productCode = sdkParams.getString("quick_game_productCode");
        quick_game_productKey = sdkParams.getString("quick_game_productKey");
        quick_game_orientation = sdkParams.getString("quick_game_orientation");

    }


    /**
     * Every successful login passes through here. realUserInfo is null unless this login's function
     * 105 query has succeeded.
     */
    private void realNameLoginResult(UserParams userParams) {

        // Reads the field when called, so on the function 105 path it holds the JSON stored just
        // before this call.
        userParams.setRealUserInfo(realUserInfo);
        DCSDK.getInstance().onLoginResult(userParams);


    }

    /**
     * 申请权限
     *
     * @param activity 目标Activity
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Each permission is checked on its own; if any one is missing, all three are requested
        // together.
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionRead = ActivityCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
        int permissionPhoneState = ActivityCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE");
        if (permissionWrite != PackageManager.PERMISSION_GRANTED
                || permissionRead != PackageManager.PERMISSION_GRANTED
                || permissionPhoneState != PackageManager.PERMISSION_GRANTED

                ) {
            // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框

            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
            Log.i("NeoX", "begin requestPermissionsstorage");
            // False tells onCreate to skip init for now. The grant then arrives in
            // onRequestPermissionResult, which starts init there.
            return false;
        } else {
            Log.i("NeoX", "verifyStoragePermissions is already ok");
            return true;
        }
    }

    /**
     * Runs on the main thread because it may build a dialog. If the channel supplies its own exit
     * dialog, Sdk.exit is called at once. Otherwise a confirm dialog calls Sdk.exit only from its
     * positive button, and the negative button just closes it.
     */
    public void exit() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    // 渠道自带退出弹框
                    Sdk.getInstance().exit(DCSDK.getInstance().getContext());
                } else {
                    // 自定义退出弹框
                    new AlertDialog.Builder(DCSDK.getInstance().getContext())
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Sdk.getInstance().exit(DCSDK.getInstance().getContext());
                                        }
                                    })
                            .setNegativeButton("取消", null)
                            .show();


                }
            }
        });
    }

    /**
     * Installs the activity callback that forwards lifecycle events to Sdk; initialisation itself
     * waits for onCreate. An exception while installing the callback is printed and not passed on.
     */
    public void initSDK() {
        try {
            System.out.println("dcsdk-----------init sdk");
            DCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {


                @Override
                public void onResume() {
                    if (!isResume) {
                        isResume = true;
                        Sdk.getInstance().onResume(DCSDK.getInstance().getContext());

                    }

                }

                @Override
                public void onPause() {
                    if (isResume) {
                        isResume = false;
                        Sdk.getInstance().onPause(DCSDK.getInstance().getContext());

                    }
                }

                @Override
                public void onNewIntent(Intent intent) {
                    Sdk.getInstance().onNewIntent(intent);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode,
                                             Intent data) {
                    Sdk.getInstance().onActivityResult(DCSDK.getInstance().getContext(),
                            requestCode, resultCode, data);

                }

                @Override
                public void onStart() {


                    Sdk.getInstance().onStart(DCSDK.getInstance().getContext());
                }

                @Override
                public void onRestart() {
                    Sdk.getInstance().onRestart(DCSDK.getInstance().getContext());
                }

                @Override
                public void onStop() {
                    Sdk.getInstance().onStop(DCSDK.getInstance().getContext());
                }

                @Override
                public void onDestroy() {

                    Sdk.getInstance().onDestroy(DCSDK.getInstance().getContext());

                }

                @Override
                public void onCreate() {
                    // Stops a second init when onCreate fires again after init has succeeded.
                    if (!isInit) {

                        initQkNotifiers();
                        // Saves the channel type under the key SDKID before Sdk.onCreate runs.
                        SPUtils.putInt(DCSDK.getInstance().getContext(), "SDKID", Extend.getInstance().getChannelType());
                        Sdk.getInstance().onCreate(DCSDK.getInstance().getContext());
                        // "0" gives landscape; any other value, such as "1", gives portrait.
                        if (quick_game_orientation.equals("0")) {

                            QuickSDK.getInstance().setIsLandScape(true);
                        } else {
                            QuickSDK.getInstance().setIsLandScape(false);

                        }
                        System.out.println("dcsdk-----------quick init sdk");

                        // From Android M on, permissions are granted at run time. Init runs here
                        // only if all three are already granted; otherwise it runs from
                        // onRequestPermissionResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                if (verifyStoragePermissions(DCSDK.getInstance().getContext())) {
                                    Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
                                }
                            } catch (Exception e) {
                                // If the check throws, the permissions are requested anyway, so
                                // the result handler can still start init.
                                ActivityCompat.requestPermissions(DCSDK.getInstance().getContext(), PERMISSIONS_STORAGE, 1);
                            }
                        } else {
                            // Below M, permissions are granted at install, so init runs right
                            // away.
                            Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
                        }


                    }
                }

                @Override
                public void onRequestPermissionResult(int requestCode,
                                                      String[] permissions, int[] grantResults) {
                    boolean permissionIsOk = false;
                    // Only request code 1, the code used by both request calls in this class, is
                    // handled.
                    if (requestCode == 1) {
                        if (permissions.length == 3) {
                            // Names are checked in the order of PERMISSIONS_STORAGE. With three
                            // entries, all three must be granted; for example, a denied
                            // READ_PHONE_STATE makes the result false.
                            permissionIsOk = permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                                    && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                                    && permissions[2].equals(Manifest.permission.READ_PHONE_STATE)
                                    && grantResults[2] == PackageManager.PERMISSION_GRANTED;

                        } else if (permissions.length == 2) {

                            // With two or one entries, only those entries are checked for name and
                            // grant.
                            permissionIsOk = permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                                    && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    && grantResults[1] == PackageManager.PERMISSION_GRANTED;


                        } else if (permissions.length == 1) {

                            permissionIsOk = permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                        } else {

                            // An empty array, or one with more than three entries, counts as
                            // granted.
                            permissionIsOk = true;

                        }
                        if (permissionIsOk) {
                            // Notifiers are registered again before init.
                            if (!isInit) {

                                initQkNotifiers();
                                Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
                            }

                        } else if (!isInit) {
                            // A denial is reported as an init failure, so the game does not wait.
                            DCSDK.getInstance().onResult(2, "init Failed.message:permission denied");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the params first, because the onCreate callback reads them.
     */
    public void initSDK(SDKParams sdkParams) {
        parseSDKParams(sdkParams);
        initSDK();

    }

    /**
     * Before init succeeds, this call does nothing and reports nothing.
     */
    public void login() {
        if (isInit) {
            DCSDK.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    User.getInstance().login(DCSDK.getInstance().getContext());

                }
            });
        }
    }

    /**
     * Runs whether or not init has succeeded; the result arrives through the LogoutNotifier.
     */
    public void logout() {
        DCSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                User.getInstance().logout(DCSDK.getInstance().getContext());

            }
        });
    }

    /**
     * Builds role info with fixed defaults for empty fields and order info from params. It sends
     * the role info with false and then starts payment on the main thread; the outcome arrives
     * through the PayNotifier.
     */
    public void pay(PayParams params) {
        final GameRoleInfo gameRoleInfo = new GameRoleInfo(); // 游戏角色信息
        if (TextUtils.isEmpty(params.getServerId())) {
            gameRoleInfo.setServerID("111");
        } else {
            gameRoleInfo.setServerID(params.getServerId());
        }
        if (TextUtils.isEmpty(params.getServerName())) {
            gameRoleInfo.setServerName("新服");
        } else {
            gameRoleInfo.setServerName(params.getServerName());
        }
        if (TextUtils.isEmpty(params.getRoleName())) {
            gameRoleInfo.setGameRoleName("我是最强的角色名称");
        } else {
            gameRoleInfo.setGameRoleName(params.getRoleName());
        }
        if (TextUtils.isEmpty(params.getRoleId())) {
            gameRoleInfo.setGameRoleID("10001");
        } else {
            gameRoleInfo.setGameRoleID(params.getRoleId());
        }
        // level starts from 0 in each pay call. With role level 0 and an empty vip the call sends
        // level "1" and vip "2".
        level = 0;
        if (params.getRoleLevel() == 0) {
            level += 1;
            gameRoleInfo.setGameUserLevel(level + "");
        } else {
            gameRoleInfo.setGameUserLevel(params.getRoleLevel() + "");
        }
        if (TextUtils.isEmpty(params.getVip())) {
            level += 1;
        } else {
            // Non-digits are stripped from vip, so "VIP12" becomes 12, which also replaces level. A
            // vip with no digits counts as an empty one.
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(params.getVip());
            try {
                level = Integer.parseInt(m.replaceAll("").trim());
            } catch (NumberFormatException e) {
                level += 1;
            }
        }
        gameRoleInfo.setVipLevel(level + "");
        // The balance is set from the coin count only when the product description is empty.
        if (TextUtils.isEmpty(params.getProductDesc())) {
            gameRoleInfo.setGameBalance(params.getCoinNum() + "");
        }

        gameRoleInfo.setPartyName(""); // 游戏帮派名称

        final OrderInfo orderInfo = new OrderInfo();
        // For the product named 元宝, the description is used as the goods name.
        if (params.getProductName().equals("元宝")) {
            orderInfo.setGoodsName(params.getProductDesc());
        } else {
            orderInfo.setGoodsName(params.getProductName());
        }
        orderInfo.setCount(params.getBuyNum());
        orderInfo.setCpOrderID(params.getOrderID());
        // The price is divided by 100 for both amount and price; for example, a price of 600 gives
        // 6.
        orderInfo.setAmount(params.getPrice() / 100);
        orderInfo.setPrice(params.getPrice() / 100);
        orderInfo.setGoodsID(params.getProductId());
        if (TextUtils.isEmpty(params.getExtension())) {
            orderInfo.setExtrasParams("透传参数");
        } else {
            orderInfo.setExtrasParams(params.getExtension());
        }
        // False here, as in submitExtraData for data types other than 2.
        User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), gameRoleInfo, false);
        DCSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                Payment.getInstance().pay(DCSDK.getInstance().getContext(), orderInfo, gameRoleInfo);
            }
        });

    }

    /**
     * Copies the game's role data into GameRoleInfo and sends it. Fixed values fill gender, power,
     * profession and friend list, and the party role fields reuse the role ID and name.
     */
    public void submitExtraData(UserExtraData userExtraData) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(userExtraData.getServerID() + "");
        gameRoleInfo.setServerName(userExtraData.getServerName());
        gameRoleInfo.setGameRoleName(userExtraData.getRoleName());
        gameRoleInfo.setGameRoleID(userExtraData.getRoleID());
        gameRoleInfo.setGameBalance(userExtraData.getMoneyNum() + ""); // 当前角色游戏币余额
        gameRoleInfo.setVipLevel(userExtraData.getVip());
        gameRoleInfo.setGameUserLevel(userExtraData.getRoleLevel());
        gameRoleInfo.setPartyName(userExtraData.getPartyName());
        String ctime = String.valueOf(userExtraData.getRoleCreateTime());
        if (!TextUtils.isEmpty(ctime)) {
            // A value of exactly 10 characters is used as is, and a longer one keeps only its
            // first 10 characters. Anything shorter is replaced by the current time in seconds,
            // which is the current milliseconds divided by 1000.
            if (ctime.length() == 10) {
                gameRoleInfo.setRoleCreateTime(ctime);
            } else if (ctime.length() > 10) {
                gameRoleInfo.setRoleCreateTime(ctime.substring(0, 10));
            } else {
                gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
            }
        } else {
            gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
        }
        gameRoleInfo.setPartyId(userExtraData.getPartyID());
        gameRoleInfo.setGameRoleGender("无"); // 性别
        gameRoleInfo.setGameRolePower("38"); // 玩家战力
        gameRoleInfo.setPartyRoleId(userExtraData.getRoleID()); // 帮派角色ID
        gameRoleInfo.setPartyRoleName(userExtraData.getRoleName()); // 帮派角色名
        gameRoleInfo.setProfessionId("38"); // 角色职业ID
        gameRoleInfo.setProfession("法师"); // 角色职业名称
        gameRoleInfo.setFriendlist("无"); // 游戏好友列表
        // Only data type 2 passes true as the last argument; every other type passes false.
        if (userExtraData.getDataType() == 2) {

            User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), gameRoleInfo, true);

        } else {

            User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), gameRoleInfo, false);

        }
    }

}

/*
 * Bridges the game's DCSDK facade to the QuickSDK channel library. initSDK(SDKParams) stores the
 * product code, key and orientation, then registers an activity callback whose onCreate sets up
 * the QuickSDK notifiers, records the channel type, sets orientation, asks for runtime permissions
 * and only then calls Sdk init with the stored code and key. The notifiers turn QuickSDK events
 * into DCSDK result codes, login results, logout and switch-account calls. login, logout, exit and
 * pay post their QuickSDK calls to the main thread, while pay and submitExtraData build a
 * GameRoleInfo from game data and fill in defaults. The login callbacks share realUserInfo, and
 * pay keeps a scratch counter in level.
 */
package com.dc.sdk;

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
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Rx_QuickGameSDK {
	/**
	 * Created lazily by getInstance; every caller then shares this one object and its fields.
	 */
	private static Rx_QuickGameSDK instance;

	/**
	 * JSON text of the real-name query result for the current login; it stays null when the
	 * channel lacks the query or the query fails, and realNameLoginResult copies it into
	 * UserParams.
	 */
	private String realUserInfo;
	/**
	 * Written and read only by pay, which resets it to 0 at the start of each call.
	 */
	private int level = 0;// 等级
	/**
	 * Code and key are handed to Sdk init; an orientation of "0" selects landscape in onCreate,
	 * and any other value selects portrait.
	 */
	private String quick_game_productCode;
	private String quick_game_productKey;
	private String quick_game_orientation;

	private Rx_QuickGameSDK() {

	}

	/**
	 * Returns the same object on every call after the first one creates it.
	 */
	public static Rx_QuickGameSDK getInstance() {
		if (instance == null) {
			instance = new Rx_QuickGameSDK();
		}
		return instance;
	}

	/**
	 * Registers every QuickSDK result handler. It runs in onCreate and again in the
	 * permission-result path, each time before Sdk init, so the init outcome can reach
	 * InitNotifier.
	 */
	private void initQkNotifiers() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 初始化成功
				DCSDK.getInstance().onResult(1, "init success.");
			}

			@Override
			public void onFailed(String message, String errorCode) {
				// 初始化失败
				DCSDK.getInstance().onResult(2, "init Failed.message:" + message);
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userinfo) {
				// 登录成功
				if (userinfo == null) {
					return;
				}
				final UserParams params = new UserParams();
				params.setToken(userinfo.getToken());
				params.setUserId(userinfo.getUID());
				params.setUserName(userinfo.getUserName());
				// Cleared so that data from an earlier login is never attached to this one.
				realUserInfo = null;
				// 如果渠道开启“实名信息查询”功能，使用如下代码判断实名状态
				if (Extend.getInstance().isFunctionSupported(105)) {
					Extend.getInstance().callFunctionWithParamsCallBack(DCSDK.getInstance().getContext(), 105, new BaseCallBack() {
						@Override
						public void onFailed(Object... args) {
							realNameLoginResult(params);
						}

						@Override
						public void onSuccess(Object... args) {
							// With no arguments the method returns without reporting anything, so
							// the login stays unanswered.
							if (args == null || args.length <= 0) {
								return;
							}
							JSONObject json = (JSONObject) args[0];
							Log.d("json", "==========" + json.toString());
							try {
								// realUserInfo is stored before resumeGame is read. It is cleared
								// at each login, so the onFailed path passes null.
								realUserInfo = json.toString();
								// For example, {"resumeGame":false} reports result 5 and blocks
								// login. A missing or non-boolean key throws JSONException and
								// lets login go ahead with the JSON attached.
								if (!json.getBoolean("resumeGame")) {
									DCSDK.getInstance().onResult(5, "login Failed.message:");
								} else {
									realNameLoginResult(params);
								}
							} catch (JSONException e) {
								realNameLoginResult(params);
							}
						}
					});
				} else {
					realNameLoginResult(params);
				}
			}

			@Override
			public void onFailed(String message, String code) {
				// 登录失败
				DCSDK.getInstance().onResult(5, "login Failed.message:" + message);
			}

			@Override
			public void onCancel() {
				// 登录取消
			}
		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// 注销成功
				 DCSDK.getInstance().onLogout();
			}

			@Override
			public void onFailed(String message, String errorcode) {
				// 注销失败
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onCancel() {
				// 切换账号取消
			}

			@Override
			public void onFailed(String message, String errorcode) {
				// 切换账号失败
			}

			@Override
			public void onSuccess(UserInfo userinfo) {
				// 切换账号成功
				if (userinfo != null) {
					DCSDK.getInstance().onSwitchAccount();
				}
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String cpOrderID, String extrasParams, String message) {
				// 充值成功
				DCSDK.getInstance().onResult(10, "pay Successe");
			}

			@Override
			public void onFailed(String cpOrderID, String message,String errorcode) {
				// Some channels report a finished payment through onFailed; a message containing
				// either marker is turned into the same success result 10. Any other message
				// becomes 11, with the order id added.
				if (message.contains("PAY_JUST_FINISHED") || message.contains("PAY_FINISH")) {
					DCSDK.getInstance().onResult(10, "pay Successe");
				} else {
					DCSDK.getInstance().onResult(11, "pay Failed.message:" + message + "--cpOrderID:" + cpOrderID);
				}
			}

			@Override
			public void onCancel(String cpOrderId) {
				// 取消充值
				DCSDK.getInstance().onResult(33, "pay Cancel--cpOrderID:" + cpOrderId);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// 退出游戏
				DCSDK.getInstance().getContext().finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String errorcode) {
				// 退出游戏失败
			}
		});
	}

	/**
	 * Must run before the activity's onCreate callback fires, because onCreate reads the
	 * orientation and init reads the code and key.
	 */
	private void parseSDKParams(SDKParams sdkParams) {
		quick_game_productCode = sdkParams.getString("quick_game_productCode");
		quick_game_productKey = sdkParams.getString("quick_game_productKey");
		quick_game_orientation = sdkParams.getString("quick_game_orientation");
	}

	/**
	 * Final step of every successful login path: it attaches whatever realUserInfo holds and hands
	 * the user to DCSDK.
	 */
	private void realNameLoginResult(UserParams params) {
		params.setRealUserInfo(realUserInfo);
		DCSDK.getInstance().onLoginResult(params);
	}

	/**
	 * The channel's own dialog is used when it has one; otherwise a confirm dialog is shown, and
	 * "取消" simply dismisses it. In both cases the outcome arrives in ExitNotifier.
	 */
	public void exit() {
		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (QuickSDK.getInstance().isShowExitDialog()) {
					// 渠道自带退出弹窗
					Sdk.getInstance().exit(DCSDK.getInstance().getContext());
				} else {
					// 游戏自己实现的退出，游戏自己写的退出界面
					new AlertDialog.Builder(DCSDK.getInstance().getContext()).setTitle("退出")
							.setMessage("是否退出游戏?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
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
	 * The order matters: onRequestPermissionResult expects read at index 0, write at 1 and phone
	 * state at 2.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_PHONE_STATE"
	};// Android 6.0 起需要动态获取权限
	/**
	 * Uses request code 1, the same code that onRequestPermissionResult below checks.
	 */
	public static boolean verifyStoragePermissions(Activity activity) {
		// Check if we have storage and phone state permissions
		int permissionWrite = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
		int permissionRead = ActivityCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
		int permissionPhoneState = ActivityCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE");
		// If any of the three is missing, all three are requested and false is returned, so the
		// caller must wait for the permission result.
		if (permissionWrite != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED
				|| permissionPhoneState != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
			Log.i("NeoX", "begin requestPermissionsstorage");
			return false;
		} else {
			Log.i("NeoX", "verifyStoragePermissions is already ok");
			return true;
		}
	}


	public void initSDK() {
		// The try block covers only the registration; the callbacks run later, outside it.
		try {
			DCSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					// 在游戏Activity的onActivityResult中调用
					Sdk.getInstance().onActivityResult(DCSDK.getInstance().getContext(), requestCode, resultCode, data);
				}

				@Override
				public void onNewIntent(Intent intent) {
					// 在游戏Activity的onNewIntent中调用
					Sdk.getInstance().onNewIntent(intent);
				}

				@Override
				public void onStop() {
					// 在游戏Activity的onStop中调用
					Sdk.getInstance().onStop(DCSDK.getInstance().getContext());
				}

				@Override
				public void onStart() {
					// 在游戏Activity的onStart中调用
					Sdk.getInstance().onStart(DCSDK.getInstance().getContext());
				}

				@Override
				public void onRestart() {
					// 在游戏Activity的onReStart中调用
					Sdk.getInstance().onRestart(DCSDK.getInstance().getContext());
				}

				@Override
				public void onResume() {
					// 在游戏Activity的onResume中调用
					Sdk.getInstance().onResume(DCSDK.getInstance().getContext());
				}

				@Override
				public void onDestroy() {
					// 在游戏Activity的onDestroy中调用
					Sdk.getInstance().onDestroy(DCSDK.getInstance().getContext());
				}

				@Override
				public void onPause() {
					// 在游戏Activity的onPause中调用
					Sdk.getInstance().onPause(DCSDK.getInstance().getContext());
				}

				@Override
				public void onCreate() {
					// Notifiers are set before Sdk onCreate and init. The channel type is saved
					// under "SDKID" so it can be read back later.
					initQkNotifiers();
					SPUtils.putInt(DCSDK.getInstance().getContext(), "SDKID", Extend.getInstance().getChannelType());
					Sdk.getInstance().onCreate(DCSDK.getInstance().getContext());
					if (quick_game_orientation.equals("0")) {
						QuickSDK.getInstance().setIsLandScape(true);
					} else {
						QuickSDK.getInstance().setIsLandScape(false);
					}
					// From API 23 on, init waits for RxPermissions, which emits true only when all
					// three permissions are granted. On a refusal they are requested again with
					// code 1, and onRequestPermissionResult handles the answer. Older devices
					// initialise at once.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						Log.i("NeoX", "begin granted:---------1");
						new RxPermissions(DCSDK.getInstance().getContext()).request(PERMISSIONS_STORAGE).subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean granted) throws Exception {
								Log.i("NeoX", "begin granted:" + granted);
								if (granted) {
									DCSDK.getInstance().runOnMainThread(new Runnable() {
										@Override
										public void run() {
											Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
										}
									});
								} else {
									Log.i("NeoX", "begin granted:---------3");
									ActivityCompat.requestPermissions(DCSDK.getInstance().getContext(), PERMISSIONS_STORAGE, 1);
								}
							}
						});
					} else {
						Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
					}
				}

				@Override
				public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
					// Checks by result count: 3 needs all three granted in array order, 2 needs
					// read and write, 1 needs read only, and any other count, including 0, passes.
					// For example, grants {granted, granted, denied} for three permissions fail
					// and report init failure 2.
					if (requestCode == 1) {
						boolean permissionIsOk = false;
						if (permissions.length == 3) {
							if (permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED
									&& permissions[1].equals("android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[1] == PackageManager.PERMISSION_GRANTED
									&& permissions[2].equals("android.permission.READ_PHONE_STATE") && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
								permissionIsOk = true;
							}
						} else if (permissions.length == 2) {
							if (permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[1].equals("android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
								permissionIsOk = true;
							}
						} else if (permissions.length == 1) {
							if (permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
								permissionIsOk = true;
							}
						} else {
							// 其他数量的结果不做校验
							permissionIsOk = true;
						}

						if (!permissionIsOk) {
							// A denial is reported as an init failure, so the game does not wait.
							DCSDK.getInstance().onResult(2, "init Failed.message:permission denied");
							return;
						}
						// Registers the notifiers again, then initialises with the stored code and
						// key.
						initQkNotifiers();
						Sdk.getInstance().init(DCSDK.getInstance().getContext(), quick_game_productCode, quick_game_productKey);
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is the entry point that fills the product fields read later by onCreate and init.
	 */
	public void initSDK(SDKParams sdkParams) {
		// 解析渠道参数后初始化
		parseSDKParams(sdkParams);
		initSDK();
	}

	/**
	 * The outcome arrives asynchronously in LoginNotifier.
	 */
	public void login() {

		DCSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// 用户登录，回调结果在LoginNotifier中返回
				User.getInstance().login(DCSDK.getInstance().getContext());
			}
		});
	}

	public void logout() {
		DCSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// 结束登录状态时，调用
				User.getInstance().logout(DCSDK.getInstance().getContext());
			}
		});
	}


	/**
	 * Builds the role from PayParams, substituting fixed placeholders for an empty server id,
	 * server name, role name or role id.
	 */
	public void pay(PayParams param) {
		final GameRoleInfo roleInfo = new GameRoleInfo();
		if (TextUtils.isEmpty(param.getServerId())) {
			roleInfo.setServerID("111");
		} else {
			roleInfo.setServerID(param.getServerId());
		}
		if (TextUtils.isEmpty(param.getServerName())) {
			roleInfo.setServerName("新服");
		} else {
			roleInfo.setServerName(param.getServerName());
		}
		if (TextUtils.isEmpty(param.getRoleName())) {
			roleInfo.setGameRoleName("我是最强的角色名称");
		} else {
			roleInfo.setGameRoleName(param.getRoleName());
		}
		if (TextUtils.isEmpty(param.getRoleId())) {
			roleInfo.setGameRoleID("10001");
		} else {
			roleInfo.setGameRoleID(param.getRoleId());
		}

		// level is one field shared by the role-level and VIP fallbacks and starts from 0 in each
		// call. A zero role level and an empty VIP send level "1" and VIP "2".
		level = 0;
		if (param.getRoleLevel() == 0) {
			level++;
			roleInfo.setGameUserLevel(level + "");
		} else {
			roleInfo.setGameUserLevel(param.getRoleLevel() + "");
		}

		// vip等级: 过滤出数字
		if (TextUtils.isEmpty(param.getVip())) {
			level++;
		} else {
			Pattern pattern = Pattern.compile("[^0-9]");
			Matcher matcher = pattern.matcher(param.getVip());
			String vip = matcher.replaceAll("").trim();
			// Only the digits of the VIP string are kept, e.g. "VIP12" becomes "12" and then 12.
			// A VIP string with no digits counts as an empty one.
			try {
				level = Integer.parseInt(vip);
			} catch (NumberFormatException e) {
				level++;
			}
		}
		roleInfo.setVipLevel(level + "");
		// The coin balance is filled in only when the product description is empty.
		if (TextUtils.isEmpty(param.getProductDesc())) {
			roleInfo.setGameBalance(param.getCoinNum() + "");
		}
		roleInfo.setPartyName("");
		OrderInfo order = new OrderInfo();
		// The digits of the description become the count, e.g. "60钻石" gives count 60 and name
		// "钻石". A description with no digits falls back to buyNum and keeps its name. "6钻石0" gives
		// count 60 but keeps its name, because "60" does not occur in it.
		String goodNum = Pattern.compile("[^0-9]").matcher(param.getProductDesc()).replaceAll("").trim();
		try {
			order.setCount(Integer.parseInt(goodNum));
		} catch (Exception e) {
			order.setCount(param.getBuyNum());
		}
		order.setGoodsName(param.getProductDesc().replace(goodNum, ""));

		order.setCpOrderID(param.getOrderID());
		// The price is divided by 100 before it is used as both amount and price, e.g. 600 gives
		// 6.
		order.setAmount(param.getPrice() / 100);
		order.setPrice(param.getPrice() / 100);

		order.setGoodsID(param.getProductId());
		// An empty extension is replaced by placeholder text, so the pass-through parameter is
		// never blank.
		if (TextUtils.isEmpty(param.getExtension())) {
			order.setExtrasParams("透传参数");
		} else {
			order.setExtrasParams(param.getExtension());
		}

		// The role is submitted as a non-creation update before the payment starts.
		User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), roleInfo, false);

		// The payment result arrives in PayNotifier.
		DCSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// 充值
				Payment.getInstance().pay(DCSDK.getInstance().getContext(), order, roleInfo);
			}
		});
	}

	public void submitExtraData(UserExtraData extraData) {
		final GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(extraData.getServerID() + "");
		roleInfo.setServerName(extraData.getServerName());
		roleInfo.setGameRoleName(extraData.getRoleName());
		roleInfo.setGameRoleID(extraData.getRoleID());
		roleInfo.setGameBalance(extraData.getMoneyNum() + "");
		roleInfo.setVipLevel(extraData.getVip());
		roleInfo.setGameUserLevel(extraData.getRoleLevel());
		roleInfo.setPartyName(extraData.getPartyName());
		// A 10-character value is used as it is. A longer one, such as a 13-digit millisecond
		// time, keeps its first 10 digits. A shorter one is replaced by the current time in
		// seconds.
		String roleCreateTime = String.valueOf(extraData.getRoleCreateTime());
		if (!TextUtils.isEmpty(roleCreateTime)) {
			if (roleCreateTime.length() == 10) {
				roleInfo.setRoleCreateTime(roleCreateTime);
			} else if (roleCreateTime.length() > 10) {
				roleInfo.setRoleCreateTime(roleCreateTime.substring(0, 10));
			} else {
				roleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
			}
		} else {
			roleInfo.setRoleCreateTime(System.currentTimeMillis() / 1000 + "");
		}
		roleInfo.setPartyId(extraData.getPartyID());
		// Gender, power, profession id, profession and friend list are fixed placeholders; the
		// party role id and name reuse the role's id and name.
		roleInfo.setGameRoleGender("无");
		roleInfo.setGameRolePower("38");
		roleInfo.setPartyRoleId(extraData.getRoleID());
		roleInfo.setPartyRoleName(extraData.getRoleName());
		roleInfo.setProfessionId("38");
		roleInfo.setProfession("法师");
		roleInfo.setFriendlist("无");
		// 数据类型 2 为创建角色
		if (extraData.getDataType() == 2) {
			User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), roleInfo, true);
		} else {
			User.getInstance().setGameRoleInfo(DCSDK.getInstance().getContext(), roleInfo, false);
		}
	}

}

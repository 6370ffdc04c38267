/*
 * Holds the logged-in user and relays user events between QuickSDK and the channel SDK. login and
 * logout only start the channel's flows. Their results come back through SdkAdapter's
 * ChannelCallback into loginSuccessed, loginFailed and logoutSuccessed, which build or clear the
 * stored UserInfo. loginSuccessed passes the new user with the login notifier to Connect.login. It
 * also sets justLoggedIn so that the next non-creation role report is tagged as the first after
 * login. setGameRoleInfo turns the game's role data into a channel role event and submits it.
 */
package com.quicksdk.apiadapter.wankagame;

import android.app.Activity;
import android.util.Log;

import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

	/**
	 * Null until a login or account switch succeeds and reset to null on logout, so getUserInfo
	 * returns null in between.
	 */
	private UserInfo userInfo = null; 
	private String tag = ActivityAdapter.TAG;
	/**
	 * Raised by loginSuccessed and consumed by the next setGameRoleInfo call with isCreate false;
	 * switchAccountSuccessed does not raise it.
	 */
	private boolean justLoggedIn;

	private static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {
		}
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(Activity activity) {
		Log.d(tag, "login");
		// A throw here is reported at once. Success arrives later through
		// SdkAdapter.ChannelCallback.onLoginSuccess.
		try {
			HuoUnionUser.getInstance().login();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	/**
	 * A null message is passed on as "", so this overload never sends null to the notifier.
	 */
	public void loginFailed(String msg) {
		Log.e(tag, "login failed content：" + msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(msg == null ? "" : msg, "");
		}
	}

    public void loginFailed(Throwable throwable) {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier()
                    .onFailed(throwable.getMessage(), "");
        }
    }

    public void loginSuccessed(Activity activity, String uid, String userName, String token) {
        justLoggedIn = true;
        Log.d(tag, "login successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid); // 设置用户ID
        userInfo.setUserName(userName); // 设置用户名称
        userInfo.setToken(token); // 设置token
        // Connect.login receives the login notifier, so the final login result is reported from
        // there rather than from this method.
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getLoginNotifier());
    }

	@Override
	public void logout(Activity activity) {
		Log.d(tag, "logout");
		try {
            HuoUnionUser.getInstance().logout();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String msg) {
		Log.e(tag, "logout failed content：" + msg);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK
					.getInstance()
					.getLogoutNotifier()
					.onFailed(
							msg == null ? "" : msg, "");
		}
	}

    public void logoutFailed(Throwable throwable) {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(throwable);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier()
                    .onFailed(throwable.getMessage(), "");
        }
    }

    public void logoutSuccessed() {
        Log.d(tag, "logout successed");
        // Cleared before the notifier fires, so getUserInfo already returns null inside onSuccess.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            // 注销回调
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d(tag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

		// This local HuoUnionUserInfo has the same name as the userInfo field and hides it; the
		// stored UserInfo is not touched here.
		HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
		// Creation ("2") takes precedence and leaves justLoggedIn set; e.g. login, then a create
		// report ("2"), then the next report gets "1", and later ones get "3".
		String eventType = "3";
		if (isCreate) {
			eventType = "2";
		} else if (justLoggedIn) {
			// 登录后的第一次上报
			justLoggedIn = false;
			eventType = "1";
		}

		userInfo.setEvent(eventType);
		userInfo.setServerId(gameRoleInfo.getServerID());//玩家角色所在服务器Id
		userInfo.setServerName(gameRoleInfo.getServerName());//玩家角色所在服务器名称
		// Milliseconds are divided down to whole seconds, e.g. 12999 ms becomes 12.
		userInfo.setOnlineTime(System.currentTimeMillis() / 1000);//Unix时间戳, 单位s
		userInfo.setRoleId(gameRoleInfo.getGameRoleID());//玩家角色Id
		userInfo.setRoleName(gameRoleInfo.getGameRoleName());//玩家角色名称
		try {
			// A null or non-numeric level such as "Lv12" makes parseInt throw, so the level is
			// left unset while the rest of the event is still submitted.
			userInfo.setRoleLevel(Integer.parseInt(gameRoleInfo.getGameRoleLevel()));//玩家角色等级
		} catch (Exception e){}
		try {
			userInfo.setRoleVip(Integer.parseInt(gameRoleInfo.getVipLevel()));//玩家VIP等级
		} catch (Exception e){}

		// The channel's answer arrives in SdkAdapter's ChannelCallback.submitRoleEventResult.
		HuoUnionUser.getInstance().submitRoleEvent(userInfo);
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String msg) {
		Log.e(tag, "switchAccount failed content：" + msg);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK
					.getInstance()
					.getSwitchAccountNotifier()
					.onFailed(
							msg == null ? ""
									: msg, "");
		}
	}

    /**
     * Builds UserInfo like loginSuccessed, but verifies through the switch-account notifier and
     * leaves justLoggedIn unchanged.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(tag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid); // 设置用户ID
        userInfo.setUserName(userName); // 设置用户名称
        userInfo.setToken(token); // 设置token
        Connect.getInstance().login(activity, userInfo,
                QuickSDK.getInstance().getSwitchAccountNotifier());
    }
}

// Stand-in for HuoUnion's HuoUnionUserFetcher: takes the channel's account results and reports them
// to the game; a channel login is mapped to a HuoUnion UserToken.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public class HuoUnionUserFetcher {

    public static void accountResult(int code, String msg, boolean showToast) {
        HuoUnionSDK.getInstance().getCallback().onLoginFail(code, msg);
    }

    public static void onLoginSuccess(String channelUid, String channelToken, String realName) {
        UserToken userToken = new UserToken();
        userToken.cp_mem_id = channelUid;
        userToken.cp_user_token = channelToken;
        if (realName != null) {
            userToken.authInfo = new UserToken.AuthInfo();
            userToken.authInfo.realname = realName;
        }
        HuoUnionSDK.getInstance().getCallback().onLoginSuccess(userToken);
    }

    public static void onLogoutFinished(int code) {
        HuoUnionSDK.getInstance().getCallback().onLogoutFinished(code);
    }

    public static void onSubmitRoleResult(int code, String msg) {
        HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(code, msg);
    }
}

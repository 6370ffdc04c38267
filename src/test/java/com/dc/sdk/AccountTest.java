/*
 * Robolectric tests that drive login, logout and account switch through accounts set with
 * GuopanSDK.signIn. They check the exact Lua calls that TestApp records, each written as the
 * function name, a space and the argument.
 */
package com.dc.sdk;

import static org.junit.Assert.assertEquals;

import com.guopan.sdk.GuopanSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String LOGIN = "javaLoginBack {\"userId\":\"gp1001\",\"userName\":\"Ann\",\"token\":\"tk1\"}";

    /**
     * Drops the first recorded Lua call, which launch(true) adds; launch(false) records none, so
     * the test using it reads lua() whole.
     */
    private List<String> afterInit() {
        List<String> lua = TestApp.lua();
        return lua.subList(1, lua.size());
    }

    @Test
    public void loginReachesLuaWithTheGuopanUser() throws Exception {
        TestApp.launch(true);
        // signIn chooses the account that the next channel login returns.
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        assertEquals(Arrays.asList(LOGIN), afterInit());
    }

    @Test
    public void loginBeforeInitIsDropped() throws Exception {
        TestApp.launch(false);
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        // In the launch(false) setup the login produces no Lua call at all, not even a failure
        // code.
        assertEquals(Arrays.asList(), TestApp.lua());
    }

    @Test
    public void channelLoginFailureIsCode5() throws Exception {
        TestApp.launch(true);
        // There is no signIn first, so the channel login fails and the test expects code 5 with
        // the channel's message inside it.
        DCSDK.getInstance().getUser().login();
        assertEquals(Arrays.asList("javaSDKResultBack {\"code\":5,\"msg\":\"login Failed.message:"
                + "onLoginResult code is -1 msg is no account signed in\"}"), afterInit());
    }

    @Test
    public void logoutReachesLua() throws Exception {
        TestApp.launch(true);
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        DCSDK.getInstance().getUser().logout();
        // The logout callback has an empty argument, hence the trailing space.
        assertEquals(Arrays.asList(LOGIN, "javaLogoutBack "), afterInit());
    }

    @Test
    public void accountSwitchLogsOutThenLogsInTheNewUser() throws Exception {
        TestApp.launch(true);
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        GuopanSDK.getInstance().signIn("gp2002", "Bob", "tk2");
        // Switching gives exactly one logout and then one login of the new account; the logout is
        // not reported twice.
        HuoUnionUser.getInstance().switchLogin();
        assertEquals(Arrays.asList(LOGIN, "javaLogoutBack ",
                "javaLoginBack {\"userId\":\"gp2002\",\"userName\":\"Bob\",\"token\":\"tk2\"}"), afterInit());
    }

    @Test
    public void loginBeforeTheChannelInitIsRefusedAndRetriesInit() throws Exception {
        TestApp.launch(true);
        // Reports a failed channel init. The expected calls are code 2, then the login refused
        // with code 5, then init run again and succeeding with code 1.
        HuoUnionAppFetcher.onResult(-1, "guopan init failed");
        DCSDK.getInstance().getUser().login();
        assertEquals(Arrays.asList(
                "javaSDKResultBack {\"code\":2,\"msg\":\"init Failed.message:onResult code is -1 msg is guopan init failed\"}",
                "javaSDKResultBack {\"code\":5,\"msg\":\"login Failed.message:onLoginResult code is -1 msg is 初始化中，请稍后再试……\"}",
                "javaSDKResultBack {\"code\":1,\"msg\":\"init success.\"}"), afterInit());
    }
}

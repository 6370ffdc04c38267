/*
 * Robolectric tests for paying through QuickGameSDK and through the QuickSDK Payment path. They
 * cover the order HuoSDK shows, the default role filled in when the game gives none, and how each
 * channel answer maps to a Lua result code.
 */
package com.dc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.apiadapter.wankagame.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Code 10 is success; the message text is matched exactly as it stands.
     */
    static final String PAID = "javaSDKResultBack {\"code\":10,\"msg\":\"pay Successe\"}";

    /**
     * A 600-cent order with game order ID cp1 and the given vip string; the role fields are left
     * unset.
     */
    static PayParams order(String vip) {
        PayParams params = new PayParams();
        params.setProductId("p60");
        params.setProductName("钻石");
        params.setProductDesc("60钻石");
        params.setPrice(600);
        params.setBuyNum(1);
        params.setOrderID("cp1");
        params.setVip(vip);
        return params;
    }

    private List<String> afterInit() {
        List<String> lua = TestApp.lua();
        return lua.subList(1, lua.size());
    }

    @Test
    public void unpaidHuoSdkAnswerIsReportedAndResumeReportsCode10Once() throws Exception {
        ActivityController<AppActivity> app = TestApp.launch(true);
        QuickGameSDK.getInstance().pay(order(null));
        // The order ID starts with HU, and 600 cents appears as 6.0.
        assertTrue(TestApp.logs("HuoSDK").get(0).matches("pay HU\\d+ 6\\.0"));
        assertTrue(TestApp.logs("channel.wankagame").contains("onPayFail code is -1 msg is unpaid"));
        // The unpaid answer sends nothing to Lua at once.
        assertEquals(Arrays.asList(), afterInit());
        app.pause().resume();
        app.pause().resume();
        // Two pause and resume cycles still give a single code 10 report.
        assertEquals(Arrays.asList(PAID), afterInit());
    }

    @Test
    public void roleDefaultsAndTheLevelAndVipRuleReachTheOrder() throws Exception {
        TestApp.launch(true);
        QuickGameSDK.getInstance().pay(order(null));
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        // With no role data in the order, the expected defaults fill every role field, with level
        // 1 and VIP 2.
        assertEquals(Arrays.asList("111", "新服", "10001", "我是最强的角色名称", "1", "2"), Arrays.asList(role.getServerID(),
                role.getServerName(), role.getGameRoleID(), role.getGameRoleName(), role.getGameRoleLevel(), role.getVipLevel()));
        QuickGameSDK.getInstance().pay(order(null));
        role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(role.getGameRoleLevel(), role.getVipLevel()));
        // VIP12 becomes VIP level 12, while the level stays 1.
        QuickGameSDK.getInstance().pay(order("VIP12"));
        role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("1", "12"), Arrays.asList(role.getGameRoleLevel(), role.getVipLevel()));
        // none falls back to VIP 2, as null did.
        QuickGameSDK.getInstance().pay(order("none"));
        role = User.getInstance().getGameRoleInfo();
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(role.getGameRoleLevel(), role.getVipLevel()));
    }

    @Test
    public void failedChecksFailAndChannelAnswersMapToTheirCodes() throws Exception {
        ActivityController<AppActivity> app = TestApp.launch(true);
        GameRoleInfo noServer = new GameRoleInfo();
        noServer.setGameRoleID("r1");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID("cp2");
        // A null order fails with code 11 and an empty cpOrderID in the message.
        Payment.getInstance().pay(app.get(), null, noServer);
        // The role has no server ID, so the role check's message appears in a code 11 failure for
        // cp2.
        Payment.getInstance().pay(app.get(), orderInfo, noServer);
        // Here a pause and resume adds no Lua call.
        app.pause().resume();
        // A channel cancel maps to code 33.
        PayAdapter.getInstance().payCanceled();
        // A failure notice whose status is PAY_FINISH is expected to report payment success, code
        // 10.
        QuickSDK.getInstance().getPayNotifier().onFailed("cp2", "PAY_FINISH", "");
        assertEquals(Arrays.asList(
                "javaSDKResultBack {\"code\":11,\"msg\":\"pay Failed.message:没有订单信息--cpOrderID:\"}",
                "javaSDKResultBack {\"code\":11,\"msg\":\"pay Failed.message:serverID is empty--cpOrderID:cp2\"}",
                "javaSDKResultBack {\"code\":33,\"msg\":\"pay Cancel--cpOrderID:cp2\"}",
                PAID), afterInit());
    }
}

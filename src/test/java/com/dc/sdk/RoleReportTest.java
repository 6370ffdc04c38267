/*
 * Checks that role reports a game submits through DCSDK's user are passed on. With a guopan
 * account signed in and logged in, each data type reaches GuopanSDK's upload list as its event,
 * with the server and role fields as strings. The role create time given to QuickSDK's role info
 * is expected to be ten-digit seconds whatever length arrives.
 */
package com.dc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.guopan.sdk.GuopanSDK;
import com.quicksdk.User;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    /**
     * Every report carries the same server and role fields, so only the data type and the create
     * time differ between calls.
     */
    private static void report(int dataType, long createTime) {
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        data.setServerID(7);
        data.setServerName("s7");
        data.setRoleID("r1");
        data.setRoleName("Ann");
        data.setRoleLevel("30");
        data.setVip("5");
        data.setRoleCreateTime(createTime);
        DCSDK.getInstance().getUser().submitExtraData(data);
    }

    @Test
    public void reportsReachTheGuopanUploadAsCreateLoginAndUpdateEvents() throws Exception {
        TestApp.launch(true);
        // signIn has to come before login: the GuopanSDK stub fails login when no account is set,
        // and its uploadRole drops every role until a login has succeeded.
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        report(2, 1700000000L);
        report(1, 1700000000L);
        report(3, 1700000000L);
        // Events keep their submission order and carry the data type as a string, so types 2, 1, 3
        // are expected as "2", "1", "3".
        assertEquals(Arrays.asList("2", "1", "3"), GuopanSDK.getInstance().getUploadedRoles().stream()
                .map(r -> r.get("event")).collect(Collectors.toList()));
        // Index 2 is the third upload, the type 3 report.
        Map<String, String> role = GuopanSDK.getInstance().getUploadedRoles().get(2);
        assertEquals(Arrays.asList("7", "s7", "r1", "Ann", "30", "5"), Arrays.asList(role.get("serverId"),
                role.get("serverName"), role.get("roleId"), role.get("roleName"), role.get("roleLevel"), role.get("roleVip")));
    }

    @Test
    public void createTimeKeepsTenDigitsCutsLongerOnesAndReplacesShorterOnes() throws Exception {
        TestApp.launch(true);
        // Ten digits pass unchanged. The next value, 1600000000123, has thirteen digits and is
        // expected to be cut to its first ten, 1600000000.
        report(3, 1600000000L);
        assertEquals("1600000000", User.getInstance().getGameRoleInfo().getRoleCreateTime());
        report(3, 1600000000123L);
        assertEquals("1600000000", User.getInstance().getGameRoleInfo().getRoleCreateTime());
        // 12345 has only five digits, so the current time in seconds is expected instead; it is
        // bracketed by readings taken before and after the call.
        long before = System.currentTimeMillis() / 1000;
        report(3, 12345L);
        long now = Long.parseLong(User.getInstance().getGameRoleInfo().getRoleCreateTime());
        assertTrue(now >= before && now <= System.currentTimeMillis() / 1000);
    }
}

/*
 * Drives the Rx_QuickGameSDK bridge on top of a normal launch: launchRx builds the app through
 * TestApp, can withdraw the storage permissions, then inits the bridge with DCSDK's params and
 * replays DCSDK.onCreate. Results are read from the Lua log tag, so every test also holds the init
 * success written by the launch itself. afterInit keeps only the lines after the last init
 * success, which leaves the calls the test made. Login, role report and logout go through the
 * guopan stub, pay through the wankagame PayAdapter and the HuoSDK log, and exit through an alert
 * dialog.
 */
package com.dc.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.guopan.sdk.GuopanSDK;
import com.quicksdk.apiadapter.wankagame.PayAdapter;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.LaunchTest;
import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RxQuickGameSDKTest {

    /**
     * The Lua log line of a successful init: the function name, then its JSON argument.
     */
    private static final String INIT_SUCCESS = "javaSDKResultBack {\"code\":1,\"msg\":\"init success.\"}";

    /** The launched app, switched to the Rx bridge as a caller switches it. */
    private static AppActivity launchRx(boolean grantStorage) throws Exception {
        AppActivity activity = TestApp.launch(true).get();
        if (!grantStorage) {
            // The launch has already run with the permissions granted, so its own init succeeds;
            // only the bridge's init then finds them missing.
            shadowOf(activity.getApplication()).denyPermissions(TestApp.STORAGE);
        }
        Rx_QuickGameSDK.getInstance().initSDK(DCSDK.getInstance().getSDKParams());
        DCSDK.getInstance().onCreate();
        return activity;
    }

    private static List<String> afterInit() {
        List<String> lua = TestApp.lua();
        // lastIndexOf gives -1 when no init success was logged. The sublist then starts at 0,
        // which is the whole log.
        return lua.subList(lua.lastIndexOf(INIT_SUCCESS) + 1, lua.size());
    }

    @Test
    public void initWithPermissionsHeldReportsSuccess() throws Exception {
        launchRx(true);
        // Two successes are expected: one from the launch and one from the bridge's own init.
        assertEquals(Arrays.asList(INIT_SUCCESS, INIT_SUCCESS), TestApp.lua());
    }

    @Test
    public void missingPermissionsAreAskedWithCode1AndTheGrantStartsInit() throws Exception {
        AppActivity activity = launchRx(false);
        // Request code 1 is the code that onRequestPermissionsResult is later called with.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(TestApp.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(Arrays.asList(INIT_SUCCESS), TestApp.lua());
        // A single -1 among the three results is expected to log DENIED. new int[3] is all zeros,
        // meaning every permission granted, and is expected to start init and log success.
        activity.onRequestPermissionsResult(1, TestApp.STORAGE, new int[]{0, -1, 0});
        activity.onRequestPermissionsResult(1, TestApp.STORAGE, new int[3]);
        assertEquals(Arrays.asList(INIT_SUCCESS, LaunchTest.DENIED, INIT_SUCCESS), TestApp.lua());
    }

    @Test
    public void loginLogoutAndRoleReportGoThroughTheChain() throws Exception {
        launchRx(true);
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        Rx_QuickGameSDK.getInstance().login();
        UserExtraData data = new UserExtraData();
        data.setRoleID("r1");
        data.setRoleLevel("3");
        Rx_QuickGameSDK.getInstance().submitExtraData(data);
        Rx_QuickGameSDK.getInstance().logout();
        // Login logs AccountTest.LOGIN and logout logs javaLogoutBack with an empty argument. The
        // role report adds nothing to the Lua log.
        assertEquals(Arrays.asList(AccountTest.LOGIN, "javaLogoutBack "), afterInit());
        // No data type was set on the report, yet the upload is expected to carry event "1".
        assertEquals("1", GuopanSDK.getInstance().getUploadedRoles().get(0).get("event"));
    }

    @Test
    public void payTakesCountAndNameFromTheProductDescription() throws Exception {
        launchRx(true);
        // The default order is expected to give a description made of its count followed by its
        // name.
        Rx_QuickGameSDK.getInstance().pay(PayTest.order(null));
        assertEquals("60钻石", PayAdapter.getInstance().getGoodsDes());
        // With no digits in the description, the buy number 3 is expected in front of the whole
        // description.
        PayParams noDigits = PayTest.order("none");
        noDigits.setProductDesc("钻石礼包");
        noDigits.setBuyNum(3);
        Rx_QuickGameSDK.getInstance().pay(noDigits);
        assertEquals("3钻石礼包", PayAdapter.getInstance().getGoodsDes());
        // Index 1 is the stub's pay line for the second order: "pay", an id of HU and digits, and
        // the price printed as the float 6.0.
        assertTrue(TestApp.logs("HuoSDK").get(1).matches("pay HU\\d+ 6\\.0"));
    }

    @Test
    public void exitFinishesTheActivityOnYes() throws Exception {
        AppActivity activity = launchRx(true);
        Rx_QuickGameSDK.getInstance().exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so it happens before the
        // finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

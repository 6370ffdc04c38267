/*
 * Robolectric tests for the exit dialog, the plug-in's lifecycle logging and float button, and the
 * methods the user plug-in claims to support.
 */
package com.dc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.guopan.sdk.GuopanSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndLifecycleTest {

    @Test
    public void exitAsksInTheDefaultDialogAndYesFinishesTheActivity() throws Exception {
        AppActivity activity = TestApp.launch(true).get();
        // Answering negative keeps the game running; exit is then called again to test the
        // positive answer.
        DCSDK.getInstance().getUser().exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work that the click posted to the main looper before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        DCSDK.getInstance().getUser().exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAndPauseAlternateAndTheFloatButtonShowsOnceAUserExists() throws Exception {
        ActivityController<AppActivity> app = TestApp.launch(true);
        app.pause();
        // Each phase is called twice in a row, once by the controller through AppActivity and once
        // directly, yet the log must show it only once. A repeated pause or resume is therefore
        // not logged again.
        DCSDK.getInstance().onPause();
        app.resume();
        DCSDK.getInstance().onResume();
        assertEquals(Arrays.asList("onResume", "onPause", "onResume"), TestApp.logs("channel.wankagame").stream()
                .filter(m -> m.equals("onResume") || m.equals("onPause")).collect(Collectors.toList()));
        // No float button is shown while no user has logged in.
        assertFalse(TestApp.logs("HuoUnion").contains("showFloatButton"));
        GuopanSDK.getInstance().signIn("gp1001", "Ann", "tk1");
        DCSDK.getInstance().getUser().login();
        app.pause().resume();
        // After login and one more pause and resume, the log holds exactly two showFloatButton
        // entries.
        assertEquals(2, Collections.frequency(TestApp.logs("HuoUnion"), "showFloatButton"));
    }

    @Test
    public void userPlugInSupportsItsFourMethods() throws Exception {
        TestApp.launch(true);
        DCUserAdapter user = DCSDK.getInstance().getUser();
        for (String method : new String[]{"login", "exit", "logout", "submitExtraData"}) {
            assertTrue(user.isSupportMethod(method));
        }
        // pay is not handled by the user plug-in.
        assertFalse(user.isSupportMethod("pay"));
    }
}

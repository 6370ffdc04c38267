/*
 * Checks how the app drives the HuoSDK core stub. It covers the init state after launches with and
 * without a network, and crash recording through the default uncaught exception handler with
 * upload and deletion on the next launch. It also checks that BitmapSaver writes only while the
 * storage write permission is held. Each launch goes through TestApp, which clears the
 * HuosdkInnerManager and CrashHandler singletons. Their in-memory state, such as crash reports,
 * starts empty at every launch, while files in the app's files directory carry over.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.game.sdk.util.BitmapSaver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuoSdkTest {

    @Test
    public void initSuccessSetsState3AndAnInitErrorToastsItsMessage() throws Exception {
        TestApp.launch(true);
        // 3 is the state the stub's showPay requires before it answers with anything other than
        // not initialized.
        assertEquals(3, HuosdkInnerManager.getInstance().getInitState());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub's initSdk calls initError. The relaunch is then expected
        // to leave state 0 and toast the error's message.
        shadowOf(network).setActiveNetworkInfo(null);
        TestApp.launch(true);
        assertEquals(0, HuosdkInnerManager.getInstance().getInitState());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCrashIsRecordedHandedOnAndSentAndDeletedAtTheNextInit() throws Exception {
        // The handler is restored in finally, so the one installed during launch does not outlive
        // this test.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // This handler is installed before the launch. The crash handler set during launch is
        // expected to find it as the previous one and pass crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            AppActivity activity = TestApp.launch(true).get();
            // A file without the .cr ending shows that the next init deletes only crash records.
            File other = new File(activity.getFilesDir(), "notes.txt");
            FileUtils.writeStringToFile(other, "keep", StandardCharsets.UTF_8);
            IllegalStateException crash = new IllegalStateException("boom");
            // The handler is called directly instead of throwing, so the test thread keeps
            // running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.asList(crash), handedOn);
            File[] records = activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".cr"));
            assertEquals(1, records.length);
            assertTrue(FileUtils.readFileToString(records[0], StandardCharsets.UTF_8).contains("boom"));

            // The relaunch is expected to send each .cr record through sendCrashReport and then
            // delete it; the stub keeps a report only while online.
            TestApp.launch(true);
            assertEquals(1, HuosdkInnerManager.getInstance().getCrashReports().size());
            assertTrue(HuosdkInnerManager.getInstance().getCrashReports().get(0).contains("IllegalStateException: boom"));
            assertFalse(records[0].exists());
            assertTrue(other.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void aBitmapIsSavedOnceThePermissionIsHeldAndNotWhenDenied() throws Exception {
        // Launched without the storage permissions, so the first save is expected to ask for
        // WRITE_EXTERNAL_STORAGE and write nothing.
        AppActivity activity = TestApp.launch(false).get();
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        File denied = new File(activity.getFilesDir(), "denied/qr.png");
        BitmapSaver.saveBitmap(activity, bitmap, denied.getPath());
        assertFalse(denied.exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is made on the application shadow and no permission result is delivered, so
        // the second save is expected to write because the permission is now held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File saved = new File(activity.getFilesDir(), "shots/qr.png");
        BitmapSaver.saveBitmap(activity, bitmap, saved.getPath());
        // Decoding the file and checking that it is 4 by 3 shows that a real image was written,
        // not just a file.
        Bitmap read = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(4, read.getWidth());
        assertEquals(3, read.getHeight());
    }
}

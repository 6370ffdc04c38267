/*
 * Checks what a launch sends to Lua. With the storage permissions held it sends exactly one init
 * success. Without them it sends nothing until the permission result arrives: any denied entry
 * logs DENIED, and an all-granted result starts init.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String INIT_SUCCESS = "javaSDKResultBack {\"code\":1,\"msg\":\"init success.\"}";
    /**
     * Public so that the Rx bridge test can expect the same denial line.
     */
    public static final String DENIED = "javaSDKResultBack {\"code\":2,\"msg\":\"init Failed.message:permission denied\"}";

    @Test
    public void launchReachesLuaWithInitSuccess() throws Exception {
        TestApp.launch(true);
        assertEquals(Collections.singletonList(INIT_SUCCESS), TestApp.lua());
    }

    @Test
    public void missingPermissionsAreAskedAndTheGrantStartsInit() throws Exception {
        AppActivity activity = TestApp.launch(false).get();
        // Nothing reaches Lua while the permission request is still pending.
        assertEquals(Collections.emptyList(), TestApp.lua());
        assertArrayEquals(TestApp.STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // PERMISSION_DENIED is -1 and a grant is 0, so this result holds one denial among three
        // entries.
        int[] denied = {0, PackageManager.PERMISSION_DENIED, 0};
        activity.onRequestPermissionsResult(1, TestApp.STORAGE, denied);
        assertEquals(Arrays.asList(DENIED), TestApp.lua());
        // new int[3] is all zeros, every permission granted. An earlier denial does not stop a
        // later grant from starting init.
        activity.onRequestPermissionsResult(1, TestApp.STORAGE, new int[3]);
        assertEquals(Arrays.asList(DENIED, INIT_SUCCESS), TestApp.lua());
    }
}

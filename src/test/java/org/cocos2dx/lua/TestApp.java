/*
 * Gives each test a fresh app. launch clears the static instance field of every SDK singleton by
 * reflection and puts new wankagame adapters into their AdapterHolder classes. It can then grant
 * the storage permissions before it builds the AppActivity and runs it up to resumed. lua and logs
 * read the messages Robolectric captured for a tag, which is how tests see what the app sent to
 * Lua and to HuoSDK.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does, on SDK singletons made anew for each test. */
public final class TestApp {

    /**
     * The three permissions the app asks for together. Tests compare requests with this order and
     * answer them with three-entry result arrays.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    public static ActivityController<AppActivity> launch(boolean grantStorage) throws Exception {
        // Each listed class needs a static field named instance, or set throws. Nulling it lets a
        // lazy getInstance, like the stubs' own, build a new object, so no state carries over from
        // an earlier launch.
        for (String name : new String[]{"com.dc.sdk.QuickGameSDK", "com.dc.sdk.Rx_QuickGameSDK", "com.dc.sdk.DCSDK",
                "com.quicksdk.QuickSDK", "com.zenrotor.huounion.sdk.HuoUnionSDK", "com.guopan.sdk.GuopanSDK",
                "com.zenrotor.huounion.guopan.ChannelSDK", "com.zenrotor.huounion.huochannel.ChannelSDK",
                "com.game.sdk.HuosdkInnerManager", "com.game.sdk.util.CrashHandler"}) {
            set(name, "instance", null);
        }
        // Each holder gets a newly constructed adapter rather than null, so it still hands out an
        // object, but one without state from earlier tests.
        for (String adapter : new String[]{"UserAdapter", "PayAdapter"}) {
            String name = "com.quicksdk.apiadapter.wankagame." + adapter;
            set(name + "$AdapterHolder", "instance", Class.forName(name).getDeclaredConstructor().newInstance());
        }
        if (grantStorage) {
            // The grant is made on the application shadow. When false nothing is granted, and the
            // activity has to ask.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void set(String className, String field, Object value) throws Exception {
        // getDeclaredField reaches private fields and setAccessible lifts the access check. A null
        // target works only because these fields are static.
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Each call that reached Lua, as "function argument". */
    public static List<String> lua() {
        return logs("Lua");
    }

    public static List<String> logs(String tag) {
        // Returns only the messages, in logging order, covering everything logged under the tag so
        // far in the test.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}

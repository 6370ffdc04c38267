/*
 * Gives a Lua-driven activity static helpers to report package, version, language and CPU width as
 * JSON, open links, and unpack or delete the main OBB expansion archive. Every method reads the
 * static appActivity, so the constructor must run first. mainVersion starts at 0 and is set by
 * getAppVersionName; until then, OBB lookups name a main.0 file. Extraction runs
 * getAppVersionName, then existSDCard, then unComObb, then copyFileFromZip, which checks each
 * entry with isInsideBaseDir.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameUtil {

    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";

    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";

    private static final String EXP_PATH = "/Android/obb/";

    /**
     * Version code placed in the OBB file name; for example, 12 with package a.b gives
     * main.12.a.b.obb.
     */
    public static int mainVersion = 0;

    public static AppActivity appActivity = null;


    /**
     * Stores the activity in a static field, so the most recently built instance serves all static
     * calls.
     */
    public GameUtil(AppActivity activity){
        appActivity = activity;
    }

    /**
     * Copies each archive entry whose name contains a dot to rootDir plus that name, skipping
     * files that already exist. Names without a dot count as directories. A null archive does
     * nothing, and an IOException ends the loop, leaving earlier copies in place.
     */
    public static void copyFileFromZip(int main, int patch, String rootDir)
    {
        try {
            ZipResourceFile apkExpansionFile = APKExpansionSupport.getAPKExpansionZipFile(appActivity, main, patch);
            if(apkExpansionFile != null)
            {
                ZipResourceFile.ZipEntryRO[] files = apkExpansionFile.getAllEntries();
                for(ZipResourceFile.ZipEntryRO file : files)
                {
                    String filePath = file.mFileName.toString();
                    // Plain concatenation, so rootDir "/data/game/" and entry "src/a.lua" give
                    // "/data/game/src/a.lua".
                    String fs = rootDir + filePath;
                    // Skips entries whose canonical path leaves the base, such as "../x.lua".
                    if (!isInsideBaseDir(rootDir, new File(fs))) {
                        continue;
                    }
                    boolean bIsFile = filePath.indexOf(".") != -1;
                    if( bIsFile )
                    {
                        File file_new = new File(fs);
                        if( !file_new.exists() )
                        {
                            FileUtils.copyInputStreamToFile(apkExpansionFile.getInputStream(filePath), file_new);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the base to match how copyFileFromZip concatenates. An empty root means the current
     * directory, and a trailing separator means rootDir itself. Otherwise the base is rootDir's
     * parent, because "/data/game" plus "a.lua" becomes "/data/gamea.lua", inside "/data".
     */
    private static boolean isInsideBaseDir(String rootDir, File target) throws IOException {
        File base;
        if (rootDir.isEmpty()) {
            base = new File(".");
        } else if (rootDir.endsWith("/") || rootDir.endsWith(File.separator)) {
            base = new File(rootDir);
        } else {
            base = new File(rootDir).getAbsoluteFile().getParentFile();
        }
        String basePath = base.getCanonicalPath();
        // The trailing separator stops "/data/game2/x" from matching base "/data/game".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    public static boolean existSDCard() {
        String luaZipPath = GameUtil.getObbFileName();
        Log.v("luaZipPath:", luaZipPath);
        if (luaZipPath.isEmpty()) {
            return false;
        }
        File file = new File(luaZipPath);
        return file.exists();
    }

    /**
     * When the lua flag is 0 and the OBB file exists, the archive is unpacked before the JSON goes
     * to the Lua callback. A JSONException skips the remaining puts, including mainVersion.
     * NameNotFoundException propagates to the caller.
     */
    public static String getAppVersionName(String rootDir, int lua) throws PackageManager.NameNotFoundException {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", appActivity.getPackageName());

            json.put("versonCode", appActivity.getPackageManager().getPackageInfo(
                    appActivity.getPackageName(), 0).versionCode);
            json.put("versonName", appActivity.getPackageManager().getPackageInfo(
                    appActivity.getPackageName(), 0).versionName);
            json.put("systemLang", appActivity.systemLang);
            json.put("androidCpu", GameUtil.getArchType());

            mainVersion = appActivity.getPackageManager().getPackageInfo(
                    appActivity.getPackageName(), 0).versionCode; // 帶有 OBB
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("lua--obb:", "" + lua);
        if (lua == 0) {
            if (GameUtil.existSDCard()) {
                GameUtil.unComObb(rootDir);
            }
        }

        AppActivity.inst.onCallLuaStaticFunByString("javaVersonNameBack",
                json.toString());
        return json.toString();
    }

    /**
     * A non-empty 64-bit ABI list means 64. A failed property read yields "" and so "32".
     */
    public static String getArchType() {
        String key64 = getSystemProperty(CPU_ARCHITECTURE_KEY_64, "");
        if (key64.length() > 0) {
            return CPU_ARCHITECTURE_TYPE_64;
        }


        return CPU_ARCHITECTURE_TYPE_32;
    }

    /**
     * Returns "" when external storage is not mounted or the package's obb directory is missing;
     * it does not check that the file exists.
     */
    public static String getObbFileName() {
        String obbPath = "";
        String luaZipPath = "";
        String mPackageName = appActivity.getPackageName();
        Log.v("luaZipPath:", mPackageName);
        Log.v("luaZipPath:", mainVersion + "");

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File ROOT = Environment.getExternalStorageDirectory();
            File expPath = new File(ROOT.toString() + EXP_PATH + mPackageName);
            Log.v("luaZipPath3:", ROOT.toString() + EXP_PATH + mPackageName);

            if (expPath.exists()) {
                obbPath = expPath + File.separator + "main." + mainVersion
                        + "." + mPackageName + ".obb";
                if (obbPath.length() > 0) {
                    Log.v("luaZipPath4:", obbPath);
                    luaZipPath = obbPath;
                }
            }
        }
        return luaZipPath;
    }

    /**
     * 通過反射讀取系統屬性，讀取失敗時返回 defaultValue
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The target is static, so the receiver is ignored. A missing property yields "", and
            // defaultValue is returned only when reflection throws.
            value = (String) (get.invoke(c, key, ""));
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Launches whichever app handles ACTION_VIEW for the URI, through AppActivity.inst rather than
     * appActivity.
     */
    public static void gotoWeb(String path) {
        Log.e("gotoWEB:.............", path);
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        AppActivity.inst.startActivity(intent);
    }

    /**
     * Deletes the package's entire obb directory, not just the main file, and ignores deletion
     * errors.
     */
    public static void removeOBB() {
        if (!getObbFileName().isEmpty()) {
            String mPackageName = appActivity.getPackageName();
            File ROOT = Environment.getExternalStorageDirectory();
            File expPath = new File(ROOT.toString() + EXP_PATH + mPackageName);
            if (expPath.exists()) {
                try {
                    FileUtils.deleteDirectory(expPath);
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Patch version 0 means only the main archive is unpacked.
     */
    public static void unComObb(String rootDir) {
        copyFileFromZip(mainVersion, 0, rootDir);
    }
}

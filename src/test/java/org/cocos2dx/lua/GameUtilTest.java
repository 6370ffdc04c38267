/*
 * Exercises GameUtil on a launched app whose external storage reports mounted. It covers the
 * version JSON built and sent to Lua, extraction of the main OBB zip into a script directory, the
 * OBB path and SD card checks, OBB removal, the CPU type from the 64-bit ABI property, and opening
 * a URL. writeObb builds main.12.<package>.obb in the package's obb folder, and each entry holds
 * "new " plus its own name, so reading a file shows which entry it came from. The OBB is found
 * through the APKExpansionSupport stub, which looks for main.<versionCode> files.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {

    /**
     * The package's OBB folder, relative to external storage. The package name and version code 12
     * match the values the version test reads back.
     */
    private static final String OBB_DIR = "Android/obb/com.ralriro.lz";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppActivity activity;
    private File obbDir;

    @Before
    public void launch() throws Exception {
        // Set before the launch, so any storage check made during launch already sees the storage
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = TestApp.launch(true).get();
        obbDir = new File(Environment.getExternalStorageDirectory(), OBB_DIR);
    }

    private void writeObb(String... entries) throws Exception {
        obbDir.mkdirs();
        // The 12 in the file name has to equal the app's version code, or the APKExpansionSupport
        // stub will not find the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(obbDir, "main.12.com.ralriro.lz.obb")))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(("new " + entry).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(File file) throws Exception {
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }

    @Test
    public void versionJsonFromTheManifestIsReturnedAndReachesLua() throws Exception {
        // A flag of 1 is expected not to extract, as the last call of the extraction test shows,
        // so only the returned JSON matters here.
        String json = GameUtil.getAppVersionName(tmp.getRoot() + "/", 1);
        JSONObject version = new JSONObject(json);
        assertEquals("com.ralriro.lz", version.getString("packageName"));
        // The JSON keys are spelled versonCode and versonName and must be read with that spelling.
        assertEquals(12, version.getInt("versonCode"));
        assertEquals("1.0.12", version.getString("versonName"));
        assertEquals(activity.systemLang, version.getString("systemLang"));
        assertEquals(GameUtil.getArchType(), version.getString("androidCpu"));
        assertTrue(TestApp.lua().contains("javaVersonNameBack " + json));
    }

    @Test
    public void extractionWritesDottedNewEntriesInsideTheBaseDirectoryOnly() throws Exception {
        // The entries cover a directory entry, a nested file, a name with no dot, a file that
        // already exists, and two paths that lead out of the base directory.
        writeObb("scripts/", "scripts/main.lua", "LICENSE", "kept.png", "../escape.lua", "/../../up.lua");
        File game = tmp.newFolder("game");
        FileUtils.writeStringToFile(new File(game, "kept.png"), "old", StandardCharsets.UTF_8);
        // A flag of 0 extracts into the base path. The existing kept.png is expected to stay as it
        // was, LICENSE, which has no dot, to be skipped, and ../escape.lua to be refused.
        GameUtil.getAppVersionName(game + "/", 0);
        assertEquals("new scripts/main.lua", read(new File(game, "scripts/main.lua")));
        assertFalse(new File(game, "LICENSE").exists());
        assertEquals("old", read(new File(game, "kept.png")));
        assertFalse(new File(tmp.getRoot(), "escape.lua").exists());

        // The base is joined to each entry by plain concatenation, so a base without a trailing
        // slash prefixes the names: "pre" + "scripts/main.lua" gives prescripts/main.lua.
        GameUtil.getAppVersionName(game + "/pre", 0);
        assertEquals("new scripts/main.lua", read(new File(game, "prescripts/main.lua")));
        // /../../up.lua would resolve two levels above the base and is expected to be refused.
        assertFalse(new File(tmp.getRoot(), "up.lua").exists());

        // A flag of 1 is expected to extract nothing, and not even to create the target directory.
        GameUtil.getAppVersionName(tmp.getRoot() + "/lua/", 1);
        assertFalse(new File(tmp.getRoot(), "lua").exists());
    }

    @Test
    public void obbPathNamesTheMainFileOnlyWhenThePackageFolderExists() throws Exception {
        // Before writeObb the package folder does not exist, so the OBB name is expected to be
        // empty and existSDCard false, even though storage reports mounted.
        GameUtil.getAppVersionName(tmp.getRoot() + "/", 1);
        assertEquals("", GameUtil.getObbFileName());
        assertFalse(GameUtil.existSDCard());
        // Once the folder and file exist, both are expected to change, and the name becomes the
        // full path of the main.12 file.
        writeObb("a.lua");
        assertEquals(new File(obbDir, "main.12.com.ralriro.lz.obb").getPath(), GameUtil.getObbFileName());
        assertTrue(GameUtil.existSDCard());
    }

    @Test
    public void removeObbDeletesThePackageObbFolder() throws Exception {
        writeObb("a.lua");
        GameUtil.removeOBB();
        assertFalse(obbDir.exists());
    }

    @Test
    public void archTypeFollowsThe64BitAbiList() {
        // A non-empty 64-bit ABI list is expected to give "64", and an empty one "32".
        ShadowSystemProperties.override("ro.product.cpu.abilist64", "arm64-v8a");
        assertEquals("64", GameUtil.getArchType());
        ShadowSystemProperties.override("ro.product.cpu.abilist64", "");
        String noAbi64 = GameUtil.getArchType();
        // The result is captured first and the override reset before asserting, so a failed
        // assertion cannot leave the property overridden.
        ShadowSystemProperties.reset();
        assertEquals("32", noAbi64);
    }

    @Test
    public void gotoWebStartsAViewIntentForTheUrl() {
        GameUtil.gotoWeb("https://example.com/news");
        // getNextStartedActivity returns the intent the shadow recorded. It gives null when
        // nothing was started, and the getAction call would then fail the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }
}

// Stand-in for the APK expansion zip library's APKExpansionSupport: finds the main and patch .obb
// files under the external storage's Android/obb/<package>/.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class APKExpansionSupport {

    /**
     * Unlike the library's version, which looks only when external storage is mounted, this stub
     * looks in the folder whatever the storage state.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
        String packageName = ctx.getPackageName();
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
        List<String> files = new ArrayList<>();
        if (mainVersion > 0) {
            File main = new File(dir, "main." + mainVersion + "." + packageName + ".obb");
            if (main.isFile()) files.add(main.getPath());
        }
        if (patchVersion > 0) {
            File patch = new File(dir, "patch." + patchVersion + "." + packageName + ".obb");
            if (patch.isFile()) files.add(patch.getPath());
        }
        return files.isEmpty() ? null : new ZipResourceFile(files);
    }
}

// Stand-in for the APK expansion zip library's ZipResourceFile: the entries of the main and patch
// .obb zips (a patch entry replaces the main one), read with java.util.zip.
package com.android.vending.expansion.zipfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final Map<String, ZipEntryRO> entries = new LinkedHashMap<>();

    public static final class ZipEntryRO {
        public final String mFileName;
        final ZipFile mZipFile;

        ZipEntryRO(ZipFile zipFile, String fileName) {
            mZipFile = zipFile;
            mFileName = fileName;
        }
    }

    /**
     * Takes all paths at once, whereas the library's ZipResourceFile takes one path and adds patch
     * files through addPatchFile.
     */
    public ZipResourceFile(List<String> zipFileNames) throws IOException {
        for (String name : zipFileNames) {
            ZipFile zip = new ZipFile(name);
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String entry = e.nextElement().getName();
                entries.put(entry, new ZipEntryRO(zip, entry));
            }
        }
    }

    public ZipEntryRO[] getAllEntries() {
        return entries.values().toArray(new ZipEntryRO[0]);
    }

    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = entries.get(assetPath);
        return entry == null ? null : entry.mZipFile.getInputStream(entry.mZipFile.getEntry(assetPath));
    }
}

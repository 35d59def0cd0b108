/*
 * Loads a resource directory into a ResourceInfo. If the directory holds exactly one entry, that
 * entry is unzipped into the directory first. The top level is then scanned for a JSON config, and
 * each subdirectory for PNG images. The result carries the version, the directory path as name,
 * the parsed JSON, its raw text and a map of decoded bitmaps.
 */
package com.bytedance.android.livesdk.utils;

import android.graphics.BitmapFactory;

import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

public final class ResourceDirLoader {
    public static ChangeQuickRedirect redirect;

    public static Object loadResourceDir(String dirPath, int version) {
        Object[] objArr = new Object[]{dirPath, Integer.valueOf(version)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 38762);
        if (proxy.isSupported) {
            return proxy.result;
        }
        File file = new File(dirPath);
        // Returns null for a missing path or a plain file. The later null returns cover a listing
        // that fails and a failed unzip.
        if (!file.exists() || file.isFile()) {
            return null;
        }
        File[] fileArr = file.listFiles();
        if (fileArr == null) {
            return null;
        }
        if (fileArr.length == 1) {
            // A single entry is extracted into the directory first
            try {
                ZipUtils.unzip(fileArr[0].getPath(), dirPath);
                fileArr = file.listFiles();
                if (fileArr == null) {
                    return null;
                }
            } catch (Exception unused) {
                return null;
            }
        }
        String jsonText = "";
        HashMap hashMap = new HashMap();
        JSONObject jSONObject = null;
        boolean jsonLoaded = false;
        for (File entry : fileArr) {
            String name = entry.getName();
            // Only one level of subdirectory is read, and only names containing ".png" count.
            // Bitmaps are keyed by file name, so when two subdirectories hold the same name, the
            // one read later wins.
            if (entry.isDirectory()) {
                for (File subEntry : entry.listFiles()) {
                    String subName = subEntry.getName();
                    if (subName.contains(".png")) {
                        hashMap.put(subName, BitmapFactory.decodeFile(subEntry.getAbsolutePath()));
                    }
                }
            } else if (name.contains(".json") && !jsonLoaded) {
                // Only the first .json file that parses is used. jsonText is set before parsing,
                // so a file that fails to parse leaves its text in place until a later .json file
                // replaces it.
                try {
                    FileInputStream fileInputStream = new FileInputStream(entry);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // readLine drops line breaks, so the stored text is the whole file joined
                        // onto one line.
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    fileInputStream.close();
                    jsonText = sb.toString();
                    jSONObject = new JSONObject(sb.toString());
                    jsonLoaded = true;
                } catch (Exception unused) {
                }
            }
        }
        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.version = version;
        resourceInfo.name = dirPath;
        resourceInfo.config = jSONObject;
        // The path field receives the JSON text, not a file path.
        resourceInfo.path = jsonText;
        resourceInfo.bitmaps = hashMap;
        return resourceInfo;
    }
}

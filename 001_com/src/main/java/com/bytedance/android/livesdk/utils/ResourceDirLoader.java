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

    /**
     * Builds a ResourceInfo from a resource directory. Returns null if the path is missing, is a
     * file, can't be listed, or holds a single entry that fails to unzip. JSON read errors are
     * swallowed, leaving config null.
     */
    public static Object loadResourceDir(String str, int i) {
        Object[] objArr = new Object[]{str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 38762);
        if (proxy.isSupported) {
            return proxy.result;
        }
        File file = new File(str);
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
                // Any exception while extracting aborts the whole load with null.
                ZipUtils.unzip(fileArr[0].getPath(), str);
                fileArr = file.listFiles();
                if (fileArr == null) {
                    return null;
                }
            } catch (Exception unused) {
                return null;
            }
        }
        String str4 = "";
        HashMap hashMap = new HashMap();
        JSONObject jSONObject = null;
        boolean z4 = false;
        for (File file2 : fileArr) {
            String name = file2.getName();
            if (file2.isDirectory()) {
                // Only one level of subdirectories is scanned. Bitmaps are keyed by bare file
                // name, so equal names in different subdirectories overwrite each other.
                for (File file3 : file2.listFiles()) {
                    String name2 = file3.getName();
                    if (name2.contains(".png")) {
                        hashMap.put(name2, BitmapFactory.decodeFile(file3.getAbsolutePath()));
                    }
                }
            } else if (name.contains(".json") && !z4) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file2);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        // Line breaks are dropped when the lines are joined.
                        sb.append(readLine);
                    }
                    bufferedReader.close();
                    fileInputStream.close();
                    str4 = sb.toString();
                    jSONObject = new JSONObject(sb.toString());
                    z4 = true;
                } catch (Exception unused) {
                }
            }
        }
        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.version = i;
        resourceInfo.name = str;
        resourceInfo.config = jSONObject;
        // path receives the JSON text, not a file path.
        resourceInfo.path = str4;
        resourceInfo.bitmaps = hashMap;
        return resourceInfo;
    }
}

/*
 * Builds storage locations for backtrack files and creates their folders. One location is a named
 * file in a backtrack folder under the external storage root; the other is a backtrack folder
 * under the app's external cache directory. Both public methods create the directory through
 * ensureDirectory before returning a path. They return null instead of throwing when storage is
 * missing, the directory cannot be made, or anything throws.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;
import android.os.Environment;

import com.bytedance.android.livesdk.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class BacktrackPathUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = BacktrackPathUtils.class.getSimpleName();

    /**
     * Returns true once path is a directory. A plain file already at that path is deleted first so
     * mkdirs can take its place; if that delete fails the result is false. mkdirs also creates any
     * missing parent folders.
     */
    private static boolean ensureDirectory(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, patchRedirect, true, 18038);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        if (dir.exists() && !dir.delete()) {
            return false;
        }
        return dir.mkdirs();
    }

    /**
     * Returns root/picturesFolder/backtrackFolder/title, with the two folder names read from
     * string resources. Title is appended as given, and only the folder is created, not the file.
     * A null context ends in the catch and yields null.
     */
    public static String getBacktrackFilePath(Context context, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title}, null, patchRedirect, true, 18036);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            File path = Environment.getExternalStorageDirectory();
            if (null == path) {
                return null;
            }

            String backtrackDirPath = path.getAbsolutePath() + File.separator + context.getString(R.string.ttlive_backtrack_pictures_folder) + File.separator + context.getString(R.string.ttlive_backtrack_folder);
            if (!ensureDirectory(backtrackDirPath)) {
                return null;
            }

            return backtrackDirPath + File.separator + title;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getBacktrackDir(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, patchRedirect, true, 18037);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            // The prefix is the absolute path of the context's external cache directory, or null
            // when the context is null or that directory is unavailable; a null prefix returns
            // null before anything is created.
            String prefix;
            PatchProxyResult prefixResult = PatchProxy.proxy(new Object[]{ctx}, null, patchRedirect, true, 18039);
            if (prefixResult.isSupported) {
                prefix = (String) prefixResult.result;
            } else if (ctx != null) {
                File externalCacheDir = ctx.getExternalCacheDir();
                prefix = externalCacheDir == null ? null : externalCacheDir.getAbsolutePath();
            } else {
                prefix = null;
            }

            if (null == prefix) {
                return null;
            }

            String dirPath = prefix + File.separator + "backtrack";
            if (!ensureDirectory(dirPath)) {
                return null;
            }

            return dirPath;
        } catch (Exception e) {
            return null;
        }
    }
}

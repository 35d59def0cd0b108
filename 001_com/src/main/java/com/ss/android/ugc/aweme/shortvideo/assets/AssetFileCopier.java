/*
 * Copies a named file from the app's bundled assets into a directory on disk and returns the
 * absolute path of the copy, or null on failure. copyAsset prepares the directories and reuses a
 * file already present; otherwise copyAssetToFile opens both streams and copyStream moves the
 * bytes and closes them. Each method first asks PatchProxy, and a supported result replaces the
 * method body.
 */
package com.ss.android.ugc.aweme.shortvideo.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拷贝本地 assets 到磁盘的工具类
 */
public final class AssetFileCopier {

    /**
     * Static handle passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    public static String copyAsset(Context context, String assetName, String destDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, assetName, destDir}, null, quickRedirect, true, 183233);
        if (result.isSupported) {
            return (String)result.result;
        }
        File destDirFile = new File(destDir);
        if (!destDirFile.exists() && !destDirFile.mkdirs()) {
            return null;
        }
        // assetName is appended after a slash, so a nested name such as "fonts/a.ttf" lands in
        // destDir/fonts/a.ttf, which is why the parent directory is created below.
        File destFile = new File(destDirFile.getAbsoluteFile() + "/" + assetName);
        // A file already at the path is returned as is, without copying again or comparing its
        // content.
        if (destFile.exists()) {
            return destFile.getAbsolutePath();
        } else {
            File parentDir = destFile.getParentFile();
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                return null;
            }
            if (AssetFileCopier.copyAssetToFile(context, assetName, destFile)) {
                return destFile.getAbsolutePath();
            } else {
                // Removes whatever part of the copy was written, so a later call does not stop at
                // the existing-file check and return it.
                destFile.delete();
                return null;
            }
        }
    }

    /**
     * Null is ignored and any exception from close is swallowed, so it can run in cleanup paths
     * without changing the outcome being returned.
     */
    private static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, quickRedirect, true, 183230).isSupported) {
            return;
        }
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignored
        }
    }

    private static boolean copyAssetToFile(Context context, String assetName, File destFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, assetName, destFile}, null, quickRedirect, true, 183234);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        AssetManager assets = context.getAssets();
        try {
            // Both streams are closed by copyStream, or the source here if the output can't be opened.
            // Failure to open either stream yields false.
            InputStream source = assets.open(assetName);
            try {
                return AssetFileCopier.copyStream(source, new FileOutputStream(destFile));
            } catch (IOException e) {
                closeQuietly(source);
                throw e;
            }
        } catch (IOException e) {
            // ignored
            return false;
        }
    }

    private static boolean copyStream(InputStream source, OutputStream drain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, drain}, null, quickRedirect, true, 183231);
        if (result.isSupported) {
            return (Boolean)result.result;
        }
        // Copies in 8192-byte chunks and writes only readBytes each time; a 20000-byte asset goes
        // 8192, 8192, 3616, and then read returns -1.
        int bufferSize = 8 * 1024;
        byte[] buffer = new byte[bufferSize];
        try {
            int readBytes;
            while ((readBytes = source.read(buffer)) != -1) {
                drain.write(buffer, 0, readBytes);
            }
            // Success is reported only after the flush; any exception while reading, writing or
            // flushing yields false instead.
            drain.flush();
            return true;
        } catch (Exception e) {
            // ignored
            return false;
        } finally {
            // Both streams are closed on success and failure alike, so the caller must not reuse
            // them.
            closeQuietly(source);
            closeQuietly(drain);
        }
    }
}

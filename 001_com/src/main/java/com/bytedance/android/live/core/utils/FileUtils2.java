/*
 * Resolves external-storage paths, creates and checks directories, reads a text file into one
 * string, deletes the files under a directory, and extracts a zip archive. getExternalCacheDir
 * combines the two storage-state checks with ensureDirectory. readText delegates to
 * readFileToString, which calls fileExists first. unzip relies on isInsideDir to reject any entry
 * whose canonical path leaves the target directory. Most methods ask PatchProxy first and return
 * its result when a patch is supported.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File utility class.
 */
public final class FileUtils2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null unless storage is mounted writable; otherwise it returns the app's cache path
     * under external storage. Creation of that directory is attempted, but the result of
     * ensureDirectory is not checked.
     */
    public static File getExternalCacheDir(Context context) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 7807);
        if (patchResult.isSupported) {
            return (File) patchResult.result;
        }
        // isExternalStorageAvailable also accepts the read-only state, so it is the mounted check
        // that rules out "mounted_ro"; both checks must pass.
        if (!isExternalStorageAvailable() || !isExternalStorageMounted()) {
            return null;
        } else {
            File result = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + context.getPackageName() + "/cache");
            ensureDirectory(result);
            return result;
        }
    }

    /**
     * Only builds the path string; the directory is neither checked nor created.
     */
    public static String getLiveStreamDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7816);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getPath());
        builder.append("/livestream");
        return builder.toString();
    }

    private static boolean isExternalStorageAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7845);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // If getExternalStorageState throws, stat stays null, which matches neither state and
        // gives false.
        String stat = null;
        try {
            stat = Environment.getExternalStorageState();
        } catch (Exception ignored) {
        }
        if ("mounted".equals(stat)) {
            return true;
        } else if ("mounted_ro".equals(stat)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isExternalStorageMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7821);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns whether the path exists after the call, so it is also true when the path already
     * existed; a failure of mkdirs shows only through this value.
     */
    public static boolean ensureDirectory(File directory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directory}, null, patchRedirect, true, 7822);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.exists();
    }

    public static boolean fileExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, patchRedirect, true, 7806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty path gives false without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Deletes every regular file below self and recurses into subdirectories, but the directories
     * themselves, self included, are kept; a self that is not a directory is left untouched.
     */
    public static void deleteRecursively(File self) {
        if (PatchProxy.proxy(new Object[]{self}, null, patchRedirect, true, 7843).isSupported) {
            return;
        }
        if (self.isDirectory()) {
            File[] children = self.listFiles();
            // listFiles returns null on an I/O error, which is treated as nothing to delete.
            if (children == null || children.length == 0) {
                return;
            }

            for (File child : children) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
        }
    }

    /** {@link #readFileToString} under the name the JSON file readers use. */
    public static String readText(File file) {
        return readFileToString(file);
    }

    public static String readFileToString(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, patchRedirect, true, 7827);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing file gives "". Lines are joined with no separator, so a file holding "a" and
        // "b" on two lines reads as "ab". A failure partway through returns the lines read so far.
        String str = "";
        if (!fileExists(file.getPath())) {
            return str;
        }
        FileReader fileIn = null;
        BufferedReader mBufReader = null;
        try {
            fileIn = new FileReader(file);
            mBufReader = new BufferedReader(fileIn);
            String line;
            while ((line = mBufReader.readLine()) != null) {
                str += line;
            }
            return str;
        } catch (Exception e) {
            return str;
        } finally {
            // Each reader is closed separately, and close errors are ignored, so one failed close
            // does not skip the other.
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException ignored) { }
            }
            if (mBufReader != null) {
                try {
                    mBufReader.close();
                } catch (IOException ignored) { }
            }
        }
    }

    /**
     * Extracts each entry under targetDir and overwrites existing files. It throws an IOException
     * at the first entry that resolves outside targetDir, and files already extracted stay in
     * place.
     */
    public static void unzip(String zipFile, String targetDir) throws IOException {
        if (PatchProxy.proxy(new Object[]{zipFile, targetDir}, null, patchRedirect, true, 7863).isSupported) {
            return;
        }
        int BUFFER = 2048;
        String strEntry; //保存每个zip的条目名称

        BufferedOutputStream dest = null;
        ZipEntry entry;
        File baseDir = new File(targetDir + File.separator);
        // This stream is opened before the try block, so a missing zip throws straight from here
        // with nothing to close.
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            while ((entry = zis.getNextEntry()) != null) {
                strEntry = entry.getName();
                File entryTarget = new File(targetDir + File.separator + strEntry);
                // Stops names that canonicalize outside the target. For example, with targetDir
                // "/data/t", the entry "../x" resolves to "/data/x", which does not start with
                // "/data/t/", so extraction stops.
                if (!isInsideDir(baseDir, entryTarget)) {
                    zis.close();
                    throw new IOException("Zip entry is outside of the target dir: " + strEntry);
                }
                if (entry.isDirectory()) {
                    entryTarget.mkdirs();
                } else {
                    File entryFile = entryTarget;
                    if (entryFile.exists()) {
                        //删除已存在的文件
                        entryFile.delete();
                    } else {
                        //文件不存在时，要先创建其父文件夹，否则无法创建该文件
                        entryFile.getParentFile().mkdirs();
                    }
                    // The old file was deleted, or its parent directories were made, so this
                    // creates a fresh empty file before the copy.
                    entryFile.createNewFile();
                    //写文件
                    dest = new BufferedOutputStream(new FileOutputStream(entryFile));
                    int count;
                    byte data[] = new byte[BUFFER];
                    // zis.read returns only the current entry's bytes and gives -1 at its end, so
                    // each file receives exactly its own entry's bytes, in chunks of at most 2048.
                    while ((count = zis.read(data)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                    // Clearing dest keeps the finally block from closing it again, while a failure
                    // mid-copy leaves dest set so the finally block closes the partly written
                    // stream.
                    dest = null;
                }
            }
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException ignored) { }
            }
            zis.close();
        }
    }

    /**
     * Compares canonical paths, so symbolic links and ".." are resolved first, and the base
     * directory itself counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath)) {
            return true;
        }
        // Appending the separator keeps a sibling such as "/data/t2" from passing as inside
        // "/data/t"; a base that already ends in one, like "/", is left as it is.
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return filePath.startsWith(basePath);
    }
}

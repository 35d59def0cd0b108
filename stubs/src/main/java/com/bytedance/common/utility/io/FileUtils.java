// Stands in for FileUtils of the common utility library (com.bytedance.common.utility), which no
// registry serves.
package com.bytedance.common.utility.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies the file {@code source} to {@code targetName} in {@code targetDir}; false if it fails. */
    public static boolean copyFile(String source, String targetDir, String targetName) {
        if (source == null || targetDir == null || targetName == null) {
            return false;
        }
        File dir = new File(targetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try {
            Files.copy(new File(source).toPath(), new File(dir, targetName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

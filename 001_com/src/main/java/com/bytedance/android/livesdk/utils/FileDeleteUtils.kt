package com.bytedance.android.livesdk.utils

import java.io.File

/** Deletes files and folders with what they hold. */
object FileDeleteUtils {
    /** Deletes [file] (a folder with its contents); true when it is gone. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return true
        }
        file.listFiles()?.forEach { deleteFile(it) }
        return file.delete()
    }
}

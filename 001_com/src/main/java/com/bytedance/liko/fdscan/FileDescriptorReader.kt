/*
 * Resolves each entry of a file-descriptor directory to its link target. Targets are gathered in a
 * LinkedHashSet, so two descriptors with the same target give one entry, in first-seen order.
 */
package com.bytedance.liko.fdscan

import android.os.Build
import android.system.Os
import com.bytedance.liko.util.CommandRunner
import java.io.File

object FileDescriptorReader {
    @JvmStatic
    fun readFdLinks(fdDir: File): List<String> {
        // A missing path or a plain file yields an empty list rather than an error.
        return if (!fdDir.exists() || !fdDir.isDirectory) {
            emptyList()
        } else {
            val result = LinkedHashSet<String>()
            val files = fdDir.listFiles()
            files
                ?.filter { it.exists() }
                ?.forEach {
                    file ->
                    if (!file.exists()) {
                        return@forEach
                    }
                    // Os.readlink needs API 21, so older devices shell out to readlink and take
                    // the first output line.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Any failure reading one link is swallowed, and that entry is skipped.
                        runCatching {
                            result.add(Os.readlink(file.path))
                        }
                    } else {
                        runCatching {
                            result.add(CommandRunner.runCommand("readlink ${file.path}")[0])
                        }
                    }
                }
            if (result.isEmpty()) {
                emptyList()
            } else {
                result.toList()
            }
        }
    }
}

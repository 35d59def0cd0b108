/*
 * Finds a filter's PNG in a directory laid out as one subdirectory per filter, each holding a PNG
 * named after that subdirectory, and maps such a PNG back to the directory two levels up. Both
 * methods return an empty string on failure.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.paths

import android.text.TextUtils
import java.io.File

/**
 * 滤镜目录结构：filterDir/{name}/{name}.png
 */
object FilterPaths {

    @JvmStatic
    fun findFilterPngPath(filterDir: String): String {
        val file = File(filterDir)
        var pngFilePath = ""
        if (file.exists() && file.isDirectory) {
            // If the directory cannot be listed, the empty path is returned at once. Otherwise
            // every subdirectory is scanned, so when several match, the last one in listFiles
            // order wins.
            for (item in file.listFiles() ?: return pngFilePath) {
                if (item != null && item.isDirectory) {
                    val realDir = item.name
                    val realFiles = item.listFiles()
                    if (realFiles != null) {
                        for (rItem in realFiles) {
                            if (rItem != null && rItem.isFile && (rItem.name == "${realDir}.png")) {
                                pngFilePath = rItem.absolutePath
                                break // 找到后跳出当前子目录的查找
                            }
                        }
                    }
                }
            }
        }
        return pngFilePath
    }

    @JvmStatic
    fun getFilterDirFromPng(pngFile: String): String {
        var filterDir = ""
        if (TextUtils.isEmpty(pngFile)) {
            return ""
        }
        val file = File(pngFile)
        if (file.exists() && file.isFile) {
            // For /x/filters/a/a.png this yields /x/filters.
            val tempFile = file.parentFile.parentFile
            if (tempFile != null && tempFile.exists() && tempFile.isDirectory) {
                filterDir = tempFile.absolutePath
            }
        }
        return filterDir
    }
}

// Stands in for the host app's filter repository (not in the tree, served by no registry): told when a
// filter's package (by filter id) is downloaded or failed.
package com.ss.android.ugc.aweme.filter.repository.internal

import java.io.File

interface FilterRepository {
    fun onFilterDownloaded(i: Int, file: File)

    fun onFilterDownloadFailed(i: Int, file: File, e: Exception?)
}

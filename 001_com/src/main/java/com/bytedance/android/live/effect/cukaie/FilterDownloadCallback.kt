/*
 * Listens for filter downloads on behalf of a BeautyController. When a download finishes, the
 * model at the filter panel's selected position in LiveFilterManager's list is compared with the
 * downloaded id. Only if they match is that filter selected again, on the UI thread.
 */
package com.bytedance.android.live.effect.cukaie

import com.bytedance.android.live.effect.LiveFilterManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.filter.repository.internal.FilterRepository
import com.ss.android.ugc.aweme.utils.runOnUIThread
import java.io.File

/**
 * Selects the current filter again once its resource has finished downloading.
 */
class FilterDownloadCallback(private val controller: BeautyController) : FilterRepository {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFilterDownloaded(i: Int, file: File) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(i, file),
                this,
                quickRedirect,
                false,
                9234
            ).isSupported
        ) {
            return
        }
        controller.filterPanel.selectedPosition()

        val filterManager = LiveFilterManager.inst()

        val models = filterManager.filterModels

        // If filterModels is null, model is null too and the download is ignored.
        val model = models?.get(controller.filterPanel.selectedPosition())

        // The download reports an Int while models hold a String effectId, so the id is compared
        // as its decimal text: 42 matches "42".
        if (model != null && model.effectId == i.toString()) {
            // selectFilter runs on the UI thread because this callback may arrive elsewhere; the
            // position is recomputed with indexOf inside the posted block.
            runOnUIThread {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        quickRedirect,
                        false,
                        9232
                    ).isSupported
                ) {
                    return@runOnUIThread
                }
                controller.selectFilter(models.indexOf(model))
            }
        }
    }

    override fun onFilterDownloadFailed(i: Int, file: File, e: java.lang.Exception?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(i, file, e),
                this,
                quickRedirect,
                false,
                9233
            ).isSupported
        ) {
            return
        }
    }
}

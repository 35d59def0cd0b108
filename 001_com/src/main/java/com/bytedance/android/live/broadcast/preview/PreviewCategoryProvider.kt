package com.bytedance.android.live.broadcast.preview

import android.app.Dialog
import android.content.Context
import com.bytedance.android.live.broadcast.BroadcastType
import com.bytedance.android.live.broadcast.category.app.CategoryModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdkapi.depend.model.interaction.CategoryInfo
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode

/**
 * Supplies category data, broadcast types and category UI for the start-live preview. Every
 * factory returns a nullable value.
 */
interface PreviewCategoryProvider {
    /**
     * Nullable, so callers must handle a missing CategoryInfo.
     */
    fun getCategoryInfo(): CategoryInfo?

    fun getBroadcastTypes(): List<BroadcastType?>?

    fun bindBackgroundView(backgroundView: HSImageView, liveMode: LiveMode)


    /**
     * 创建category dialog
     */
    fun createCategoryDialog(context: Context, dialogStyle: Int, selectedCategoryName: String, index: Int): Dialog?

    fun createCategoryPage(type: CategoryType): CategoryView?

    fun createCategoryProvider(): CategoryModel?

    /**
     * Loads the room types the provider offers before the categories are loaded; a provider with
     * nothing to load does nothing.
     */
    fun loadRoomType() {
    }
}

/*
 * Supplies the default PreviewCategoryProvider behaviour: a fresh StartLiveFragmentWrapper for
 * category info, a list of broadcast types driven by settings, and a DefaultCategory model. It
 * offers no dialog, no page and no background binding. Every method first calls PatchProxy.proxy
 * with its own id. When the result is supported, the method returns the patch's result, or just
 * returns, instead of running its default body. Nothing is cached between calls, so each call
 * rebuilds its list or object.
 */
package com.bytedance.android.live.broadcast.preview

import android.app.Dialog
import android.content.Context
import com.bytedance.android.live.broadcast.BroadcastType
import com.bytedance.android.live.broadcast.category.app.CategoryModel
import com.bytedance.android.live.broadcast.category.app.DefaultCategory
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.interaction.CategoryInfo
import com.bytedance.android.livesdkapi.depend.model.interaction.StickerController
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * {@link com.bytedance.android.live.broadcast
 * .preview
 * .PreviewCategoryProvider}的默认实现
 */
class DefaultPreviewCategoryProvider : PreviewCategoryProvider {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds a new wrapper on every call. StartLiveFragment.getInstance() must return a
     * StickerController, or the cast throws.
     */
    override fun getCategoryInfo(): CategoryInfo? {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3337)
        return if (proxyResult.isSupported) {
            // A supported patch must supply a non-null CategoryInfo, since a null result fails
            // this cast.
            proxyResult.result as CategoryInfo
        } else StartLiveFragmentWrapper(StartLiveFragment.getInstance() as StickerController)
    }

    override fun bindBackgroundView(backgroundView: HSImageView, liveMode: LiveMode) {
        // No binding happens either way: the method only returns, leaving backgroundView and
        // liveMode untouched.
        if (PatchProxy.proxy(arrayOf<Any>(backgroundView, liveMode), this, changeQuickRedirect, false, 3342).isSupported) {
            return
        }
    }

    override fun getBroadcastTypes(): List<BroadcastType> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3341)
        return if (proxyResult.isSupported) {
            proxyResult.result as List<BroadcastType>
        } else {
            // The order is fixed: VIDEO first, then AUDIO and SCREEN_SHOT only when their settings
            // are on, and THIRD_PARTY last. With audio on and screenshot off, the list is VIDEO,
            // AUDIO, THIRD_PARTY.
            val result = ArrayList<BroadcastType>()
            result.add(BroadcastType.VIDEO)
            if (LiveSettingKeys.LIVE_AUDIO_LIVE_ENABLE.getValue()) {
                result.add(BroadcastType.AUDIO)
            }
            if (LiveConfigSettingKeys.LIVE_ANCHOR_SCREENSHOT_ENABLE.getValue()) {
                result.add(BroadcastType.SCREEN_SHOT)
            }
            result.add(BroadcastType.THIRD_PARTY)
            result
        }
    }

    override fun createCategoryDialog(context: Context, dialogStyle: Int, selectedCategoryName: String, index: Int): Dialog? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(context, Integer.valueOf(dialogStyle), selectedCategoryName, Integer.valueOf(index)), this, changeQuickRedirect, false, 3338)
        return if (proxyResult.isSupported) {
            proxyResult.result as Dialog
        } else {
            // Without a patch there is no default dialog, so callers must handle null.
            null
        }
    }

    override fun createCategoryPage(type: CategoryType): CategoryView? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 3340)
        return if (proxyResult.isSupported) {
            proxyResult.result as CategoryView
        } else {
            // As with the dialog, only a patch can yield a CategoryView.
            null
        }
    }

    override fun createCategoryProvider(): CategoryModel {
        // Returns a new DefaultCategory on every call, so a caller wanting one shared model must
        // keep it itself.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3339)
        return if (proxyResult.isSupported) {
            proxyResult.result as CategoryModel
        } else DefaultCategory()
    }
}

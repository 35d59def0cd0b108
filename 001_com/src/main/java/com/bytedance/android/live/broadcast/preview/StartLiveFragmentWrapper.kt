/*
 * Adapts a StickerController to the BattleSettingInRoom and CategoryInfo interfaces by passing
 * each call straight to startLiveFragment. Many methods forward to a target with a different name,
 * for example setTabIndex calls seekTo and getCount calls getStatus, so the names here do not
 * predict which controller call runs. The wrapper keeps no state of its own. Each method first
 * asks PatchProxy; when that call is supported, a value-returning method returns proxy.result in
 * place of the controller's value.
 */
package com.bytedance.android.live.broadcast.preview

import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.bytedance.android.livesdkapi.depend.model.interaction.BattleSettingInRoom
import com.bytedance.android.livesdkapi.depend.model.interaction.BeautyState
import com.bytedance.android.livesdkapi.depend.model.interaction.CategoryInfo
import com.bytedance.android.livesdkapi.depend.model.interaction.StickerController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

/**
 * Forwards every call to the wrapped start-live fragment.
 */
class StartLiveFragmentWrapper(private val startLiveFragment: StickerController) :
        BattleSettingInRoom, CategoryInfo {

    /**
     * Passed to every PatchProxy.proxy call in this class; a supported call makes the method skip
     * its delegation.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When supported, the cast of proxy.result to Fragment? replaces the controller's fragment.
     */
    override fun getFragment(): Fragment? {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3351)
        return if (proxy.isSupported) proxy.result as Fragment? else startLiveFragment.getFragment()
    }

    /**
     * The page position is forwarded unchanged as the argument to selectSticker.
     */
    fun selectPage(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 3343).isSupported) {
            return
        }
        startLiveFragment.selectSticker(position)
    }

    fun restoreState(data: Bundle?) {
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 3353).isSupported) {
            return
        }
        startLiveFragment.restoreState(data)
    }

    fun applySticker(sticker: Sticker?, from: Int) {
        if (PatchProxy.proxy(arrayOf(sticker, Integer.valueOf(from)), this, patchRedirect, false, 3345).isSupported) {
            return
        }
        startLiveFragment.applySticker(sticker, from)
    }

    override fun setCallback(stickerListener: BeautyState?) {
        if (PatchProxy.proxy(arrayOf(stickerListener), this, patchRedirect, false, 3355).isSupported) {
            return
        }
        startLiveFragment.setListener(stickerListener)
    }

    fun setExtraParams(extraParams: HashMap<String, String>?) {
        if (PatchProxy.proxy(arrayOf(extraParams), this, patchRedirect, false, 3344).isSupported) {
            return
        }
        startLiveFragment.setExtraParams(extraParams)
    }

    /**
     * Delegates to release on the controller, not to a preview refresh call.
     */
    fun refreshPreview() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3356).isSupported) {
            return
        }
        startLiveFragment.release()
    }

    fun setTabIndex(index: Int) {
        if (PatchProxy.proxy(arrayOf(index), this, patchRedirect, false, 3352).isSupported) {
            return
        }
        startLiveFragment.seekTo(index)
    }

    /**
     * proxy.result is unboxed to Float here; otherwise the value comes from getProgress for the
     * same index.
     */
    fun getScale(index: Int): Float {
        val proxy = PatchProxy.proxy(arrayOf(index), this, patchRedirect, false, 3350)
        return if (proxy.isSupported) proxy.result as Float else startLiveFragment.getProgress(index)
    }

    /**
     * The count is whatever getStatus returns, unless the proxy supplies an Int.
     */
    fun getCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3346)
        return if (proxy.isSupported) proxy.result as Int else startLiveFragment.getStatus()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3354).isSupported) {
            return
        }
        startLiveFragment.pause()
    }

    /**
     * resume maps to start on the controller, while pause keeps the same name.
     */
    override fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3348).isSupported) {
            return
        }
        startLiveFragment.start()
    }

    /**
     * The list comes from getTags; when the proxy is supported, its result is cast without a check
     * to a mutable list of string pairs.
     */
    fun getLabels(): MutableList<Pair<String?, String?>>? {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3347)
        return if (proxy.isSupported) proxy.result as MutableList<Pair<String?, String?>>? else startLiveFragment.getTags()
    }
}

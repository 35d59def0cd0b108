/*
 * Drives the beauty entry button on the start-live preview screen and keeps the sticker effect in
 * step with the preview's view models. Both view models are fetched lazily from the hosting
 * activity, so the widget shares them with other users in that activity. onCreate resets three
 * preview show-state flags, wires the click that posts 2 to the finish-live data (DismissListener
 * later posts 0), and applies the current sticker. Afterwards the sticker and room-type observers
 * re-apply or remove the effect under the sticker panel title as the data changes. Each method
 * first asks PatchProxy, and a supported result replaces the body.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.android.live.broadcast.preview.StartLiveEventViewModel
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.live.broadcast.sticker.StickerConverter
import com.bytedance.android.live.core.utils.ClickDebouncer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.beauty.makeups.MakeupsManager
import com.bytedance.android.live.effect.view.EffectLivePreviewActivityProxy
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.bytedance.android.livesdkapi.depend.model.interaction.BeautyState
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * All behaviour is set up in onCreate; the nested listener classes keep an explicit reference to
 * what they update instead of capturing the widget implicitly.
 */
@ToolAreaItem(name = "BEAUTY", priority = 100, type = 7)
class PreviewBeautyWidget : LiveWidget() {

    @JvmField
    var beautyState: BeautyState? = null
    /**
     * Nullable: the click handler attaches its dismiss listener through a safe call, so with no
     * proxy set no listener is attached.
     */
    @JvmField
    var effectProxy: EffectLivePreviewActivityProxy? = null

    /**
     * Created on first access; the cast requires the widget's context to be a FragmentActivity,
     * otherwise it throws ClassCastException. ViewModelProviders.of scopes the model to that
     * activity, so later reads and other users in the activity get the same instance.
     */
    private val startLiveViewModelLazy: Lazy<StartLiveViewModel> = lazy(object : () -> StartLiveViewModel {
        override fun invoke(): StartLiveViewModel {
            // A supported PatchProxy result is returned in place of the model from the provider.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, startLiveViewModelInitRedirect, false, 4794)
            if (result.isSupported) {
                return result.result as StartLiveViewModel
            }
            return ViewModelProviders.of(this@PreviewBeautyWidget.context as FragmentActivity).get(StartLiveViewModel::class.java)
        }
    })

    /**
     * Same activity-scoped lookup as above, for the event model that carries the finish-live
     * values.
     */
    private val startLiveEventViewModelLazy: Lazy<StartLiveEventViewModel> = lazy(object : () -> StartLiveEventViewModel {
        override fun invoke(): StartLiveEventViewModel {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, startLiveEventViewModelInitRedirect, false, 4788)
            if (result.isSupported) {
                return result.result as StartLiveEventViewModel
            }
            return ViewModelProviders.of(this@PreviewBeautyWidget.context as FragmentActivity).get(
                StartLiveEventViewModel::class.java)
        }
    })

    /**
     * Routes through PatchProxy before falling back to the lazy delegate, so the model is only
     * built when something first reads it.
     */
    internal val startLiveViewModel: StartLiveViewModel
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 4799)
            return if (result.isSupported) result.result as StartLiveViewModel else this.startLiveViewModelLazy.value
        }

    val startLiveEventViewModel: StartLiveEventViewModel
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 4804)
            return if (result.isSupported) result.result as StartLiveEventViewModel else this.startLiveEventViewModelLazy.value
        }

    /**
     * Chooses between two entrance layouts based on BeautyConfig.isEnabled; the check runs each
     * time the layout id is requested.
     */
    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 4796)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (BeautyConfig.isEnabled()) R.layout.ttlive_beauty_unified_entrance else R.layout.ttlive_beauty_unified_entrance_without_badge
    }

    override fun onCreate() {
        // A supported redirect skips everything below, including super.onCreate and all listener
        // and observer registration.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 4800).isSupported) {
            return
        }
        super.onCreate()
        // All three preview show-state flags start false each time a widget is created.
        LivePluginProperties.PREVIEW_BEAUTY_SHOW_STATE.setValue(false)
        LivePluginProperties.PREVIEW_MAKEUP_SHOW_STATE.setValue(false)
        LivePluginProperties.PREVIEW_FILTER_SHOW_STATE.setValue(false)

        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, clickRedirect, false, 4790).isSupported) {
                    return
                }
                val widget = this@PreviewBeautyWidget
                // Two gates: a second PatchProxy check on the widget itself, then the debouncer,
                // so repeat taps inside the debounce window do nothing.
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), widget, patchRedirect, false, 4797).isSupported
                    && ClickDebouncer.isOutsideDebounceWindow()) {
                    //美颜 滤镜进入准备页的按钮在这里
                    //如果网络不可用，toast 提示用户
                    if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getAppContext())) {
                        ToastUtils.showToast(R.string.ttlive_network_unavailable)
                        return
                    }
                    // postValue delivers on the main thread later; the value 2 here is paired with
                    // the 0 that DismissListener posts when the proxy's dialog closes.
                    widget.startLiveEventViewModel.getFinishLiveData().postValue(2)
                    // A fresh listener is created on every accepted click.
                    widget.effectProxy?.setOnDismissListener(DismissListener(widget))
                    // Performance monitoring is tagged "beauty" only after the network check has
                    // passed.
                    val manager = ServiceManager.getService(PerformanceManagerKey::class.java)
                    manager.monitorPerformance("beauty")
                }
            }
        })

        // Applies the sticker already held before observing, so the effect is present even if no
        // change arrives; the observer registered next may apply it once more when the lifecycle
        // becomes active, with the same remove-then-set result.
        val sticker = startLiveViewModel.stickerData.getValue()
        if (sticker != null) {
            LiveEffectManager.provider.getEffectHandler().removeEffect(EffectConstants.STICKER_PANEL_TITLE)
            LiveEffectManager.provider.getEffectHandler().setEffect(
                EffectConstants.STICKER_PANEL_TITLE,
                StickerConverter.toEffectModel(sticker)
            )
        }
        // StickerObserver is a shared object with no link to this widget; the registration is tied
        // to the widget's lifecycle, so it stops receiving updates when that lifecycle is
        // destroyed.
        startLiveViewModel.stickerData.observe(this, StickerObserver)

        startLiveViewModel.roomType.observe(this, object : Observer<LiveMode> {
            override fun onChanged(mode: LiveMode?) {
                if (PatchProxy.proxy(arrayOf<Any?>(mode), this, roomTypeRedirect, false, 4792).isSupported) {
                    return
                }
                if (PatchProxy.proxy(arrayOf<Any?>(mode), this@PreviewBeautyWidget, patchRedirect, false, 4795).isSupported) {
                    return
                }
                // Example: switching to VIDEO with a sticker set removes and re-adds its effect;
                // switching to any other mode, or receiving null, only removes it; with no
                // sticker, neither branch touches the effect.
                if (mode != null && mode == LiveMode.VIDEO) {
                    val sticker_onChange = startLiveViewModel.stickerData.getValue()
                    if (sticker_onChange != null) {
                        LiveEffectManager.provider.getEffectHandler().removeEffect(EffectConstants.STICKER_PANEL_TITLE)
                        LiveEffectManager.provider.getEffectHandler().setEffect(
                            EffectConstants.STICKER_PANEL_TITLE,
                            StickerConverter.toEffectModel(sticker_onChange)
                        )
                    }
                } else {
                    val sticker_onChange_else = startLiveViewModel.stickerData.getValue()
                    if (sticker_onChange_else != null) {
                        LiveEffectManager.provider.getEffectHandler().removeEffect(EffectConstants.STICKER_PANEL_TITLE)
                    }
                }
            }
        })
    }

    /**
     * Holds the widget explicitly so the posted value goes to the same activity-scoped event model
     * the click used.
     */
    class DismissListener internal constructor(private val widget: PreviewBeautyWidget) : DialogInterface.OnDismissListener {

        override fun onDismiss(di: DialogInterface?) {
            if (PatchProxy.proxy(arrayOf<Any?>(di), this, patchRedirect, false, 4789).isSupported) {
                return
            }
            widget.startLiveEventViewModel.getFinishLiveData().postValue(0)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Forwards every level reported by MakeupsManager to the BeautyState given at construction; it
     * keeps no other state.
     */
    class BeautyLevelListener(private val beautyState: BeautyState) :
        MakeupsManager.FilterChangeListener {

        override fun onFilterChanged(level: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(level), this, patchRedirect, false, 4793).isSupported) {
                return
            }
            // The reported level is stored in the beauty state.
            beautyState.setLevel(level)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Patch redirects of the anonymous callbacks above, which cannot hold static fields themselves.
        @JvmField
        var startLiveViewModelInitRedirect: ChangeQuickRedirect? = null
        @JvmField
        var startLiveEventViewModelInitRedirect: ChangeQuickRedirect? = null
        @JvmField
        var clickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var roomTypeRedirect: ChangeQuickRedirect? = null

        /**
         * A single instance serves every widget, so it holds no widget state and reads only the
         * sticker it is given.
         */
        object StickerObserver : Observer<Sticker> {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null

            override fun onChanged(s: Sticker?) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 4791).isSupported) {
                    return
                }
                // A null sticker clears the effect; a non-null one replaces it, with removal
                // always preceding the set.
                if (s == null) {
                    LiveEffectManager.provider.getEffectHandler().removeEffect(EffectConstants.STICKER_PANEL_TITLE)
                } else {
                    LiveEffectManager.provider.getEffectHandler().removeEffect(EffectConstants.STICKER_PANEL_TITLE)
                    LiveEffectManager.provider.getEffectHandler().setEffect(
                        EffectConstants.STICKER_PANEL_TITLE,
                        StickerConverter.toEffectModel(s)
                    )
                }
            }
        }
    }
}

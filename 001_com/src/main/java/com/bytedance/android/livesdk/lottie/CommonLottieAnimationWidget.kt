/*
 * Plays a Lottie animation in a widget when a LottieEvent arrives on the event bus, and stops and
 * hides it when a LottieToggleEvent with stop set arrives. onCreate finds the view and subscribes
 * to both events on the main thread, bound to the widget lifecycle. For each LottieEvent, the
 * widget resolves the event path, loads the "lottie" resource folder from it, loads the
 * composition, pairs the composition with that folder's ResourceInfo and plays it. Image assets
 * are served from the bitmaps held in that ResourceInfo. The timer from showAnimation is shared
 * with the stop handler and onDestroy, and both of them dispose it. Each method first asks the
 * patch proxy and skips its own body when the proxy reports the call as supported.
 */
package com.bytedance.android.livesdk.lottie

import android.graphics.Bitmap
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.android.live.core.rxutils.PairZipFunction
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.livebuild.BaseImageAssetDelegate
import com.bytedance.android.livesdk.utils.AssetFolder
import com.bytedance.android.livesdk.utils.AssetLoader
import com.bytedance.android.livesdk.zipresource.ResourceInfo
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CommonLottieAnimationWidget : Widget() {
    /**
     * Pending timer from showAnimation that hides the view. A new call replaces it, and a stop
     * event or onDestroy disposes it.
     */
    private var timerDisposable: Disposable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until onCreate runs, and every use goes through ?., so events handled before then
     * change no view.
     */
    var lottieView: LottieAnimationView? = null

    /**
     * Folder descriptor passed to AssetLoader.loadResource, naming the "lottie" subfolder with
     * ordinal 0.
     */
    class LottieFolderInfo : AssetFolder {
        override fun getSubFolder(): String {
            return "lottie"
        }

        override fun getOrdinal(): Int {
            return 0
        }
    }

    /**
     * Supplies Lottie's image assets from bitmaps already loaded into the ResourceInfo, looked up
     * by each asset's file name.
     */
    class LottieImageDelegate(private val resource: ResourceInfo, private val composition: LottieComposition) : BaseImageAssetDelegate() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public override fun fetchBitmap(lottieImageAsset: LottieImageAsset?): Bitmap? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(lottieImageAsset),
                this,
                changeQuickRedirect,
                false,
                34739,
            )
            if (result.isSupported) {
                return result.result as Bitmap?
            }
            // A missing or recycled bitmap yields null, so Lottie is never handed a recycled
            // bitmap, which Android cannot draw.
            val bit = resource.bitmaps.get(lottieImageAsset?.fileName) as Bitmap?
            return if (bit == null || bit.isRecycled) null else bit
        }
    }

    override fun getLayoutId(): Int {
        return 2131692872
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 34751).isSupported) {
            return
        }
        super.onCreate()
        lottieView = contentView.findViewById(2131171356)

        // Events are moved to the main thread because onEvent touches the view, and the
        // subscription ends with the widget lifecycle.
        EventBus.getInstance().observe(LottieEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.bindLifecycle<LottieEvent>(this))
            .subscribe(Consumer<LottieEvent> {
                if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 34740).isSupported) {
                    onEvent(it)
                }
            })

        EventBus.getInstance().observe(LottieToggleEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.bindLifecycle<LottieToggleEvent>(this))
            .subscribe(Consumer<LottieToggleEvent> {
                if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 34741).isSupported) {
                    onEvent(it)
                }
            })
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 34752).isSupported) {
            return
        }
        super.onDestroy()
        // Disposing here stops a pending hide from touching the view after the widget is
        // destroyed.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable?.dispose()
        }
    }

    fun onEvent(event: LottieToggleEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                34753,
            ).isSupported
        ) {
            return
        }
        // Only stop set to true acts; a toggle with stop false is ignored.
        if (event.stop) {
            if (timerDisposable != null && !timerDisposable!!.isDisposed) {
                timerDisposable?.dispose()
            }
            lottieView?.cancelAnimation()
            lottieView?.visibility = View.GONE
        }
    }

    fun onEvent(event: LottieEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                34747,
            ).isSupported
        ) {
            return
        }

        // The path is read lazily from the event through the lambda. The result is the root that
        // the chain below flatMaps into a ResourceInfo.
        val lottieAssetRoot = AssetLoader.loadPath { event.path }
        val folderInfo: AssetFolder = LottieFolderInfo()
        // The proxy may supply the whole composition Single in place of the chain built below.
        val loadResult = PatchProxy.proxy(
            arrayOf<Any?>(lottieAssetRoot, folderInfo),
            this,
            changeQuickRedirect,
            false,
            34750,
        )
        // Loads the resource folder, then the composition paired with its resource info
        val compositionSingle = if (loadResult.isSupported) {
            loadResult.result as Single<Pair<LottieComposition, ResourceInfo>>
        } else {
            lottieAssetRoot
                .flatMap {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        34737,
                    )
                    if (result.isSupported) {
                        return@flatMap result.result as Single<ResourceInfo>
                    }
                    return@flatMap AssetLoader
                        .loadResource(it, folderInfo)
                }
                .flatMap {
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        34738,
                    )
                    if (result.isSupported) {
                        return@flatMap result.result as Single<Pair<LottieComposition, ResourceInfo>>
                    }
                    return@flatMap AssetLoader
                        .loadComposition(context, it)
                        .zipWith(Single.just(it), PairZipFunction())
                }
                .observeOn(AndroidSchedulers.mainThread())
        }

        compositionSingle
            .compose(RxUtils.createSubject())
            .`as`(AutoDispose.bindLifecycle<Pair<LottieComposition, ResourceInfo>>(this))
            .subscribe(
                { pair ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(pair),
                            this,
                            changeQuickRedirect,
                            false,
                            34745,
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // Prepares the view for the new composition. If the proxy claims this step,
                    // only the listener, visibility and play steps below run.
                    run {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(pair.second, pair.first),
                                this,
                                changeQuickRedirect,
                                false,
                                34748,
                            ).isSupported
                        ) {
                            return@run
                        }

                        lottieView?.let {
                            with(it) {
                                // Stops any running animation and rewinds it to the start before
                                // the composition is swapped.
                                cancelAnimation()
                                progress = 0f
                                // The delegate is set before the composition, so images resolve
                                // from this event's resources.
                                setImageAssetDelegate(LottieImageDelegate(pair.second, pair.first))
                                setComposition(pair.first)
                            }
                        }
                    }
                    // Adds a CompositionAnimatorListener built from this widget and the current
                    // event.
                    lottieView?.addAnimatorListener(
                        CompositionAnimatorListener(this, event)
                    )
                    // The view is made visible only after a composition has loaded successfully.
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.playAnimation()
                },
                {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            34746,
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    // A failure at any stage (path, resource folder or composition) reaches the
                    // event's callback as onError. The view is left as it was.
                    event.callback.onError()
                }
            )
    }

    /**
     * Signals onStart to the event's callback, then either hides the view at once or schedules the
     * hide.
     */
    fun showAnimation(event: LottieEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                34749,
            ).isSupported
        ) {
            return
        }
        event.callback.onStart()
        // With isHideImmediately set, the view is hidden at once and no timer is started.
        if (event.isHideImmediately) {
            lottieView?.visibility = View.GONE
        } else {
            // Hide the view after four seconds
            timerDisposable?.dispose()
            // Because the earlier timer was disposed just above, only the latest call can hide the
            // view. For example, a second call 3 s after the first hides the view at 7 s, not at 4
            // s.
            timerDisposable = Observable.timer(4000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(aLong),
                            this,
                            changeQuickRedirect,
                            false,
                            34736,
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    lottieView?.visibility = View.GONE
                }
        }
    }
}

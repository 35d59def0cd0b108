/*
 * Shows the outcome of a PK round. showResult sets both result icons' margins and drawables and
 * picks an effect id from settings, all based on the result. It then resets the icons to zero
 * scale and no offset, hides both score texts, and loads the effect into the center image. After
 * three seconds it passes this view to PkResultDismissConsumer on the main thread. Views are
 * fetched through findView, which caches lookups by id, and the pending timer sits in a
 * CompositeDisposable that onDetachedFromWindow clears.
 */
package com.bytedance.android.live.liveinteract.widget.widget

import com.bytedance.android.livesdk.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.setLayoutMarginBottom
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.plantform.effect.PkEffectImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class PkResultLayout : ConstraintLayout {
    /**
     * Every PatchProxy.proxy call in this class reads changeQuickRedirect. Each method passes its
     * own number, 14279 to 14282, and returns early when the proxy result reports isSupported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val topOffset = 50
    @JvmField
    val bottomOffset = 84
    @JvmField
    val sideOffset = 5
    @JvmField
    val rotationOffset = -9
    @JvmField
    val animDuration = 500

    /**
     * Holds the 3-second dismiss timer. It is cleared on detach, so the timer cannot fire after
     * the view leaves the window.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created on the first findView call; it maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Every constructor calls initView, so the layout is inflated however the view is created.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14279).isSupported) return

        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is what findViewById in findView searches.
        LayoutInflater.from(getContext()).inflate(R.layout.ttlive_layout_pk_result, this, true)
    }

    fun findView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 14280)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached view is returned directly; otherwise findViewById runs and its result is
        // stored. A null result is stored too, but the elvis operator treats it as a miss, so ids
        // that are not in the layout are searched again on every call.
        return viewCache!![id] ?: findViewById<View>(id).apply { viewCache!![id] = this }
    }

    /**
     * After this call, both result icons are at scale 0 with no translation and both score texts
     * are INVISIBLE. Until another call changes them, only the center effect image shows. The
     * outcome alone chooses icons and effect.
     */
    fun showResult(selfGiftScore: Int, enempScoreValue: Int, result: LinkCrossRoomDataHolder.PkResult) {
        if (PatchProxy.proxy(
                arrayOf(selfGiftScore, enempScoreValue, result),
                this,
                changeQuickRedirect,
                false,
                14281
            ).isSupported
        ) return

        val isMirror = LinkCrossRoomDataHolder.inst().isMirror
        // Mirror mode gives both icons a 13dp bottom margin and the normal layout gives them 27dp;
        // the two icons always get the same value.
        if (isMirror) {
            (findView(R.id.iv_user_result) as ImageView).setLayoutMarginBottom(ResourceUtils.dp2px(13f))
            (findView(R.id.iv_guest_user_result) as ImageView).setLayoutMarginBottom(ResourceUtils.dp2px(13f))
        } else {
            (findView(R.id.iv_user_result) as ImageView).setLayoutMarginBottom(ResourceUtils.dp2px(27f))
            (findView(R.id.iv_guest_user_result) as ImageView).setLayoutMarginBottom(ResourceUtils.dp2px(27f))
        }

        // Each branch sets both icons and yields the effect id. Example: LEFT_WON gives
        // iv_user_result the a_won drawable, the guest icon the b_lose drawable, and winAnimId.
        // Any other result that is not EVEN lands in the else branch, which swaps the two
        // drawables and uses loseAnimId.
        val pkImageInfo = if (result == LinkCrossRoomDataHolder.PkResult.EVEN) {
            (findView(R.id.iv_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_draw)
            (findView(R.id.iv_guest_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_draw)
            LiveSettingKeys.ASSET_ANIM_ID_MAP.value.evenAnimId()
        } else if (result == LinkCrossRoomDataHolder.PkResult.LEFT_WON) {
            (findView(R.id.iv_guest_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_b_lose)
            (findView(R.id.iv_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_a_won)
            LiveSettingKeys.ASSET_ANIM_ID_MAP.value.winAnimId()
        } else {
            (findView(R.id.iv_guest_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_a_won)
            (findView(R.id.iv_user_result) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_b_lose)
            LiveSettingKeys.ASSET_ANIM_ID_MAP.value.loseAnimId()
        }

        (findView(R.id.iv_user_result) as ImageView).translationX = 0f
        (findView(R.id.iv_user_result) as ImageView).translationY = 0f
        (findView(R.id.iv_guest_user_result) as ImageView).translationX = 0f
        (findView(R.id.iv_guest_user_result) as ImageView).translationY = 0f

        (findView(R.id.tv_user_score) as TextView).visibility = View.INVISIBLE
        (findView(R.id.tv_guest_user_score) as TextView).visibility = View.INVISIBLE
        (findView(R.id.iv_user_result) as ImageView).scaleX = 0f
        (findView(R.id.iv_user_result) as ImageView).scaleY = 0f
        (findView(R.id.iv_guest_user_result) as ImageView).scaleX = 0f
        (findView(R.id.iv_guest_user_result) as ImageView).scaleY = 0f

        (findView(R.id.result_center) as HSImageView).visibility = View.VISIBLE
        // The center image is made visible before loading and receives the effect id chosen by the
        // result branch above.
        PkEffectImageLoader.loadPkEffect(findView(R.id.result_center) as HSImageView?, pkImageInfo)

        // 3 秒后在主线程处理结果展示
        disposables.add(Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PkResultDismissConsumer(this)))
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once. It is only
     * cleared here, so a showResult call after reattaching still schedules a dismiss.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14282).isSupported) return

        super.onDetachedFromWindow()
        // The check passes unless the composite was disposed elsewhere. Clearing an empty
        // composite has no effect, so a detach without a prior showResult needs no special case.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }
}

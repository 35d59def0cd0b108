package com.bytedance.android.livesdk.coupon

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer
import com.bytedance.android.livesdk.commerce.coupon.CouponAssetCache
import com.bytedance.android.livesdk.zipresource.ResourceInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The room's coupon entry: it shows while the room has a coupon to take (state 5, or 6 with the activity's
 * button text); a tap takes it for the viewer. The coupon taken shows as its card (the entry says so once
 * none is left to take), and its animation (the host's coupon resource, when it has one) plays over the
 * room's layer at the entry, which hides until the display time is over.
 */
class LiveCouponWidget : LiveRecyclableWidget(), LiveCouponPresenter.IView {
    @JvmField var animating = false
    @JvmField var offsetX = 0
    @JvmField var offsetY = 0
    @JvmField var couponAssetCache: CouponAssetCache? = null
    /** The coupon animation's resource (its Lottie config and images); null: the host has none. */
    @JvmField var resourceInfo: ResourceInfo? = null
    @JvmField var presenter: LiveCouponPresenter? = null
    private val disposables = CompositeDisposable()
    private var icon: ImageView? = null
    private var label: TextView? = null
    private var card: FrameLayout? = null
    private var loading: View? = null
    /** Whether the last answer gave the coupon (the animation plays only then). */
    private var taken = false

    override fun getLayoutId(): Int = R.layout.ttlive_live_coupon_entry

    override fun onLoad(vararg args: Any?) {
        icon = findViewById(R.id.live_coupon_icon)
        label = findViewById(R.id.live_coupon_label)
        card = findViewById(R.id.live_coupon_card)
        loading = findViewById(R.id.live_coupon_loading)
        contentView.visibility = View.GONE
        couponAssetCache = CouponAssetCache()
        icon?.setOnClickListener { takeCoupon() }
        val room = dataCenter?.get<Room>("data_room") ?: return
        presenter = LiveCouponPresenter(room.id).also {
            it.attachView(this)
            it.queryCoupon()
        }
    }

    override fun onUnload() {
        disposables.clear()
        presenter?.onUnload()
        presenter = null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun setLoadingState(loading: Boolean) {
        this.loading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCouponState(state: Int) {
        setLoadingState(false)
        if (state != 5 && state != 6) {
            contentView.visibility = View.GONE
            return
        }
        val activity = presenter?.activityInfo
        label?.text = if (state == 6 && activity?.beforeButton != null) activity.beforeButton
            else context.getString(R.string.ttlive_live_coupon_take)
        card?.removeAllViews()
        contentView.visibility = View.VISIBLE
    }

    override fun onCouponApplied(meta: CouponMeta?, message: String?) {
        taken = meta != null
        if (meta == null) {
            ToastUtils.showToast(context, message ?: context.getString(R.string.ttlive_live_coupon_failed))
            return
        }
        val item = CouponItemView(presenter?.couponType ?: meta.type, card!!)
        item.titleText?.text = "¥" + item.trimDecimal(CouponItemView.centsToYuan(meta.credit).toString())
        item.alignTextView?.text = context.getString(R.string.ttlive_live_coupon_threshold,
            item.trimDecimal(CouponItemView.centsToYuan(meta.threshold).toString()))
        item.bind(meta)
        if (presenter?.hasCoupon != true) {
            label?.text = presenter?.activityInfo?.afterButton ?: context.getString(R.string.ttlive_live_coupon_taken)
        }
    }

    /** Takes the coupon; once given, its animation flies in at the entry. */
    private fun takeCoupon() {
        if (animating) {
            return
        }
        presenter?.applyCoupon { if (taken) showAnimation() }
    }

    private fun showAnimation() {
        val entry = icon ?: return
        val layer = containerView.rootView.findViewById<AnimationLayer>(R.id.ttlive_gift_root_layer) ?: return
        val location = IntArray(2).also { entry.getLocationOnScreen(it) }
        animating = true
        entry.visibility = View.INVISIBLE
        addDisposable(Single.just(Rect(location[0], location[1], location[0] + entry.width, location[1] + entry.height))
            .subscribe(CouponShowConsumer(this, layer, LottieAnimationView(context), icon = entry, resourceInfo = resourceInfo)))
    }
}

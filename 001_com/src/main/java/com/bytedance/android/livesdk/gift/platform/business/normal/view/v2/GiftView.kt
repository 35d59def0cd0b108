/*
 * A horizontal row that plays one combo gift. It is inflated from its layout and stays hidden
 * until an animation shows it. showGiftMessage fills the names, the count and both images;
 * showGiftInfo and startCombo then hand the steps to one ComboStateListener, and onGiftEnd runs
 * the exit animation with that same listener. The running AnimatorSet, the Disposable, the gift
 * and the phase callback sit in fields that resetGift clears before the next gift.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view.v2

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.gift.platform.business.normal.animation.FadeScaleAnimations
import com.bytedance.android.livesdk.gift.platform.business.normal.animation.GiftAnimationFactory
import com.bytedance.android.livesdk.gift.platform.business.normal.animation.SlideAnimations
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.GiftPlayListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.PhaseCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo
import com.bytedance.android.livesdk.gift.platform.business.normal.view.BaseGiftView
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceLocator
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec
import io.reactivex.disposables.Disposable

/**
 * One shown gift: the sender's avatar and name, the gift's text and icon, and the combo count.
 * Its steps run through [ComboStateListener]: the gift enters, its count pops, further combo
 * steps follow while some are pending, and the exit ends it (the play listener hears it).
 */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseGiftView(context, attrs, defStyleAttr) {

    var giftInfo: ComboGiftInfo? = null
    @JvmField
    var giftPlayListener: GiftPlayListener? = null
    var phaseCallback: PhaseCallback? = null
    var comboListener: ComboListener? = null
    @JvmField
    var isShowCombo = true
    var isComboShowing = false
    var animatorSet: AnimatorSet? = null
    var disposable: Disposable? = null
    var comboDelay = 300L
    val levelProvider: GiftResourceSpec = GiftResourceLocator.locate()
    var animationFactory = GiftAnimationFactory(SlideAnimations())
    /**
     * One listener per view, built around this view; start, hide, combo end and the exit animation
     * all go through it.
     */
    private val stateListener = ComboStateListener(this)

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.ttlive_gift_combo_view, this, true)
        visibility = View.INVISIBLE
    }

    /** A further combo step waits while the gift has counts not shown yet. */
    fun isComboPending(): Boolean = (giftInfo?.remaining ?: 0) > 0

    override fun setGiftPlayListener(listener: GiftPlayListener) {
        giftPlayListener = listener
    }

    override fun setClickListener(listener: ComboListener) {
        comboListener = listener
    }

    override fun setShowCombo(showCombo: Boolean) {
        isShowCombo = showCombo
    }

    /** Landscape rooms fade gifts in place; portrait ones slide them in. */
    override fun setRoomOrientation(roomOrientation: Int) {
        // Only the value 2 picks the fade-and-scale animations; any other value slides. The
        // factory is replaced, so it shapes only animations created after this call, such as the
        // next exit in onGiftEnd.
        animationFactory = GiftAnimationFactory(if (roomOrientation == 2) FadeScaleAnimations() else SlideAnimations())
    }

    override fun showGiftMessage(gift: ComboGiftInfo?, comboPending: Boolean) {
        // A null gift returns at once and leaves the previous gift and its texts in place.
        giftInfo = gift ?: return
        getCachedView<TextView>(R.id.gift_sender_name)?.text = gift.sender?.nickName.orEmpty()
        getCachedView<TextView>(R.id.gift_description)?.text = gift.giftName.orEmpty()
        getCachedView<View>(R.id.combo_body)?.visibility = View.INVISIBLE
        // The count text shows comboCount alone: a count of 5 with 3 remaining shows "5".
        updateCombo(gift.comboCount, gift.remaining)
        // The avatar is loaded round and the gift icon as it is.
        load(gift.sender?.avatarThumb, true, getCachedView(R.id.gift_sender_avatar))
        load(gift.icon, false, getCachedView(R.id.gift_icon))
    }

    private fun load(image: ImageModel?, circle: Boolean, target: ImageView?) {
        // A missing image or view loads nothing, and so does a null host service or image loader,
        // through the safe calls below.
        if (image == null || target == null) {
            return
        }
        HostServiceProvider.getHostService()?.getImageLoader()?.loadImage(image, BitmapLoadCallback(this, circle, target))
    }

    override fun showGiftInfo(callback: PhaseCallback?, comboPending: Boolean) {
        phaseCallback = callback
        stateListener.scheduleStart()
    }

    override fun updateCombo(comboCount: Int, comboLeft: Int) {
        getCachedView<TextView>(R.id.bbb)?.text = comboCount.toString()
    }

    override fun startCombo() {
        stateListener.scheduleStart()
    }

    override fun hideCombo() {
        stateListener.hideCombo()
    }

    override fun onComboEnd() {
        stateListener.onComboEnd()
        // The click listener hears the end with the gift's id, and only while a gift is set.
        giftInfo?.let { comboListener?.onComboEnd(it.giftId) }
    }

    override fun onGiftEnd() {
        // Any running animation is cancelled before the exit animation replaces it in animatorSet,
        // so one animation at a time drives the view.
        animatorSet?.cancel()
        animatorSet = animationFactory.createExitAnimation(this, stateListener)
        animatorSet?.start()
    }

    override fun resetGift() {
        disposable?.dispose()
        disposable = null
        // The field is nulled and its listeners removed before cancel, since Animator.cancel tells
        // a running animation's listeners that it ended; otherwise the state listener would hear
        // an end for a gift being dropped.
        val running = animatorSet
        animatorSet = null
        running?.removeAllListeners()
        running?.cancel()
        isComboShowing = false
        giftInfo = null
        phaseCallback = null
        // Alpha, offset and visibility return to their start values, so the next gift enters
        // hidden, opaque and in place.
        alpha = 1f
        translationX = 0f
        visibility = View.INVISIBLE
    }
}

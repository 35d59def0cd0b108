/*
 * Shows a rank-award animation and toggles a looping Lottie heart in a live chat room, driven by
 * two data-center keys that the widget observes. An award message starts a chain: the "di"
 * animated WebP loads first, its listener then loads the "light" WebP, and both drawables start
 * together only once both are present. When the light drawable starts, its animation listener
 * fades the award text in, and later fades the text and the container out. A 4000 ms delayed
 * runnable, any load failure and onUnload all end in resetAwardView, which stops and clears both
 * drawables.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.livesdk.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo

class FansRankListAnimationWidget : LiveRecyclableWidget(), Observer<KVData> {

    lateinit var awardContainer: RelativeLayout
    private lateinit var diImage: HSImageView
    lateinit var lightImage: HSImageView
    lateinit var awardTextView: TextView

    private lateinit var lottieView: LottieAnimationView

    private var isRankListEnabled: Boolean = false
    private var isAwardAnimEnabled: Boolean = true
    /**
     * Holds the AnimatorSet from showText so onUnload can cancel it; showText replaces the list on
     * each call, so sets from earlier runs are no longer tracked.
     */
    private var runningAnimators: ArrayList<Animator>? = null
    private var awardRank: Int = 0
    var awardText: String = ""
    /**
     * Kept as one instance so removeCallbacks can find and cancel a pending reset.
     */
    private val hideAwardRunnable = HideAwardRunnable(this)

    /**
     * Filled in by the image listeners and cleared by resetAwardView; the award starts only while
     * both are non-null.
     */
    var diDrawable: AnimatedDrawable2? = null
    var lightDrawable: AnimatedDrawable2? = null

    class DiImageListener(val widget: FansRankListAnimationWidget) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
            // A result that is not an AnimatedDrawable2 stops the chain here, so the light image
            // is never requested.
            if (anim == null || anim !is AnimatedDrawable2) {
                return
            }
            widget.diDrawable = anim
            widget.loadLightImage()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            widget.resetAwardView()
        }
    }

    class LightImageListener(val widget: FansRankListAnimationWidget) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {

            // The animation listener goes on the light drawable only, so the text timeline follows
            // the light animation's start.
            if (anim != null && anim is AnimatedDrawable2) {
                widget.lightDrawable = anim
                anim.setAnimationListener(AwardAnimationListener(this))
            }

            // Checks diDrawable again because a reset between the two loads, for example from
            // unload, clears it.
            if (widget.lightDrawable == null || widget.diDrawable == null) {
                widget.resetAwardView()
                return
            }

            widget.startRankAwardAnimation()
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            widget.resetAwardView()
        }
    }

    class AwardAnimationListener(private val owner: LightImageListener) : BaseAnimationListener() {
        override fun onAnimationStart(drawable: AnimatedDrawable2?) {
            owner.widget.showText()
        }
    }

    class HideAwardRunnable(private val widget: FansRankListAnimationWidget) : Runnable {

        override fun run() {
            widget.resetAwardView()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_widget_fans_ranklist_award
    }

    override fun onChanged(it: KVData?) {
        if (context == null || !isViewValid) {
            return
        }
        // Only these two keys are handled; any other key is ignored.
        if (it?.key == "fans_rank_list_award_anim") {
            // A default message is passed in case the key holds no value.
            val msg = dataCenter.get("fans_rank_list_award_anim", RankListAwardMessage())
            if (isAwardAnimEnabled) {
                processAndPlayRankAwardAnimation(msg.rank)
            }
        } else if (it?.key == "fans_rank_list_lottie") {
            val shouldShowLottie = dataCenter.get("fans_rank_list_lottie", false)

            if (shouldShowLottie) {
                showLottie()
            } else {
                hideLottie()
            }
        }
    }

    override fun onInit(vararg objects: Any?) {
        awardContainer = contentView.findViewById(R.id.award_container)
        diImage = contentView.findViewById(R.id.di_image)
        lightImage = contentView.findViewById(R.id.light_image)
        awardTextView = contentView.findViewById(R.id.award_text)
        lottieView = contentView.findViewById(R.id.heart_lottie_view)
    }

    override fun onLoad(vararg objects: Any?) {
        isRankListEnabled = DataCenterHelper.of(dataCenter).rankListEnabled
        // Read once at load, so later changes to the flag are not seen until the widget loads
        // again.
        isAwardAnimEnabled = DataCenterHelper.of(dataCenter).awardAnimEnabled
        dataCenter.observe("fans_rank_list_award_anim", this)
            .observe("fans_rank_list_lottie", this)
    }

    override fun onUnload() {
        runningAnimators?.let {
            for (animator in it) {
                animator.cancel()
                animator.removeAllListeners()
            }
            it.clear()
        }
        // Cancels the pending reset so it cannot fire after unload; resetAwardView then runs
        // directly.
        contentView.removeCallbacks(hideAwardRunnable)
        resetAwardView()

        lottieView.cancelAnimation()
        UIUtils.setViewVisibility(lottieView, View.GONE)
    }

    private fun showLottie() {
        UIUtils.setViewVisibility(lottieView, View.VISIBLE)

        lottieView.setAnimation("ttlive_fans_rank_tip_lottie.json")
        lottieView.setImageAssetsFolder("images/")
        lottieView.loop(true)
        lottieView.playAnimation()
    }

    private fun hideLottie() {
        lottieView.cancelAnimation()
        UIUtils.setViewVisibility(lottieView, View.GONE)
    }

    private fun processAndPlayRankAwardAnimation(rank: Int) {
        // For example, rank 1 uses the fixed top string, while rank 3 formats the normal string
        // with 3.
        if (rank == 1) {
            this.awardRank = rank
            this.awardText = ResourceUtils.getAppString(R.string.fans_rank_list_award_top)
        } else {
            this.awardRank = rank
            this.awardText = ResourceUtils.getAppStringWithArgs(R.string.fans_rank_list_award_normal, awardRank)
        }

        loadDiImage()
    }

    /**
     * Called from LightImageListener only after both drawables have loaded, so both start in the
     * same frame.
     */
    private fun startRankAwardAnimation() {
        diDrawable?.start()
        lightDrawable?.start()

        //hide award view later.
        contentView.removeCallbacks(hideAwardRunnable)
        contentView.postDelayed(hideAwardRunnable, 4000)
    }

    /**
     * Runs from the light drawable's start callback and is timed from that moment.
     */
    private fun showText() {
        UIUtils.setViewVisibility(awardTextView, View.VISIBLE)
        runningAnimators = ArrayList()
        awardTextView.text = awardText
        awardTextView.alpha = 0f
        val textElasticAnimator: ObjectAnimator? =
            ObjectAnimator.ofFloat(awardTextView, "alpha", 0F, 1f)?.apply {
                // Timeline: the text fades in from 1300 to 1500 ms, then the text and the
                // container fade out together from 3300 to 4000 ms (3300 + 700).
                startDelay = 1300
                duration = 200
            }
        val textDismissAnimator: ObjectAnimator? =
            ObjectAnimator.ofFloat(awardTextView, "alpha", 1f, 0F)?.apply {
                startDelay = 3300
                duration = 700
            }
        val containerDismissAnimation: ObjectAnimator? =
            ObjectAnimator.ofFloat(awardContainer, "alpha", 1f, 0F)?.apply {
                startDelay = 3300
                duration = 700
            }
        // The three animators have their own delays, so playing them together still runs them in
        // sequence.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(textElasticAnimator, textDismissAnimator, containerDismissAnimation)
        animatorSet.start()
        runningAnimators?.add(animatorSet)

        EventTracker.getInstance().track("livesdk_fansranklist_endanimation_show")
    }

    private fun loadDiImage() {
        UIUtils.setViewVisibility(awardContainer, View.VISIBLE)
        // The text stays hidden until showText makes it visible, and the alpha is set back to 1
        // because the last run faded the container to 0.
        UIUtils.setViewVisibility(awardTextView, View.INVISIBLE)
        awardContainer.alpha = 1.0f
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(DiImageListener(this))
            .setUri(Uri.parse(LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.value))
            .setAutoPlayAnimations(false)
            .build()
        // Setting the controller starts the load, and DiImageListener continues the chain from
        // there.
        diImage.controller = controller
    }

    private fun loadLightImage() {
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(LightImageListener(this))
            .setUri(Uri.parse(LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.value))
            .setAutoPlayAnimations(false)
            .build()
        lightImage.controller = controller
    }

    /**
     * Called from either image listener on failure, from a light load that is missing a drawable,
     * from the delayed runnable, and from onUnload; it leaves the widget ready for the next award.
     */
    fun resetAwardView() {
        diDrawable?.stop()
        lightDrawable?.stop()
        diDrawable = null
        lightDrawable = null
        awardText = ""
        awardTextView.text = awardText
        UIUtils.setViewVisibility(awardContainer, View.GONE)
    }

}

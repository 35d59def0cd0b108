package com.bytedance.android.livesdk.chatroom.viewmodule.digg

import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.barrage.BarrageComponent
import com.bytedance.android.livesdk.barrage.BarrageCountController
import com.bytedance.android.livesdk.barrage.BarrageHeartController
import com.bytedance.android.livesdk.barrage.BarrageLayoutController
import com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider
import com.bytedance.android.livesdk.barrage.ThankAnimationController
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAnimationController
import com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation.DiggAnimationController.AnimState
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.UserMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The room's likes. Each tap that the room hands in ([onDiggTap]) is a like of this viewer: a heart
 * grows where the viewer tapped and the room's like count goes up. Likes in a quick run make a burst:
 * from [LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT] likes on the big heart shows with a bar that
 * fills up to [LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT], where the heart turns large; a pause of
 * [BURST_MILLIS] ends the burst, the heart goes and the room thanks the viewer. The room's DIGG
 * messages ([UserMessage]) bring the others' likes: the count follows the room's total.
 * The animations are the barrage service's controllers ([DiggWidgetHolder] holds them while loaded).
 */
class DiggWidget : LiveRecyclableWidget(), OnMessageListener {
    /** The room's likes as shown. */
    var diggCount = 0
        private set

    /** This viewer's likes in the running burst (0 between bursts). */
    var diggingCount = 0
        private set

    private val likers = HashSet<Long>()
    private val controllers = ArrayList<BarrageComponent>()
    private val burst = CompositeDisposable()
    private var messageManager: IMessageManager? = null

    override fun getLayoutId(): Int = R.layout.ttlive_digg_widget

    override fun onLoad(vararg args: Any?) {
        super.onLoad(*args)
        DiggWidgetHolder.diggWidget = this
        val provider = ServiceManager.getService(DiggBarrageWidgetProvider::class.java)
        if (provider != null) {
            val layer: FrameLayout = contentView.findViewById(R.id.digg_layer)
            val heart: FrameLayout = contentView.findViewById(R.id.digg_heart_container)
            val thank: FrameLayout = contentView.findViewById(R.id.digg_thank_container)
            controllers.add(provider.provideDiggAvatarAnimationController(object : BarrageLayoutController.LayoutProvider {
                override fun createLayout(): FrameLayout = layer
            }))
            controllers.add(provider.provideDiggHeartAnimationController(object : BarrageHeartController.HeartViewProvider {
                override fun createContainer(): FrameLayout = heart
                override fun createHeartView(): View = contentView.findViewById(R.id.digg_heart)
                override fun createShadowView(): View = contentView.findViewById(R.id.digg_heart_shadow)
            }))
            controllers.add(provider.provideDiggThankAnimationController(object : ThankAnimationController.ThankViewProvider {
                override fun createContainer(): FrameLayout = thank
                override fun createIcon(): View = contentView.findViewById(R.id.digg_thank_icon)
            }))
            val counter = provider.provideDiggCountFlipperLayoutController(object : BarrageCountController.CountViewProvider {
                override fun createFirstView(): View = ImageView(context).apply { setImageResource(R.drawable.pns_rank) }
                override fun createSecondView(): View = word(R.string.ttlive_digg_count_word)
                override fun createThirdView(): View = word(R.string.ttlive_digg_count_more)
            })
            controllers.add(counter)
            for (controller in controllers) {
                controller.onCreate()
                controller.init(dataCenter)
            }
            val countArea: FrameLayout = contentView.findViewById(R.id.digg_count_container)
            countArea.removeAllViews()
            countArea.addView(counter.createCountView())
            DiggWidgetHolder.countFlipper?.setCount(diggCount)
        }
        messageManager = dataCenter?.get("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.DIGG.intType, this)
    }

    override fun onUnload() {
        messageManager?.removeMessageListener(this)
        messageManager = null
        burst.clear()
        for (controller in controllers) {
            controller.onDestroy()
        }
        controllers.clear()
        diggCount = 0
        diggingCount = 0
        likers.clear()
        if (DiggWidgetHolder.diggWidget === this) {
            DiggWidgetHolder.diggWidget = null
        }
        super.onUnload()
    }

    private fun word(text: Int): View = TextView(context).apply {
        setText(text)
        textSize = 12f
        setTextColor(Color.WHITE)
    }

    /** A tap on the room: a like, unless the room takes none. */
    fun onDiggTap(event: MotionEvent): Boolean {
        if (!isViewValid || !DiggConfig.isDiggAllowed) {
            return false
        }
        diggCount++
        diggingCount++
        DiggWidgetHolder.avatarAnimation?.placeItem(PointF(event.x, event.y), HEART_SIZE, HEART_SIZE)
        DiggWidgetHolder.countFlipper?.setCount(diggCount)
        DiggWidgetHolder.heartAnimation?.let { advance(it) }
        burst.clear()
        burst.add(Observable.timer(BURST_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { endBurst() })
        return true
    }

    /** The big heart follows the burst: shown at stage 2, its bar filling, large at stage 3. */
    private fun advance(heart: DiggAnimationController) {
        when (heart.state) {
            AnimState.CLEAR -> if (diggingCount >= LiveConfigSettingKeys.DIGG_ANIM_STAGE_2_COUNT.value) {
                heart.state = AnimState.SHOWING
                heart.heartView.visibility = View.VISIBLE
                heart.heartView.showAnimatorSet.start()
                heart.showProgressSetAnimator.start()
            }
            AnimState.PROGRESS -> {
                heart.progressBar.progress = diggingCount
                if (diggingCount >= LiveConfigSettingKeys.DIGG_ANIM_STAGE_3_COUNT.value) {
                    heart.state = AnimState.TURNING_LARGE
                    heart.heartView.turnLargeAnimatorSet.start()
                    heart.heartView.shakeInfiniteAnimator.start()
                    heart.clearSetAnimator.start()
                }
            }
            else -> heart.heartView.shakeOnceAnimator.start()
        }
    }

    /** The burst is over: the big heart goes, and the room thanks the viewer. */
    private fun endBurst() {
        diggingCount = 0
        val heart = DiggWidgetHolder.heartAnimation
        when (heart?.state) {
            null, AnimState.CLEAR -> DiggWidgetHolder.thankAnimation?.playAnimation()
            AnimState.SHOWING, AnimState.PROGRESS -> {
                heart.showProgressSetAnimator.cancel()
                heart.state = AnimState.ENDING
                heart.heartView.hideNormalAnimatorSet.start()
                // its end thanks the viewer and clears the heart
                heart.progressSetAnimator.start()
            }
            AnimState.TURNING_LARGE, AnimState.LARGE -> {
                heart.clearSetAnimator.cancel()
                heart.state = AnimState.ENDING
                heart.heartView.shakeInfiniteAnimator.cancel()
                heart.heartView.hideLargeAnimatorSet.start()
                heart.slideOutAnimator.start()
                heart.disposables.add(Observable.just(0L)
                    .flatMap(DiggAnimationController.TimerFunction)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DiggAnimationController.ResetConsumer(heart)))
            }
            AnimState.ENDING -> Unit
        }
    }

    /** Another viewer's likes: the count follows the room's total. */
    override fun onMessage(message: IMessage?) {
        val digg = message as? UserMessage ?: return
        if (digg.count > diggCount) {
            diggCount = digg.count
            DiggWidgetHolder.countFlipper?.setCount(diggCount)
        }
    }

    /** The chat says that a viewer likes the room once: on the first like of each viewer. */
    fun shouldShowLikeTextMessage(message: UserMessage): Boolean {
        val user = message.user ?: return false
        return likers.add(user.id)
    }

    /** The likes hide with the room's other interactions. */
    fun setInteractionVisibility(visibility: Int) {
        contentView?.visibility = visibility
    }

    companion object {
        /** A pause this long after a like ends the burst. */
        const val BURST_MILLIS = 1500L

        /** The size of the heart at a tap. */
        @JvmField
        val HEART_SIZE = ResourceUtils.dp2px(64f)
    }
}

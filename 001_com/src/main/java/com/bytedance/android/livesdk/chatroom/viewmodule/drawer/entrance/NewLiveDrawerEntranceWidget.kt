/*
 * Builds the live drawer entrance: a pill with an animated icon and a label that opens the live
 * drawer when tapped, plus a set of one-off guide animations around it. onInit binds the views and
 * reads the skipGuide flag. onLoad watches the data center for the drawer-open and keyboard
 * events, sets up the click handler and calls initEntrance. initEntrance picks the label and icon,
 * then schedules exactly one of three guides: the expanding avatar bubble, the sliding highlight,
 * or the search popup. Each guide keeps its animators and Rx timers in fields so that
 * dismissGuides can cancel all of them and restore the collapsed pill at any moment.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.rxutils.autodispose.LifecycleScope
import com.bytedance.android.live.core.setting.LoginGuideUtils
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.search.api.SearchService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository
import com.bytedance.android.livesdk.chatroom.helper.GuideCompatFlags
import com.bytedance.android.livesdk.chatroom.helper.TextWidgetFlags
import com.bytedance.android.livesdk.drawer.LiveDrawerHelper
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.guide.GuideLogger
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdkapi.GuideAwareContext
import com.bytedance.android.livesdkapi.request.StringParams
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 直播抽屉入口，负责入口文案、图标及各类引导动画
 */
public class NewLiveDrawerEntranceWidget : LiveRecyclableWidget(), Observer<KVData> {
    /**
     * Views bound in onInit; any of them stays null if its id is not found in the inflated layout,
     * so every use goes through a safe call.
     */
    var iconView: SimpleDraweeView? = null
    var primaryText: TextView? = null
    var secondaryText: TextView? = null
    var avatarMarquee: AvatarMarqueeView? = null
    var avatarContainer: View? = null
    var expandLayout: View? = null
    var slideHintView: View? = null
    var moreGuideView: View? = null
    var moreGuidePopup: PopupWindow? = null
    /**
     * Holds whichever expand or collapse AnimatorSet ran last, so dismissGuides and a repeat of
     * showEntranceGuide can cancel it.
     */
    internal var enterAnimator: AnimatorSet? = null
    internal var exitAnimator: AnimatorSet? = null
    /**
     * Delay before the avatar marquee starts scrolling, set once the bubble has fully expanded.
     */
    var autoHideDisposable: Disposable? = null
    internal var slideAnimator: ObjectAnimator? = null
    /**
     * Horizontal offset the avatar marquee slides in from: translationX runs from this value at
     * progress 0 down to 0 at progress 1.
     */
    var slideDistance: Float = dpToPx(16)
    /**
     * Epoch millis when the guide bubble appeared; 0 means no bubble is showing, and the click
     * handler logs the dwell time only while it is above 0.
     */
    var guideShownTime: Long = 0
    /**
     * Natural widths of the expand layout before and after it switches to the avatar content; each
     * frame interpolates between them, for example 100 and 160 px at progress 0.5 give 130 px.
     */
    var startWidth: Int = 0
    var endWidth: Int = 0
    /**
     * True when the first argument passed to onInit is Boolean true; it blocks both the bubble
     * guide and the search popup.
     */
    private var skipGuide = false

    private var slideGuideDisposable: Disposable? = null
    private var guideBubbleDisposable: Disposable? = null
    private var imageStopDisposable: Disposable? = null
    private var entranceGuideDisposable: Disposable? = null
    private var moreAnimator: AnimatorSet? = null

    override fun getLayoutId(): Int = R.layout.ttlive_layout_widget_drawer_entrance

    override fun onInit(objects: Array<out Any>?) {
        // If PatchProxy reports the call as supported, the method stops here and the body does not
        // run. Most methods below open with the same guard, and those that return a value hand
        // back the proxy's result instead.
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 24911).isSupported) {
            return
        }
        iconView = contentView?.findViewById(R.id.live_widget_drawer_icon)
        primaryText = contentView?.findViewById(R.id.live_widget_drawer_primary_text)
        secondaryText = contentView?.findViewById(R.id.live_widget_drawer_secondary_text)
        avatarMarquee = contentView?.findViewById(R.id.live_widget_drawer_avatar_marquee)
        avatarContainer = contentView?.findViewById(R.id.live_widget_drawer_avatar_container)
        expandLayout = contentView?.findViewById(R.id.live_widget_drawer_expand)
        slideHintView = contentView?.findViewById(R.id.live_widget_drawer_slide_hint)

        // Any missing, empty or non-Boolean argument array leaves the flag false.
        skipGuide = objects?.takeIf { it.isNotEmpty() }?.get(0) as? Boolean ?: false
    }

    override fun onLoad(objects: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf(objects), this, patchRedirect, false, 24912).isSupported) {
            return
        }
        // Both keys feed onChanged; onUnload removes this observer again so the widget is not
        // called after it is gone.
        dataCenter.observe("DATA_DRAWER_LAYOUT_IS_OPEN", this)
                .observeForever("data_keyboard_status_douyin", this)
        // Read once at load time and captured by the click lambda, so later changes to the page
        // name or subtitle do not affect clicks.
        val tabId = NearbyDrawerManager.getInstance().getPageName() ?: ""
        val secondaryTagText = NearbyDrawerManager.getInstance().getDrawerSubtitle() ?: ""

        contentView.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 24886).isSupported) {
                return@setOnClickListener
            }
            // On the follow tab a logged-out user gets the login dialog and the drawer is not
            // opened.
            if (TextUtils.equals(tabId, "homepage_follow") && !TTLiveSDKContext.getHostService().user().isLogin) {
                TTLiveSDKContext.getHostService().user().login(context,
                        LoginDialogBuilder.builder().setTitle(LoginGuideUtils.getTitle()).setContent(LoginGuideUtils.getMessage()).setSource("live_detail").setEnterFrom("live").setFromType(1).build()
                ).subscribe(BaseObserver())
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("pull_type", "button")
            // True only when there is no subtitle and the tab is homepage_fresh; any subtitle
            // turns it off.
            val isDouyinHomeRefresh = TextUtils.isEmpty(secondaryTagText) && TextUtils.equals(tabId, "homepage_fresh")
            bundle.putBoolean("home_refresh", isDouyinHomeRefresh)
            EventBus.getInstance().post(StringParams("button"))
            // The drawer receives the data center so it can post DATA_DRAWER_LAYOUT_IS_OPEN, which
            // in turn dismisses the guides in onChanged.
            LiveDrawerHelper.show(ActivityUtils.getActivity(this.context), true, bundle, dataCenter)
            LivePluginProperties.HAS_OPEN_DRAWER_BY_CLICK.setValue(true)

            // tracking
            if (guideShownTime > 0) {
                // Only sent while a guide bubble is up and the room has an author; a bubble shown
                // at 1000 ms and clicked at 4500 ms logs a duration of "3500".
                val argsV = HashMap<String, String>()
                val room = ServiceManager.getService(RoomService::class.java).currentRoom
                val author = room?.author()
                if (author != null) {
                    argsV["room_id"] = room.id.toString()
                    argsV["anchor_id"] = author.id.toString()
                    argsV["duration"] = (System.currentTimeMillis() - guideShownTime).toString()

                    EventTracker.getInstance().sendLog("livesdk_guide_bubble_after_click", argsV)
                }
            }
            // Runs after the drawer request, so any running guide is torn down whichever branch
            // above was taken for tracking.
            dismissGuides()
        }

        initEntrance()
    }

    /**
     * Dismisses the guides so that no animator or timer keeps touching the views after the widget
     * is unloaded.
     */
    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24913).isSupported) {
            return
        }
        dataCenter.removeObserver(this)
        dismissGuides()
    }

    /**
     * Ignores updates once the view is no longer valid or when the payload is null. A drawer-open
     * value of true clears the guides, and an open keyboard hides the whole container until the
     * keyboard closes.
     */
    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, patchRedirect, false, 24915).isSupported) {
            return
        }
        if (isViewValid && kvData != null) {
            if (kvData.getData<Any>() == null) {
                return
            }
            if ("DATA_DRAWER_LAYOUT_IS_OPEN" == kvData.key) {
                if (kvData.getData<Boolean>() ?: false) {
                    dismissGuides()
                }
            } else if ("data_keyboard_status_douyin" == kvData.key) {
                val isKeyboardOpen = kvData.getData<Boolean>() ?: false
                if (containerView != null) {
                    containerView.visibility = if (isKeyboardOpen) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Cancels every running guide animator and timer, then restores the collapsed look: label and
     * icon fully visible, avatar parts gone, margins zeroed. It is safe to call repeatedly and
     * from any guide state; the click handler, onChanged, onUnload and the 7 second popup timer
     * all call it.
     */
    fun dismissGuides() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24902).isSupported) {
            return
        }
        enterAnimator?.cancel()
        exitAnimator?.cancel()
        entranceGuideDisposable?.dispose()
        autoHideDisposable?.dispose()
        guideBubbleDisposable?.dispose()
        imageStopDisposable?.dispose()
        slideGuideDisposable?.dispose()
        slideAnimator?.cancel()

        // Alpha is reset as well as visibility, because a fade cancelled mid-way would otherwise
        // leave the label or icon partly transparent.
        primaryText?.visibility = View.VISIBLE
        primaryText?.alpha = 1f
        iconView?.visibility = View.VISIBLE
        iconView?.alpha = 1f
        // Stops the icon animation that AnimatedImageListener may have started.
        iconView?.controller?.animatable?.stop()

        secondaryText?.visibility = View.GONE
        avatarMarquee?.visibility = View.GONE
        // The placeholder returns, so a later bubble starts from the same state the delayed
        // collapse callback changes.
        avatarMarquee?.setPlaceholderVisible(true)
        avatarContainer?.visibility = View.GONE
        // Zeroing this makes the next click skip the dwell-time event.
        guideShownTime = 0
        UIUtils.updateLayoutMargin(expandLayout, 0, 0, 0, 0)
        // Drops any fixed width left by an expand or collapse that was cancelled mid-way.
        UIUtils.updateLayout(expandLayout, -2, -3)

        // Also closes the search popup and its scale animation, which run apart from the bubble
        // guide.
        moreAnimator?.cancel()
        moreGuideView?.clearAnimation()
        moreGuidePopup?.let { PopupHelper.dismiss(it) }
    }

    /**
     * When the bubble guide is due, the default show animation is used. Otherwise the pill waits
     * 120 dp off to the right for 500 ms and then slides back into place over 300 ms.
     */
    override fun startShowAnimation(): Animator {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24904)
        if (result.isSupported) {
            return result.result as Animator
        }
        if (DrawerEntranceGuide.shouldShowEntranceGuide()) {
            return super.startShowAnimation()
        }
        // Both ends are 120 dp, so this first animator only holds the pill off screen for its 500
        // ms before the second one runs.
        val first = ObjectAnimator.ofFloat(contentView, "translationX", dpToPx(120), dpToPx(120)).setDuration(500)
        val second = ObjectAnimator.ofFloat(contentView, "translationX", dpToPx(120), 0f).setDuration(300)
        val set = AnimatorSet()
        set.playSequentially(first, second)
        set.start()
        return set
    }

    /**
     * Chooses the label and icon, then starts at most one guide. If the bubble is due, it shows
     * after 1 s. If the slide hint has not been shown yet, it runs after 5 s. Otherwise the search
     * popup may appear right away. The early returns keep these three guides from running
     * together.
     */
    private fun initEntrance() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24918).isSupported) {
            return
        }
        val tabId = NearbyDrawerManager.getInstance().getPageName() ?: ""
        val secondaryTagText = NearbyDrawerManager.getInstance().getDrawerSubtitle() ?: ""
        val iconUrl: String

        // A subtitle wins over the tab name. The follow and fresh tabs get fixed labels, and every
        // other tab keeps the layout's default text with the other icon.
        if (!TextUtils.isEmpty(secondaryTagText)) {
            UIUtils.setText(primaryText, secondaryTagText)
            iconUrl = GIF_FL
        } else if (TextUtils.equals(tabId, "homepage_follow")) {
            UIUtils.setText(primaryText, "更多关注")
            iconUrl = GIF_FL
        } else if (TextUtils.equals(tabId, "homepage_fresh")) {
            UIUtils.setText(primaryText, "更多同城")
            iconUrl = GIF_FL
        } else {
            iconUrl = GIF_JS
        }
        //按图片类型调整显示高度
        val layoutParams = iconView?.layoutParams
        layoutParams?.let {
            // The two assets have different heights: GIF_JS is shown 22 dp tall and GIF_FL 11.3
            // dp.
            it.height = if (GIF_JS == iconUrl) dpToPxInt(22f) else dpToPxInt(11.3f)
            iconView?.layoutParams = it
        }
        iconView?.visibility = View.VISIBLE
        // Autoplay is off, so the animated image does not run unless playIconAnimation attaches a
        // listener that starts it.
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(iconUrl)
                .setAutoPlayAnimations(false)
                .build()
        iconView?.controller = controller
        playIconAnimation(controller)

        if (DrawerEntranceGuide.shouldShowEntranceGuide()) {
            // Bound to ON_DESTROY and stored so that dismissGuides can cancel the pending bubble
            // before it fires.
            entranceGuideDisposable = Observable.just(this)
                    .delay(1, TimeUnit.SECONDS)
                    .compose(RxUtils.createSubject())
                    .`as`(AutoDispose.bind(LifecycleScope.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(ShowDrawerConsumer(this), RxUtils.getErrorConsumer())
            return
        }
        // HandleVisibilityListener sets this flag as soon as the slide hint starts, so the 5 s
        // slide guide is scheduled at most until it has played once.
        if (!DrawerEntranceGuide.hasShownEntranceGuide) {
            slideGuideDisposable = Observable.just(this)
                    .delay(5, TimeUnit.SECONDS)
                    .compose(RxUtils.createSubject())
                    .`as`(AutoDispose.bind(LifecycleScope.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(SlideInConsumer(this), RxUtils.getErrorConsumer())
            return
        }
        // Reached only when neither the bubble nor the slide guide is scheduled.
        showMoreSearchGuide()
    }

    /**
     * Starts the icon animation only for guide style 1 and only while no other call has claimed
     * it. It plays from the moment the final image is set and is stopped 30 s later by
     * StopImageConsumer. The shared hasPendingSlideGuide flag is set at the end, so later calls
     * skip this while the flag stays true.
     */
    private fun playIconAnimation(controller: AbstractDraweeController<Any, Any>) {
        if (PatchProxy.proxy(arrayOf(controller), this, patchRedirect, false, 24916).isSupported) {
            return
        }
        if (iconView == null) {
            return
        }
        if (isShowGuideByCity() && !DrawerEntranceGuide.hasPendingSlideGuide) {
            controller.addControllerListener(AnimatedImageListener())
            imageStopDisposable = Observable.just(this)
                    .delay(30, TimeUnit.SECONDS)
                    .compose(RxUtils.createSubject())
                    .`as`(AutoDispose.bind(LifecycleScope.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(StopImageConsumer(this), RxUtils.getErrorConsumer())
            DrawerEntranceGuide.hasPendingSlideGuide = true
        }
    }

    /**
     * True only when NearbyDrawerManager reports guide style 1.
     */
    private fun isShowGuideByCity(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24914)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return NearbyDrawerManager.getGuideStyle() == 1
    }

    /**
     * Shows the search popup at most once: it checks the same guide blockers as showEntranceGuide,
     * requires a search service that supports search, and requires the stored
     * LAST_FIRST_MORE_SEARCH_GUIDE flag to still be false.
     */
    private fun showMoreSearchGuide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24908).isSupported) {
            return
        }
        if (GuideCompatFlags.isHit() || TextWidgetFlags.isFlagSet() || GuideLogger.isActive()) {
            return
        }
        if ((context as? GuideAwareContext)?.shouldHideGuide() == true) {
            return
        }
        if (skipGuide) return
        val searchService = ServiceManager.getService(SearchService::class.java)
        if (searchService != null && searchService.supportSearch()) {
            // getValue() is cast straight to Boolean, so the stored property must hold a Boolean.
            if (!(LivePluginProperties.LAST_FIRST_MORE_SEARCH_GUIDE.getValue() as Boolean)) {
                if ((context as? GuideAwareContext)?.shouldHideGuide() == true) {
                    return
                }
                // The flag is stored before the popup is shown, so a popup that then fails with
                // BadTokenException is not retried later.
                LivePluginProperties.LAST_FIRST_MORE_SEARCH_GUIDE.setValue(true)
                showMorePopup()
            }
        }
    }

    /**
     * Does nothing if the popup is already on screen; otherwise it creates the popup when needed
     * and runs its entry animation.
     */
    private fun showMorePopup() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24909).isSupported) {
            return
        }
        if (moreGuidePopup?.isShowing == true) {
            return
        }
        initMoreGuidePopup()
        if (moreGuideView != null) {
            showMoreAnchorGuide()
        }
    }

    /**
     * Builds the popup view and window once and reuses them on later calls, unless either field is
     * null.
     */
    private fun initMoreGuidePopup() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24907).isSupported) {
            return
        }
        if (moreGuideView == null || moreGuidePopup == null) {
            // containerView is passed only to supply layout params; attachToRoot false keeps the
            // view out of the widget hierarchy so the PopupWindow can own it.
            moreGuideView = LayoutInflater.from(context).inflate(R.layout.ttlive_layout_more_anchor_guide, containerView, false)
            moreGuideView?.visibility = View.VISIBLE
            // -2 is the platform's WRAP_CONTENT, so the popup takes the size of the inflated guide
            // view.
            moreGuidePopup = PopupWindow(moreGuideView, -2, -2, false)
            moreGuidePopup?.setBackgroundDrawable(null)
            // Focusable and outside-touchable together let a tap outside the popup close it
            // instead of passing through to the room.
            moreGuidePopup?.isFocusable = true
            moreGuidePopup?.isOutsideTouchable = true
            moreGuideView?.setOnClickListener(MoreClickListener(this))
        }
    }

    /**
     * Expands the pill into the avatar bubble. First it fades the label and icon out over 100 ms,
     * then it widens the layout and fades the avatars in over 300 ms. After a delay from
     * DrawerEntranceGuide.getDelay() it reverses: the avatars fade out over 300 ms and the label
     * and icon fade back in over 100 ms. It also logs the show event, stamps guideShownTime and
     * stores the shown flags.
     */
    fun showEntranceGuide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24917).isSupported) {
            return
        }
        if (GuideCompatFlags.isHit() || TextWidgetFlags.isFlagSet() || GuideLogger.isActive()) {
            return
        }
        if ((context as? GuideAwareContext)?.shouldHideGuide() == true) {
            return
        }
        if (skipGuide) return
        // Cancels any earlier expand or collapse first, so that two sets never drive the same
        // views at once.
        enterAnimator?.cancel()

        //文本及图标淡出
        val first = ValueAnimator.ofFloat(1f, 0f).setDuration(100)
        // Each step uses the ease-in-out curve from createInterpolator.
        first.interpolator = createInterpolator()
        first.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24891).isSupported) {
                    return
                }
                // Frames with a missing or non-Float value are skipped and leave the views as they
                // were.
                val alpha = animation?.animatedValue as? Float ?: return
                primaryText?.alpha = alpha
                iconView?.alpha = alpha
            }
        })

        // 头像N宫格缓入
        val second = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        second.interpolator = createInterpolator()
        second.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24892).isSupported) {
                    return
                }
                // Progress t runs from 0 to 1: it raises alpha, removes the slide offset (16 dp at
                // t=0, 0 at t=1) and widens the layout.
                val t = animation?.animatedValue as? Float ?: return
                secondaryText?.alpha = t
                avatarMarquee?.alpha = t
                avatarMarquee?.translationX = slideDistance * (1 - t)
                // The width changes only once both widths are measured; with a width of 0 the
                // layout keeps its wrap sizing.
                if (startWidth > 0 && endWidth > 0) {
                    UIUtils.updateLayout(expandLayout, (startWidth + (endWidth - startWidth) * t).toInt(), -3)
                }
            }
        })

        // 切换为头像展示，结束后延迟开启头像滚动
        second.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24894).isSupported) {
                    return
                }
                // Measured before the views switch, so this is the width of the label and icon.
                startWidth = measureExpandWidth()
                primaryText?.visibility = View.GONE
                iconView?.visibility = View.GONE
                secondaryText?.visibility = View.VISIBLE
                avatarMarquee?.visibility = View.VISIBLE
                avatarMarquee?.setVisibleAvatars(DecorationImageRepository.getImageUrls().take(3))
                avatarContainer?.visibility = View.VISIBLE
                // The 6 dp left margin is applied before the second measurement so that it counts
                // toward endWidth.
                UIUtils.updateLayoutMargin(expandLayout, dpToPxInt(6f), 0, 0, 0)
                // Measured after the avatar views become visible; the frames above interpolate
                // from startWidth to this value.
                endWidth = measureExpandWidth()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24895).isSupported) {
                    return
                }
                // The marquee starts scrolling 1 s after the expansion ends; dismissGuides
                // disposes this timer if the guide is cleared first.
                autoHideDisposable = Observable.just(this@NewLiveDrawerEntranceWidget)
                        .delay(1, TimeUnit.SECONDS)
                        .compose(RxUtils.createSubject())
                        .`as`(AutoDispose.bind(LifecycleScope.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(object : Consumer<NewLiveDrawerEntranceWidget> {
                            override fun accept(t: NewLiveDrawerEntranceWidget?) {
                                if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 24893).isSupported) {
                                    return
                                }
                                avatarMarquee?.startScroll()
                            }
                        }, RxUtils.getErrorConsumer())
                // Releases the fixed width set by the frame updates, letting the layout size
                // itself to its content again.
                UIUtils.updateLayout(expandLayout, -2, -3)
            }
        })

        // Stored in enterAnimator; it is replaced by the collapse set once the delay below fires.
        val set = AnimatorSet()
        set.playSequentially(first, second)
        set.start()
        enterAnimator = set

        // Schedules the collapse. Its length comes from DrawerEntranceGuide.getDelay() in
        // milliseconds and counts from the start of the expansion, not its end.
        guideBubbleDisposable = Observable.just(this)
                .delay(DrawerEntranceGuide.getDelay(), TimeUnit.MILLISECONDS)
                .compose(RxUtils.createSubject())
                .`as`(AutoDispose.bind(LifecycleScope.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : Consumer<NewLiveDrawerEntranceWidget> {
                    override fun accept(t: NewLiveDrawerEntranceWidget?) {
                        if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 24896).isSupported) {
                            return
                        }
                        // The placeholder is hidden before the collapse starts; dismissGuides
                        // turns it back on.
                        avatarMarquee?.setPlaceholderVisible(false)
                        // A second PatchProxy guard, keyed to the widget, can skip the collapse
                        // after the placeholder has already been hidden.
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this@NewLiveDrawerEntranceWidget, patchRedirect, false, 24903).isSupported) {
                            return
                        }
                        exitAnimator?.cancel()
                        // 头像N宫格缓出
                        val first = ValueAnimator.ofFloat(1f, 0f).setDuration(300)
                        first.interpolator = createInterpolator()
                        // Drives progress from 1 down to 0 through the same formula as the expand
                        // step, so the width shrinks from endWidth back to startWidth and the
                        // avatars slide 16 dp out.
                        first.addUpdateListener(ExpandAnimatorUpdateListener(this@NewLiveDrawerEntranceWidget))

                        // 文本及图标淡入
                        val second = ValueAnimator.ofFloat(0f, 1f).setDuration(100)
                        second.interpolator = createInterpolator()
                        // The label and icon fade back in over 100 ms; CollapseAnimatorListener
                        // restores their visibility when this step starts.
                        second.addUpdateListener(FadeAnimatorUpdateListener(this@NewLiveDrawerEntranceWidget))
                        // 淡入开始时隐藏头像并还原布局
                        second.addListener(CollapseAnimatorListener(this@NewLiveDrawerEntranceWidget))

                        val set = AnimatorSet()
                        set.playSequentially(first, second)
                        set.start()
                        enterAnimator = set
                        // Zeroed when the collapse starts, so clicks after that point no longer
                        // log a dwell time.
                        guideShownTime = 0
                    }
                }, RxUtils.getErrorConsumer())

        // The show event is sent only when the current room has an author.
        val argsV2 = HashMap<String, String>()
        val service = ServiceManager.getService(RoomService::class.java)
        val room = service.currentRoom
        val author = room?.author()
        if (author != null) {
            argsV2["room_id"] = room.id.toString()
            argsV2["anchor_id"] = author.id.toString()
            EventTracker.getInstance().sendLog("livesdk_guide_bubble_show", argsV2)
        }

        guideShownTime = System.currentTimeMillis()

        // Stores both an in-memory flag and a persisted property recording that the bubble has
        // been shown.
        DrawerEntranceGuide.hasShownDrawerGuide = true
        LivePluginProperties.HAS_SHOWN_NEW_DRAWER_ENTRANCE_GUIDE.setValue(true)
    }

    /**
     * Sweeps slideHintView across the expand layout from left to right at a fixed speed. Nothing
     * happens while the layout has no width yet, for example before its first layout pass.
     */
    fun slideGuide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24906).isSupported) {
            return
        }
        val width = expandLayout?.width ?: 0
        if (width > 0) {
            // The hint starts 64 dp to the left of the layout and ends at its right edge. On a 3x
            // screen that is 192 px, so a 300 px layout gives (192 + 300) × 1000 / 280 ≈ 1757 ms.
            val offset = dpToPx(64)
            val distance = width.toFloat()
            // 以每秒 280px 的速度划过
            val duration = ((offset + distance) * 1000f / 280f).toLong()
            slideAnimator?.cancel()
            // Any earlier sweep is cancelled first; its listener then hides the hint before the
            // new sweep shows it again.
            slideAnimator = ObjectAnimator.ofFloat(slideHintView, "translationX", -offset, distance)
            slideAnimator?.duration = duration
            // HandleVisibilityListener shows the hint only while the sweep runs and marks the
            // slide guide as shown.
            slideAnimator?.addListener(HandleVisibilityListener(this))
            slideAnimator?.start()
        }
    }

    /**
     * Shows the search popup below the entrance, 40 dp to the left, and grows it in from 80% scale
     * and full transparency over 300 ms. Seven seconds after the animation ends,
     * HideWidgetConsumer dismisses every guide, popup included.
     */
    private fun showMoreAnchorGuide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24905).isSupported) {
            return
        }
        val guideView = moreGuideView ?: return
        val popup = moreGuidePopup ?: return
        val parent = contentView ?: return
        val offsetX = dpToPxInt(-40f)
        val animatorSet = AnimatorSet().also { moreAnimator = it }
        guideView.clearAnimation()
        // With three values the keyframes are evenly spaced, so scale and alpha reach 1 at 150 ms
        // and hold for the remaining 150 ms.
        val scaleX = ObjectAnimator.ofFloat(guideView, "scaleX", 0.80f, 1.0f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(guideView, "scaleY", 0.80f, 1.0f, 1.0f)
        val alpha = ObjectAnimator.ofFloat(guideView, "alpha", 0f, 1f, 1f)
        // The pivot sits 66 dp in from the screen's right edge, so the popup grows from a point
        // near the entrance.
        guideView.pivotX = (ResourceUtils.getScreenWidth() - dpToPx(66)).toFloat()
        guideView.pivotY = (guideView.height / 2).toFloat()
        animatorSet.duration = 300
        animatorSet.play(scaleX).with(scaleY).with(alpha)
        animatorSet.start()
        // The listener is added after start(), which still works because the animator is on the
        // main thread and cannot end before this call returns.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24890).isSupported) {
                    return
                }
                super.onAnimationEnd(animation)
                Observable.just(this@NewLiveDrawerEntranceWidget)
                        .delay(7000, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.createSubject())
                        .`as`(this@NewLiveDrawerEntranceWidget.autoDispose())
                        .subscribe(HideWidgetConsumer.instance, RxUtils.getErrorConsumer())
                // The hardware layer set when the popup is shown is needed only during the
                // animation, so it is dropped here.
                moreGuideView?.setLayerType(View.LAYER_TYPE_NONE, null)
            }
        })

        // showAsDropDown throws BadTokenException when the anchor's window is no longer valid; the
        // error is logged and the popup simply does not appear.
        try {
            popup.showAsDropDown(parent, offsetX, 0)
            guideView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (e: WindowManager.BadTokenException) {
            LiveLogger.info("LiveDrawerEntranceWidget.showMoreAnchorGuide", "BadTokenException")
        }
    }

    /**
     * Returns the expand layout's natural width using an UNSPECIFIED spec for both axes, or 0 if
     * the layout is missing.
     */
    fun measureExpandWidth(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24919)
        if (result.isSupported) {
            return result.result as Int
        }
        // With UNSPECIFIED the size argument is ignored, so the 0 here does not limit the result.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        expandLayout?.measure(spec, spec)
        return expandLayout?.measuredWidth ?: 0
    }

    /**
     * Returns a cubic-Bezier ease-in-out curve with control points (0.42, 0) and (0.58, 1), used
     * by every bubble fade and resize.
     */
    internal fun createInterpolator(): Interpolator {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 24910)
        if (result.isSupported) {
            return result.result as Interpolator
        }
        return PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f)
    }


    /**
     * The collapse counterpart of the inline expand update: given progress falling from 1 to 0, it
     * fades the avatars and shrinks the width back to startWidth with the same formula.
     */
    class ExpandAnimatorUpdateListener(private val widget: NewLiveDrawerEntranceWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24881).isSupported) {
                return
            }
            val alpha = animation?.animatedValue as? Float ?: return
            widget.secondaryText?.alpha = alpha
            widget.avatarMarquee?.alpha = alpha
            widget.avatarMarquee?.translationX = widget.slideDistance * (1 - alpha)
            if (widget.startWidth > 0 && widget.endWidth > 0) {
                UIUtils.updateLayout(widget.expandLayout, (widget.startWidth + (widget.endWidth - widget.startWidth) * alpha).toInt(), -3)
            }
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Sets the label and icon alpha to the animated value while they fade back in after the
     * collapse.
     */
    class FadeAnimatorUpdateListener(private val widget: NewLiveDrawerEntranceWidget) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24882).isSupported) {
                return
            }
            val alpha = animation?.animatedValue as? Float ?: return
            widget.primaryText?.alpha = alpha
            widget.iconView?.alpha = alpha
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * At the start of the final fade-in, brings back the label and icon, hides the avatar views
     * and clears the margin and fixed width left by the expansion.
     */
    class CollapseAnimatorListener(private val widget: NewLiveDrawerEntranceWidget) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24883).isSupported) {
                return
            }
            widget.primaryText?.visibility = View.VISIBLE
            widget.iconView?.visibility = View.VISIBLE

            widget.secondaryText?.visibility = View.GONE
            widget.avatarMarquee?.visibility = View.GONE
            widget.avatarContainer?.visibility = View.GONE

            UIUtils.updateLayoutMargin(widget.expandLayout, 0, 0, 0, 0)
            UIUtils.updateLayout(widget.expandLayout, -2, -3)
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs 30 s after the icon animation was armed and stops the animated icon if it is still
     * playing.
     */
    class StopImageConsumer(private val widget: NewLiveDrawerEntranceWidget) : Consumer<NewLiveDrawerEntranceWidget> {
        override fun accept(t: NewLiveDrawerEntranceWidget?) {
            if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 24898).isSupported) {
                return
            }
            widget.iconView?.controller?.animatable?.stop()
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shows the slide hint only while the sweep is running. The shown flag is set as soon as the
     * sweep starts, so even a cancelled sweep counts as shown.
     */
    class HandleVisibilityListener(private val widget: NewLiveDrawerEntranceWidget) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24900).isSupported) {
                return
            }
            widget.slideHintView?.visibility = View.VISIBLE
            DrawerEntranceGuide.hasShownEntranceGuide = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24901).isSupported) {
                return
            }
            widget.slideHintView?.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 24899).isSupported) {
                return
            }
            widget.slideHintView?.visibility = View.GONE
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Handles a tap on the search popup: it closes the popup and opens the drawer with pull_type
     * "draw", matching the event posted just before.
     */
    class MoreClickListener(private val widget: NewLiveDrawerEntranceWidget) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 24885).isSupported) {
                return
            }
            widget.moreGuidePopup?.let { PatchHolder.dismiss(it) }
            widget.moreGuideView?.visibility = View.GONE
            EventBus.getInstance().post(StringParams("draw"))
            // Unlike the entrance click, there is no login check and no home_refresh flag here.
            LiveDrawerHelper.show(ActivityUtils.getActivity(widget.context), true, Bundle().also { it.putString("pull_type", "draw") }, widget.dataCenter)
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Dismisses the popup behind its own PatchProxy guard with a separate index.
         */
        object PatchHolder {
            var patchRedirect: ChangeQuickRedirect? = null
            fun dismiss(window: PopupWindow) {
                if (PatchProxy.proxy(arrayOf(window), null, patchRedirect, true, 24884).isSupported) {
                    return
                }
                window.dismiss()
            }
        }
    }

    /**
     * Dismisses the popup for dismissGuides, behind a separate PatchProxy guard.
     */
    class PopupHelper {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
            fun dismiss(window: PopupWindow) {
                if (PatchProxy.proxy(arrayOf(window), null, patchRedirect, true, 24880).isSupported) {
                    return
                }
                window.dismiss()
            }
        }
    }

    /**
     * Calls dismissGuides on the widget it receives. It holds no state, so the one shared instance
     * serves every widget.
     */
    class HideWidgetConsumer : Consumer<NewLiveDrawerEntranceWidget> {
        override fun accept(obj: NewLiveDrawerEntranceWidget) {
            if (PatchProxy.proxy(arrayOf(obj), this, patchRedirect, false, 24889).isSupported) {
                return
            }
            obj.dismissGuides()
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
            val instance = HideWidgetConsumer()
        }
    }

    /**
     * Starts the animated icon once Fresco has delivered the final image; it is attached only when
     * playIconAnimation arms the icon animation.
     */
    class AnimatedImageListener : BaseControllerListener<Any>() {
        override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
            if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, patchRedirect, false, 24897).isSupported) {
                return
            }
            animatable?.start()
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Runs the slide sweep when the 5 s timer from initEntrance fires.
     */
    class SlideInConsumer(private val widget: NewLiveDrawerEntranceWidget) : Consumer<NewLiveDrawerEntranceWidget> {

        override fun accept(t: NewLiveDrawerEntranceWidget?) {
            if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 24888).isSupported) {
                return
            }
            widget.slideGuide()
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shows the bubble guide when the 1 s timer from initEntrance fires.
     */
    class ShowDrawerConsumer(private val widget: NewLiveDrawerEntranceWidget) : Consumer<NewLiveDrawerEntranceWidget> {
        override fun accept(t: NewLiveDrawerEntranceWidget?) {
            if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 24887).isSupported) {
                return
            }
            widget.showEntranceGuide()
        }

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Used by the outer class's PatchProxy guards and by its anonymous listeners; each named
         * nested class declares its own field.
         */
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Two animated WebP assets: GIF_FL is used with a subtitle or on the follow and fresh
         * tabs, GIF_JS everywhere else.
         */
        private const val GIF_FL = "asset://com.ss.android.ies.live.sdk/ttlive_drawer_entrance_fl_webp_anim.webp"
        private const val GIF_JS = "asset://com.ss.android.ies.live.sdk/ttlive_drawer_entrance_webp_anim.webp"
    }
}

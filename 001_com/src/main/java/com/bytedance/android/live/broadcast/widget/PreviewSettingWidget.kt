/*
 * Puts a settings icon on the start-live preview that opens PreLiveSettingDialog when tapped, and
 * sets up the icon's tip bubble and red dot. Each permission result from the activity-scoped
 * StartLiveViewModel is written into LivePluginProperties switches; those switches then choose the
 * tip text and decide whether the tip and the dot are shown. When BeautyConfig is enabled, tips
 * are posted on EventBus as SettingTipEvent and SettingVisibilityEvent. Otherwise the tip is shown
 * in place with a looping nudge animation. The observer sets dotMode and forenoticeState, and the
 * click handler reads them to choose which persisted dot flag to clear and what to report. A
 * KeyEvent2 carrying this widget's tool key shows the dot again.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.api.model.KeyEvent2
import com.bytedance.android.live.broadcast.api.model.SettingTipEvent
import com.bytedance.android.live.broadcast.api.model.SettingVisibilityEvent
import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.android.live.broadcast.channel.BubbleGuideHelper
import com.bytedance.android.live.broadcast.model.PermissionResult
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.live.core.rxutils.view.RxViewUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.utils.LiveUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.LiveWidget
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

@ToolAreaItem(name = "SETTING", priority = 900, type = 62)
class PreviewSettingWidget : LiveWidget() {
    /**
     * Lookups are lazy, so they run only after the layout is inflated; both layouts returned by
     * getLayoutId are searched with the same ids.
     */
    private val dotView: View by lazy {
        findViewById<View>(R.id.live_ic_menu_red_dot)
    }
    val tipsView: TextView by lazy { findViewById<View>(R.id.live_tv_setting_tips) as TextView }
    private val imageView: ImageView by lazy { findViewById<View>(R.id.setting_icon) as ImageView }
    /**
     * Set to 1 only in the forenotice tip branch. The click then reports is_open=1 only if the tip
     * is also visible at that moment.
     */
    private var forenoticeState: Int = 0
    /**
     * 0 means a click clears LIVE_START_SETTTING_DOT_SHOW; 1, set when the dot is shown for the
     * forenotice, makes a click clear LIVE_SETTING_FORENOTICE_DOT_SHOW instead. Nothing here sets
     * it back to 0.
     */
    private var dotMode = 0
    /**
     * Becomes true once any result carries a broadcastConfig and is never reset, so later results
     * without one keep it true.
     */
    private var hasBroadcastConfig = false
    /**
     * True only when the record and/or playback tip text was chosen; the forenotice text does not
     * set it.
     */
    private var hasTipsText = false
    private var resultReceived = false
    /**
     * Moves the tip 4dp right and back over 1200ms, repeating without end (-1 is
     * ValueAnimator.INFINITE, 1 is RESTART) until hideTips cancels it.
     */
    private val animator: ValueAnimator by
            lazy {
                val it = ObjectAnimator.ofFloat(this.tipsView,
                        "translationX", *floatArrayOf(0.0f, ResourceUtils.dp2px(4.0f.toFloat()).toFloat(), 0.0f))
                it.duration = 1200
                it.repeatCount = -1
                it.repeatMode = 1
                it.interpolator = AccelerateInterpolator()
                it
            }
    /**
     * A single instance, so the removeCallbacks in onDestroy matches the runnable that showTips
     * posted.
     */
    private val hideTask: Runnable by
            lazy {
                Runnable {
                    hideTips()
                }
            }
    /**
     * Scoped to the host activity, so it is shared with other widgets there; a context that is not
     * a FragmentActivity fails this cast on first access.
     */
    private val viewModel: StartLiveViewModel by
            lazy {
                ViewModelProviders.of(this.context as FragmentActivity).get(StartLiveViewModel::class.java)
            }
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return if (BeautyConfig.isEnabled()) R.layout.live_preview_setting_tool_widget else R.layout.live_preview_setting_widget
    }

    override fun onCreate() {
        super.onCreate()
        this.resultReceived = false
        // throttleFirst lets only the first tap in each 500ms window through, so quick double taps
        // open one dialog.
        RxViewUtils.clicks(this.imageView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val param = HashMap<String, String>()
                    if (this.forenoticeState == 1 && UIUtils.isViewVisible(this.tipsView)) {
                        param["event_page"] = "live_take_page"
                        param["is_open"] = "1"
                    } else {
                        param["event_page"] = "live_take_page"
                        param["is_open"] = "0"
                    }
                    EventTracker.getInstance().track("click_live_setting", param)
                    // Tracking above runs for any context, but the dialog opens only when the
                    // context is a FragmentActivity.
                    if (this.context is FragmentActivity) {
                        val params = HashMap<String, String>()
                        params["request_page"] = "live_start"
                        EventTracker.getInstance().track("livesdk_anchor_liveplay_setting_click", params)
                        val supportFragmentManager = (this.context as FragmentActivity).supportFragmentManager
                        val dialog = PreLiveSettingDialog()
                        dialog.show(supportFragmentManager, "PreLiveSettingDialog")
                    }
                    when (this.dotMode) {
                        0 -> LivePluginProperties.LIVE_START_SETTTING_DOT_SHOW.value = false
                        1 -> LivePluginProperties.LIVE_SETTING_FORENOTICE_DOT_SHOW.value = false
                    }
                    // The dot is hidden on every click, whichever flag dotMode cleared.
                    UIUtils.setViewVisibility(this.dotView, View.GONE)
                    if (isGiftSettingOpen()) {
                        LivePluginProperties.LIVE_START_SETTTING_DOT_SHOW_FOR_GIFT.value = false
                    }
                }
        // A listener, even an empty one, makes the tip clickable, so taps on the bubble are
        // consumed and do nothing.
        this.tipsView.setOnClickListener({
        })
        // A null result skips the property writes, but the tip and dot logic below still runs on
        // the persisted values.
        this.viewModel.permissionResult.observe(this, Observer<PermissionResult?> { result ->
            if (result?.broadcastConfig != null) {
                this.hasBroadcastConfig = true
            }
            if (result != null) {
                this.resultReceived = true
                // Pattern shared by record, playback and fans group: the first time the feature is
                // allowed, the switch is turned on and its default flag is cleared, so a later
                // user choice persists. When the feature is not allowed, the switch is forced off.
                val isRecordEnabled = 1 == result.record
                LivePluginProperties.LIVE_RECORD_SHOW.value = isRecordEnabled
                if (isRecordEnabled) {
                    val default = LivePluginProperties.LIVE_RECORD_OPEN_USE_DEFAULT.value
                    if (default) {
                        LivePluginProperties.LIVE_RECORD_OPEN_USE_DEFAULT.value = false
                        LivePluginProperties.LIVE_RECORD_OPEN.value = true
                    }
                } else {
                    LivePluginProperties.LIVE_RECORD_OPEN.value = false
                }
                val isGenPlayEnabled = result.playBack == 1
                if (isGenPlayEnabled) {
                    val default = LivePluginProperties.LIVE_GEN_PLAY_OPEN_USE_DEFAULT.value
                    if (default) {
                        LivePluginProperties.LIVE_GEN_PLAY_OPEN_USE_DEFAULT.value = false
                        LivePluginProperties.LIVE_GEN_PLAY_OPEN.value = true
                    }
                } else {
                    LivePluginProperties.LIVE_GEN_PLAY_OPEN.value = false
                }
                // The backup copy lets hasSettingEntries restore LIVE_GEN_PLAY_SHOW later.
                LivePluginProperties.LIVE_GEN_PLAY_SHOW.value = isGenPlayEnabled
                LivePluginProperties.LIVE_GEN_PLAY_BACKUP_SHOW.value = isGenPlayEnabled
                val isFansGroupAvailable = result.groupChat == 1
                if (isFansGroupAvailable) {
                    val default = LivePluginProperties.LIVE_FANS_GROUP_DEFAULT.value
                    if (default) {
                        LivePluginProperties.LIVE_FANS_GROUP_DEFAULT.value = false
                        LivePluginProperties.LIVE_FANS_GROUP.value = true
                    }
                } else {
                    LivePluginProperties.LIVE_FANS_GROUP.value = false
                }
                // When needLocalization is 0, a server value of 1 is stored as 3, so
                // isGiftSettingOpen is false. Example: switch 1 with needLocalization 0 stores 3
                // and gives false; with needLocalization 1 it stores 1 and gives true.
                val needLocalization = LiveConfigSettingKeys.LIVE_ALLOW_GIFT_SETTING_NEED_LOCALIZATION.value
                LivePluginProperties.LIVE_SETTING_GIFT_OPEN.value =
                        if (needLocalization == 0) {
                            if (result.giftSettingSwitch == 1) {
                                3
                            } else {
                                result.giftSettingSwitch
                            }
                        } else {
                            result.giftSettingSwitch
                        }
            }
            // Record takes precedence over playback only in the one-feature cases; with both
            // allowed, a combined text is used.
            if (LivePluginProperties.LIVE_RECORD_SHOW.value && LivePluginProperties.LIVE_GEN_PLAY_SHOW.value) {
                this.tipsView.setText(R.string.live_setting_tips_record_and_playback)
                this.hasTipsText = true
            } else if (LivePluginProperties.LIVE_RECORD_SHOW.value) {
                this.tipsView.setText(R.string.live_setting_tips_record)
                this.hasTipsText = true
            } else if (LivePluginProperties.LIVE_GEN_PLAY_SHOW.value) {
                this.tipsView.setText(R.string.live_setting_tips_playback)
                this.hasTipsText = true
            } else {
                // The forenotice text is set here without hasTipsText, so later only the
                // forenotice branch can show it.
                if (this.hasBroadcastConfig) {
                    this.tipsView.setText(R.string.live_setting_tips_forenotice)
                } else if (!LiveUtils.isFeatureDisabled() && !this.isGiftSettingOpen()) {
                    BeautyConfig.showGuide(this.viewModel, toolKey, this.containerView, false)
                    return@Observer
                }
            }
            // The tip logic runs when BeautyConfig is enabled or when the container or the tip is
            // not visible; a tip already on screen inline is left alone.
            if (BeautyConfig.isEnabled() || !UIUtils.isViewVisible(this.containerView) || !UIUtils.isViewVisible(this.tipsView)) {
                run {
                    val challengeTips = LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value
                    // the challenge guide is shown in place of the setting tips
                    if (challengeTips.showChallenge
                            && (this.viewModel.micEnabled.value == true || !BubbleGuideHelper.isBubbleGuideShown())) {
                        val optimize = LiveSettingKeys.START_LIVE_CHALLENGE_DETAIL_OPTIMIZE.value
                        if (optimize == 0) {
                            // return@run leaves only this block, so the dot logic below still
                            // runs.
                            return@run
                        }
                    }
                    val default = LivePluginProperties.HAS_SHOW_GUIDE_AUTO_COVER_TIPS.value
                    // Tips are considered if the cover-tips guide was already shown, or if the
                    // room type is neither SCREEN_RECORD nor THIRD_PARTY.
                    if (default || this.viewModel.roomType.value != LiveMode.SCREEN_RECORD && this.viewModel.roomType.value != LiveMode.THIRD_PARTY) {
                        // The tip shows when the one-shot tips flag is set and there is tip text,
                        // or whenever the tips guide is enabled, which overrides the text.
                        if (LivePluginProperties.LIVE_START_SETTTING_TIPS_SHOW.value && this.hasTipsText || LiveUtils.isTipsGuideEnabled()) {
                            if (LiveUtils.isTipsGuideEnabled()) {
                                if (LivePluginProperties.LIVE_START_SETTTING_TIPS_SHOW.value && this.hasTipsText) {
                                    this.tipsView.setText(R.string.live_setting_tips_guide_with_content)
                                } else {
                                    this.tipsView.setText(R.string.live_setting_tips_guide)
                                }
                                LivePluginProperties.LIVE_BUBBLE_GUIDE_SHOWN.value = true
                            }
                            this.showTips()
                        } else if (!LivePluginProperties.LIVE_SETTING_FORENOTICE_TIPS_SHOW.value || !this.hasBroadcastConfig) {
                            UIUtils.setViewVisibility(this.tipsView, View.GONE)
                        } else {
                            this.forenoticeState = 1
                            this.tipsView.setText(R.string.live_setting_tips_forenotice)
                            // The focus listener clears the forenotice flag again if focus arrives
                            // while the forenotice text is still shown, and it tracks the mask
                            // impression.
                            this.tipsView.onFocusChangeListener = View.OnFocusChangeListener { view, focus ->
                                if (focus) {
                                    val map = HashMap<String, String>()
                                    map["enter_from"] = "live_take_page"
                                    if (this.tipsView.getText().toString() == this.context.getString(R.string.live_setting_tips_forenotice)) {
                                        LivePluginProperties.LIVE_SETTING_FORENOTICE_TIPS_SHOW.value = false
                                    }
                                    EventTracker.getInstance().track("livesdk_anchor_publish_forenoticepage_mask_show", map)
                                }
                            }
                            // Posting defers the focus request until the current message is
                            // handled, so it fires after the listener is attached.
                            this.tipsView.post {
                                this.tipsView.requestFocus()
                            }
                            this.showTips()
                            // Cleared right away, so the forenotice tip appears at most once even
                            // if focus never arrives.
                            LivePluginProperties.LIVE_SETTING_FORENOTICE_TIPS_SHOW.value = false
                        }
                    }
                }
            }
            // Dot precedence: the start-setting dot flag with tip text, then the forenotice dot
            // flag with a broadcast config (this also sets dotMode 1), then the dot guide, then
            // the gift dot flag when gift setting is open. Otherwise the dot is hidden.
            if (!LivePluginProperties.LIVE_START_SETTTING_DOT_SHOW.value || !this.hasTipsText) {
                if (!LivePluginProperties.LIVE_SETTING_FORENOTICE_DOT_SHOW.value || !this.hasBroadcastConfig) {
                    if (LiveUtils.isDotGuideEnabled()) {
                        this.dotView.visibility = View.VISIBLE
                    } else {
                        if (this.isGiftSettingOpen()) {
                            val default = LivePluginProperties.LIVE_START_SETTTING_DOT_SHOW_FOR_GIFT.value
                            if (default) {
                                this.dotView.visibility = View.VISIBLE
                            } else {
                                this.dotView.visibility = View.GONE
                            }
                        } else {
                            this.dotView.visibility = View.GONE
                        }
                    }
                } else {
                    this.dotView.visibility = View.VISIBLE
                    this.dotMode = 1
                }
            } else {
                this.dotView.visibility = View.VISIBLE
            }
            BeautyConfig.showGuide(this.viewModel, toolKey, this.containerView, true)
        })
        // Clearing first disposes any earlier subscription, so a repeated onCreate does not
        // deliver each KeyEvent2 twice.
        this.disposables.clear()
        this.disposables.add(EventBus.get().toObservable(KeyEvent2::class.java)
                .subscribe {
                    if (it is KeyEvent2) {
                        this.onEvent(it)
                    }
                })
    }

    /**
     * Removes a pending auto-hide and disposes the EventBus subscription, so neither runs after
     * the widget is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.containerView.removeCallbacks(hideTask)
        this.disposables.clear()
    }

    /**
     * Reacts only to events addressed to "SETTING". Other keys are ignored, and a match only shows
     * the dot, never hides it.
     */
    fun onEvent(event: KeyEvent2) {
        if (!StringUtils.equal(event.toolKey, toolKey)) {
            return
        }
        this.dotView.visibility = View.VISIBLE
    }

    /**
     * With BeautyConfig enabled, the text is forwarded without newlines for another view to show.
     * Otherwise the one-shot tips flag is cleared and the bubble is animated in place. In both
     * cases countData gets 2 and the tip hides after 5000ms.
     */
    fun showTips() {
        if (BeautyConfig.isEnabled()) {
            val text = this.tipsView.text
            if (text != null) {
                EventBus.get().post(SettingTipEvent(toolKey, text.toString().replace("\n", "")))
            }
        } else {
            LivePluginProperties.LIVE_START_SETTTING_TIPS_SHOW.value = false
            UIUtils.setViewVisibility(this.tipsView, View.VISIBLE)
            animator.start()
        }
        viewModel.countData.postValue(2)
        // Each call posts another hideTask; an earlier pending one is not removed, so the first
        // timer decides when the tip hides.
        this.containerView.postDelayed(hideTask, 5000L)
    }

    /**
     * The counterpart of showTips for each mode: either a visibility event is posted, or the
     * bubble is hidden and a running animation is cancelled.
     */
    fun hideTips() {
        if (BeautyConfig.isEnabled()) {
            EventBus.get().post(SettingVisibilityEvent(toolKey))
        } else {
            UIUtils.setViewVisibility(this.tipsView, View.GONE)
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }

    // copies the backup play-back flag and tells whether any setting entry is available
    fun hasSettingEntries(): Boolean {
        // LIVE_GEN_PLAY_SHOW is restored from the copy written with each result. Any one of the
        // five conditions is enough to return true.
        LivePluginProperties.LIVE_GEN_PLAY_SHOW.value = LivePluginProperties.LIVE_GEN_PLAY_BACKUP_SHOW.value
        return LivePluginProperties.LIVE_RECORD_SHOW.value
                || LivePluginProperties.LIVE_GEN_PLAY_SHOW.value
                || this.hasBroadcastConfig
                || isGiftSettingOpen()
                || LiveUtils.isFeatureDisabled()
    }

    /**
     * In BeautyConfig mode showTips does not clear the one-shot tips flag, so pausing clears it
     * here and the forwarded tip does not appear again.
     */
    override fun onPause() {
        hideTips()
        if (BeautyConfig.isEnabled()) {
            LivePluginProperties.LIVE_START_SETTTING_TIPS_SHOW.value = false
        }
        super.onPause()
    }

    /**
     * Only the stored value 1 counts as open; null, 0 and the mapped value 3 all give false.
     */
    fun isGiftSettingOpen(): Boolean {
        val giftOpen = LivePluginProperties.LIVE_SETTING_GIFT_OPEN.value
        return if (giftOpen != null) {
            1 == giftOpen
        } else {
            false
        }
    }

    /**
     * The same "SETTING" name as in the annotation. It tags the events this widget posts and
     * filters the KeyEvent2 events it receives.
     */
    internal companion object {
        @JvmStatic
        val toolKey: String
            get() = "SETTING"
    }
}

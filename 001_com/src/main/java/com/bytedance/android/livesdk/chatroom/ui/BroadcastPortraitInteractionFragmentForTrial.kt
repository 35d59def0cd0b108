/*
 * Adapts the anchor portrait interaction screen for trial broadcasts, choosing layout and views by
 * TrialBroadcastHelper.isTrialBroadcast(). onCreateView inflates a trial-specific layout.
 * initViews then either styles the welcome text and count-down view for a trial or hides the
 * welcome text. setupTrialWidget loads a LiveRoomTrialBroadcastWidget only during a trial, and in
 * trial mode onCreate subscribes to LiveRealStartEvent so that onLiveRealStart can map each event
 * to the widget's verify status. Every method first calls PatchProxy.proxy with
 * changeQuickRedirect and returns early when that call reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.DisposeConverters
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventCenter
import com.bytedance.android.livesdk.chatroom.broadcast.AnchorPortraitInteractionFragment
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomTrialBroadcastWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.event.LiveRealStartEvent
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.widget.NoMoreSpaceTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BroadcastPortraitInteractionFragmentForTrial : AnchorPortraitInteractionFragment() {

    /**
     * Set only by setupTrialWidget during a trial; it stays null otherwise, which makes the status
     * writes in onLiveRealStart no-ops.
     */
    private var trialWidget: LiveRoomTrialBroadcastWidget? = null
    /**
     * Shown with a title in trial mode and set to GONE otherwise by initViews; onEvent later
     * toggles it.
     */
    private var welcomeTextView: NoMoreSpaceTextView? = null
    private var trialContainer: View? = null

    override fun initViews(contentView: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(contentView),
                this,
                changeQuickRedirect,
                false,
                21509
            ).isSupported
        ) return

        super.initViews(contentView)

        trialContainer = contentView?.findViewById(R.id.live_trial_container)
        welcomeTextView = contentView?.findViewById(R.id.welcome_text_view)
        // The cast requires the container's parent to supply RelativeLayout params; a missing
        // container yields null, and the margin and rule steps are then skipped.
        val layoutParams = trialContainer?.layoutParams as RelativeLayout.LayoutParams?
        if (TrialBroadcastHelper.getInstance().isTrialBroadcast()) {
            welcomeTextView?.visibility = View.VISIBLE
            val textView = welcomeTextView
            // A non-empty value from the remote setting overrides the built-in welcome string
            // resource.
            if (TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_FAKE_WELCOME_TITLE.value)) {
                textView?.setText(ResourceUtils.getAppString(R.string.live_trial_welcome_title))
            } else {
                textView?.setText(LiveSettingKeys.LIVE_ANCHOR_FAKE_WELCOME_TITLE.value)
            }
            // On the trial path only the margin is set; the ALIGN_PARENT_BOTTOM rule is added only
            // on the non-trial path.
            layoutParams?.bottomMargin = DisplayUtils.dpToPxInt(6)

            mCountDownView.setBackgroundResource(R.drawable.live_trial_count_down_bg)

            // Width and height are written to the existing params object with the same 157dp
            // value, so the count-down view becomes square.
            mCountDownView.layoutParams.width = DensityUtils.dp2px(activity, 157f).toInt()

            mCountDownView.layoutParams.height = DensityUtils.dp2px(activity, 157f).toInt()

            mCountDownView.setSubText(TrialBroadcastHelper.getInstance().subText)

            // Returning here keeps the non-trial steps below from undoing the trial setup.
            return
        }
        welcomeTextView?.visibility = View.GONE
        // Outside a trial, GONE frees the welcome text's space and the container is pinned to the
        // parent's bottom edge.
        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

    }

    override fun setupTrialWidget(contentView: View?, savedInstanceState: Bundle?) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    contentView,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                21512
            ).isSupported
        ) return

        // The parent setup always runs first; for a non-trial broadcast nothing else happens and
        // trialWidget stays null.
        super.setupTrialWidget(contentView, savedInstanceState)

        if (!TrialBroadcastHelper.getInstance().isTrialBroadcast()) return

        trialWidget = widgetManager.load(
            R.id.live_hs_trial_container,
            LiveRoomTrialBroadcastWidget::class.java,
            false
        )

        // The widget starts UNVERIFIED with the room attached, and later LiveRealStartEvent
        // updates move it from there.
        trialWidget?.room = this.mRoom

        trialWidget?.status = LiveRoomTrialBroadcastWidget.VerifyStatus.UNVERIFIED


        // The title bar is hidden only when the trial widget has been loaded.
        contentView?.findViewById<View>(R.id.title_bar)?.visibility = View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                21505
            ).isSupported
        ) return


        super.onCreate(savedInstanceState)


        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                21506
            ).isSupported
        ) return

        if (!TrialBroadcastHelper.getInstance().isTrialBroadcast()) return
        // The subscription is bound to this fragment through both bindLifecycle and
        // DisposeConverters, so it is disposed along with the fragment; non-trial broadcasts never
        // subscribe.
        EventCenter.getInstance().subscribe(LiveRealStartEvent::class.java)
            .compose(RxUtils.bindLifecycle(this))
            .`as`(DisposeConverters.bind(this))
            .subscribe(Consumer<LiveRealStartEvent>(this::onLiveRealStart))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            21511
        )
        if (result.isSupported) {
            // When a redirect handles the call, its result is returned as the view.
            return result.result as View?
        }
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.live_fragment_broadcast_portrait_interaction_trial, container, false)

    }


    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                21510
            ).isSupported
        ) return
        super.onDestroyView()
    }

    private fun onLiveRealStart(event: LiveRealStartEvent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                21503
            ).isSupported
        ) return

        // A null event or a non-trial broadcast leaves the status unchanged.
        if (event != null && TrialBroadcastHelper.getInstance()
                .isTrialBroadcast()
        ) {
            // isVerified() takes precedence over the status/type pairs. Otherwise status 0 with
            // type 1 gives MANUAL_SUBMIT and status 3 with type 0 gives UNVERIFIED, while any
            // other pair, e.g. status 3 with type 1, keeps the current status.
            if (event.isVerified()) {
                trialWidget?.status = LiveRoomTrialBroadcastWidget.VerifyStatus.VERIFIED
            } else if (event.status == 0 && event.type == 1) {
                trialWidget?.status =
                    LiveRoomTrialBroadcastWidget.VerifyStatus.MANUAL_SUBMIT
            } else if (event.status == 3 && event.type == 0) {
                trialWidget?.status = LiveRoomTrialBroadcastWidget.VerifyStatus.UNVERIFIED
            }
        }
    }

    override fun onEvent(broadcastStatusEvent: BroadcastStatusEvent?) {

        if (PatchProxy.proxy(
                arrayOf<Any?>(broadcastStatusEvent),
                this,
                changeQuickRedirect,
                false,
                21507
            ).isSupported
        ) return

        super.onEvent(broadcastStatusEvent)

        // The parent still receives a null event; only the welcome view update is skipped.
        if (broadcastStatusEvent == null) return

        // INVISIBLE keeps the welcome text's space in the layout while hidden, so neighbouring
        // views do not shift.
        welcomeTextView?.visibility = if (broadcastStatusEvent.hidden) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        /**
         * Read by the PatchProxy.proxy check in every method of this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

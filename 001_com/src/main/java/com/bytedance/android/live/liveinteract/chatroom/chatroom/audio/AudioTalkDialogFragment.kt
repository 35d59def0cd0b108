/*
 * Builds a two-page pager dialog for an audio talk session. Its top bar holds two tabs, a settings
 * button and an end-talk button, plus either an anchor control group or a link-state label.
 * onCreateView inflates the pager and picks the page fragments from an invite setting and the
 * current room owner, then wires the tabs to the pager. For non-anchors it registers
 * linkStateListener on LinkPlayerState so the label follows states 0, 1 and 2, and onDetach
 * removes that observer. Clicks go to small listener classes that open settings, confirm ending
 * the talk through AudioTalkService, or change the link status.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.contract.AudioTalkDialogContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.dialog.AudioTalkSettingDialog
import com.bytedance.android.live.liveinteract.plantform.base.Callback
import com.bytedance.android.live.liveinteract.plantform.constant.LinkActionType
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.widget.LiveDialog
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AudioTalkDialogFragment : AudioTalkDialogContract.View() {
    lateinit var rootView: View
    lateinit var topBarView: ViewGroup
    lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Assigned only in onCreateView when the invite setting is on and the owner's secret is not 1,
     * so each read of this field and inviteDialogFragment sits behind that same check.
     */
    lateinit var applyDialogFragment: AudioTalkApplyDialogFragment
    lateinit var inviteDialogFragment: AudioTalkInviteDialogFragment
    /**
     * Only ever cleared, in onDestroyView after super.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Read once in onCreateView to choose between the anchor controls and the link-state label, so
     * it must be set before the view is created to take effect.
     */
    var isAnchor = false
    /**
     * Replaced by a new AudioTalkSettingDialog on each settings click; the previous one is not
     * closed here.
     */
    var settingDialog: AudioTalkSettingDialog? = null
    /**
     * Applied right after the adapter is set, but onCreateView then switches to page 1 when the
     * service reports an empty apply list, so this value holds only when that list is null or
     * non-empty.
     */
    var initialPage = 0
    lateinit var viewPager: ViewPager

    /**
     * Fixed dialog height; the title is empty and getTopBar supplies the header instead.
     */
    override fun getDialogHeight(): Float = 432F

    override fun getTitle(): String = ""

    /**
     * Like most methods here, asks PatchProxy.proxy first and returns its result when isSupported
     * is true. Otherwise returns topBarView, which is assigned inside onCreateView, so calling
     * this earlier throws on the lateinit field.
     */
    override fun getTopBar(): ViewGroup {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 10937)
        if (result.isSupported) {
            return result.result as ViewGroup
        }
        return this.topBarView
    }

    /**
     * Keeps the link-state label text in step with LinkPlayerState: 0, 1 and 2 each map to their
     * own string, while null or any other value leaves the current text. It is registered in
     * onCreateView only for non-anchors and removed in onDetach.
     */
    private val linkStateListener: Observer2<Int> = object : Observer2<Int> {
        private val redirect: ChangeQuickRedirect? = null

        override fun onChanged2(linkState: Int?) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf(linkState), this, patchRedirect, false, 10912).isSupported)) {
                return
            } else if (linkState != null && linkState == 0) {
                topBarView.findViewById<TextView>(2131165442).setText(2131572526)
                return
            } else if (linkState != null && linkState == 1) {
                topBarView.findViewById<TextView>(2131165442).setText(2131570814)
                return
            } else if (linkState == null) {
                return
            } else {
                if (linkState == 2) {
                    topBarView.findViewById<TextView>(2131165442).setText(
                            2131571319)
                }
            }
        }
    }
    /**
     * When set, onCreateView writes the audio talk dot entry into it; when null that step is
     * skipped.
     */
    var dataCenter: DataCenter? = null

    /**
     * Handed to the apply page so that page can move the pager. A null position is ignored;
     * otherwise the pager jumps to that index, for example 1 shows the second page.
     */
    var pageSelectCallback: Callback<Int> = object : Callback<Int> {

        private val redirect: ChangeQuickRedirect? = null

        override fun onResult(position: Int?) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 10913).isSupported)) {
                return
            }
            position?.run {
                viewPager.currentItem = this
            }
        }
    }

    /**
     * Order matters here: the pager gets its adapter before currentItem and before the tabs are
     * linked, and the empty-apply-list check runs last so it can override initialPage.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, redirect, false, 10926)
        if (result.isSupported) {
            return result.result as View
        }
        rootView = inflater.inflate(2131692969, container, false)
        viewPager = rootView.findViewById(2131177620)
        val roomService = ServiceManager.getService(RoomService::class.java)
        val currentRoom = roomService.currentRoom
        // A missing room or owner makes this comparison false, so the invite pages are used unless
        // the owner's secret is exactly 1 or the setting is off.
        val isPrUser = currentRoom?.owner?.secret == 1
        if ((LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value as Boolean) && !isPrUser) {
            applyDialogFragment = AudioTalkApplyDialogFragment.newInstance(mDialog, pageSelectCallback)
            inviteDialogFragment = AudioTalkInviteDialogFragment.newInstance(mDialog)
        }

        // Always reports two pages. With the invite pages enabled, position 0 returns the apply
        // fragment and 1 the invite fragment; otherwise each getItem call builds a new
        // AudioTalkListDialogFragment for that position.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {

            private val redirect: ChangeQuickRedirect? = null

            override fun getCount(): Int {
                return 2
            }

            override fun getItem(position: Int): Fragment {
                val patchResult = PatchProxy.proxy(arrayOf(position), this, redirect, false, 10914)
                if (patchResult.isSupported) {
                    return patchResult.result as Fragment
                }
                // Evaluates the same condition as the fragment creation above, which is what lets
                // it return the lateinit fragments.
                val isPrUser = currentRoom?.owner?.secret == 1
                return if ((LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value as Boolean) && !isPrUser) {
                    if (position == 0) {
                        applyDialogFragment
                    } else {
                        inviteDialogFragment
                    }
                } else {
                    AudioTalkListDialogFragment.newInstance(mDialog, position)
                }
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            private val redirect: ChangeQuickRedirect? = null

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Logs an invite-button-show event when page 0 is selected and the apply page reports
            // inviteButtonShown, or page 1 is selected and the invite page does. The room is
            // fetched again from RoomService at selection time.
            override fun onPageSelected(position: Int) {
                val patchRedirect = redirect
                if (patchRedirect != null
                        && (PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 10915).isSupported)) {
                    return
                }
                val isPrUser = currentRoom?.owner?.secret == 1
                if ((LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value as Boolean) && !isPrUser) {
                    val room = ServiceManager.getService(RoomService::class.java).currentRoom
                    if (position == 0 && applyDialogFragment.inviteButtonShown) {
                        val map = HashMap<String, String>()
                        // live_type is voice_live for an audio room and video_live otherwise. A
                        // null owner yields the text "null" here because toString on a nullable
                        // value returns that string.
                        map["live_type"] = if (room!!.isLiveTypeAudio) "voice_live" else "video_live"
                        map["anchor_id"] = room.owner?.id.toString()
                        map["room_id"] = room.id.toString()
                        // request_page tells the two pages apart in the same event name: apply for
                        // page 0, invite for page 1.
                        map["request_page"] = "apply"
                        EventTracker.inst().sendLog("livesdk_anchor_invite_user_button_show", map)
                    }
                    if (position == 1 && inviteDialogFragment.inviteButtonShown) {
                        val map = HashMap<String, String>()
                        map["live_type"] = if (room!!.isLiveTypeAudio) "voice_live" else "video_live"
                        map["anchor_id"] = room.owner?.id.toString()
                        map["room_id"] = room.id.toString()
                        map["request_page"] = "invite"
                        EventTracker.inst().sendLog("livesdk_anchor_invite_user_button_show", map)
                    }
                }
            }
        })
        // The adapter must be set before currentItem, because ViewPager ignores a current-item
        // request while it has no adapter.
        viewPager.setAdapter(pagerAdapter)
        viewPager.currentItem = initialPage
        // The whole top bar, its tabs, buttons and link-state wiring, is built only when
        // PatchProxy does not take over this step.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 10941).isSupported) {
            topBarView = LayoutInflater.from(context).inflate(
                    2131692973, null) as ViewGroup
            val tabLayout = topBarView.findViewById<TabLayout>(2131174895)
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.addTab(tabLayout.newTab())
            // Links the tabs to the pager so that selecting a tab and swiping stay in step; tab
            // texts are set after this call so they land on the tabs that remain linked.
            tabLayout.setupWithViewPager(viewPager)
            // The same string is used as both text and tag for each tab.
            tabLayout.getTabAt(0)
                    ?.setText(ResourceUtils.getAppString(2131570911))
                    ?.setTag(ResourceUtils.getAppString(2131570911))
            tabLayout.getTabAt(1)
                    ?.setText(ResourceUtils.getAppString(2131570913))
                    ?.setTag(ResourceUtils.getAppString(2131570913))
            // The settings and end-talk buttons get listeners holding this fragment, which they
            // use for its context, its dialog and settingDialog.
            topBarView.findViewById<TextView>(2131174062).setOnClickListener(
                    SettingClickListener(
                            this))
            topBarView.findViewById<TextView>(2131166073).setOnClickListener(EndTalkClickListener(this))
            // Anchors see the control group and no link-state label; everyone else sees the label,
            // which then gets its text, a click listener and the state observer.
            if (isAnchor) {
                topBarView.findViewById<LinearLayout>(2131165531).visibility = View.VISIBLE
                topBarView.findViewById<TextView>(2131165442).visibility = View.GONE
            } else {
                topBarView.findViewById<LinearLayout>(2131165531).visibility = View.GONE
                topBarView.findViewById<TextView>(2131165442).visibility = View.VISIBLE

                if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 10928).isSupported) {

                    // Seeds the label from the state at creation time; values other than 0, 1 or 2
                    // leave the text from the layout.
                    when (LinkPlayerState.inst().value) {
                        0 -> {
                            topBarView.findViewById<TextView>(2131165442).setText(
                                    2131572526)
                        }
                        1 -> {
                            topBarView.findViewById<TextView>(2131165442).setText(
                                    2131570814)
                        }
                        2 -> {
                            topBarView.findViewById<TextView>(2131165442).setText(
                                    2131571319)
                        }
                    }
                    // The shared listener reads LinkPlayerState at click time, so the action
                    // always matches the current state, not the one shown at creation.
                    topBarView.findViewById<TextView>(2131165442).setOnClickListener(
                            LinkStateClickListener.instance)
                    // Added only on this non-anchor path; onDetach removes it.
                    LinkPlayerState.inst().addObserver(linkStateListener)
                }
            }
        }


        // Both calls are skipped when their holder is null: the data center entry and the service
        // refresh.
        dataCenter?.put("data_audio_talk_dot_with_number_show", "")
        AudioTalkService.service?.refresh()
        // an empty list opens the second page
        val applyList = AudioTalkService.service?.platformCore?.applyList
        // A null list leaves initialPage in place; only a list of size 0 moves the pager to page
        // 1.
        if (applyList != null && applyList.size == 0) {
            viewPager.currentItem = 1
        }
        return rootView
    }

    /**
     * Adds nothing beyond the PatchProxy check before forwarding to super.
     */
    override fun onDestroy() {
        val patchRedirect = redirect
        if (patchRedirect != null && (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 10935).isSupported)) {
            return
        } else {
            super.onDestroy()
        }
    }

    override fun onDestroyView() {
        val patchRedirect = redirect
        if (patchRedirect != null
                && (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 10939).isSupported)) {
            return
        }
        super.onDestroyView()
        // Clearing viewCache follows super.onDestroyView and is itself skipped when PatchProxy
        // takes over that step.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, redirect, false, 10918).isSupported) {
            viewCache?.clear()
        }
    }

    override fun onDetach() {
        val patchRedirect = redirect
        if (patchRedirect != null
                && (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 10938).isSupported)) {
            return
        }
        super.onDetach()
        // Unregisters linkStateListener so LinkPlayerState stops calling into this fragment once
        // it is detached.
        LinkPlayerState.inst().removeObserver(linkStateListener)
    }

    /**
     * Shows a non-cancelable alert with two buttons: button 0 only closes the alert, and button 1
     * closes it and stops the service. The fragment's own dialog is dismissed right away, without
     * waiting for the answer.
     */
    internal class EndTalkClickListener(private val fragment: AudioTalkDialogFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 10911).isSupported)) {
                return
            }
            // Uses the fragment's class-level redirect, not this listener's, for the alert step.
            if (!PatchProxy.proxy(arrayOf<Any?>(), fragment, AudioTalkDialogFragment.redirect, false, 10920).isSupported) {
                LiveDialog.AlertDialogBuilder(fragment.context).setStyle(5).setTitle(
                        2131569950).setMessage(2131569951).setButton(0, 2131570079, DismissDialogClickListener.instance).setButton(1, 2131571314, ConfirmEndClickListener.instance).setCancelable(false).show()
            }
            fragment.mDialog?.dismiss()
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens a new AudioTalkSettingDialog for the current room. Nothing happens when there is no
     * current room or the fragment has no context.
     */
    internal class SettingClickListener(private val fragment: AudioTalkDialogFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 10910).isSupported)) {
                return
            }
            val roomService = ServiceManager.getService(RoomService::class.java)
            val currentRoom = roomService.currentRoom
            currentRoom?.run {
                fragment.context?.run {
                    fragment.settingDialog = AudioTalkSettingDialog(currentRoom, this)
                    fragment.settingDialog?.show()
                }
            }
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A single shared instance with no state. State 0 asks the service to set the link status with
     * APPLY, state 1 resets the service, and state 2 sets it with LEAVE; any other value does
     * nothing.
     */
    internal class LinkStateClickListener private constructor() : View.OnClickListener {

        override fun onClick(v: View?) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 10909).isSupported)) {
                return
            }

            when (LinkPlayerState.inst().value) {
                0 -> AudioTalkService.service?.setLinkStatus(-1,
                        LinkActionType.APPLY)
                1 -> AudioTalkService.service?.reset()
                2 -> {
                    AudioTalkService.service?.setLinkStatus(-1,
                            LinkActionType.LEAVE)
                }
            }
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
            val instance = LinkStateClickListener()
        }
    }

    /**
     * Shared instance used by the end-talk alert's confirm button; it closes the alert before
     * stopping the service.
     */
    internal class ConfirmEndClickListener private constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, patchRedirect, false, 10917).isSupported)) {
                return
            }
            dialog?.dismiss()
            AudioTalkService.service?.stop()
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
            val instance = ConfirmEndClickListener()
        }
    }

    /**
     * Shared instance used by the end-talk alert's other button; it only closes the alert and
     * leaves the session running.
     */
    internal class DismissDialogClickListener private constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            val patchRedirect = redirect
            if (patchRedirect != null
                    && (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, patchRedirect, false, 10916).isSupported)) {
                return
            }
            dialog?.dismiss()
        }

        companion object {
            @JvmField
            var redirect: ChangeQuickRedirect? = null
            val instance = DismissDialogClickListener()
        }
    }

    /**
     * Class-level redirect passed to PatchProxy.proxy by the fragment's own methods and by
     * EndTalkClickListener.
     */
    companion object {

        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}

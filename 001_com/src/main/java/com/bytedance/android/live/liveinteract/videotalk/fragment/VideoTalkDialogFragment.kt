/*
 * Shows the anchor's video talk lists in a pager of one or two pages: the apply page always, and
 * the invite page only when getInvitePageConfig allows it. Each page is a RecyclerView backed by
 * applyAdapter or inviteAdapter, and its empty text sits in emptyViews under the same page index.
 * Once the view exists, the presenter is asked to load each page. Its callbacks replace that
 * adapter's users and update the empty text, and its errors go back to the presenter before a
 * toast is shown. Build the fragment with newInstance, since that is the only place dataCenter,
 * room and presenter get set.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter.InteractAudienceViewHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.contract.VideoTalkDialogListContract
import com.bytedance.android.live.liveinteract.videotalk.dialog.VideoTalkSettingDialog
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl
import com.bytedance.android.live.liveinteract.videotalk.presenter.VideoTalkDialogListPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * The anchor's video talk page of the link dialog, once the room's audience link is on: the apply
 * page lists the viewers who asked to talk (the guests), the invite page the followers the anchor
 * may ask (shown while the invite setting is on and the anchor's account is not private). Each list
 * comes from VideoTalkDialogListPresenter; the foot's button shares the room to invite friends, the
 * title's Settings opens the audience link settings.
 */
class VideoTalkDialogFragment : VideoTalkDialogListContract.View() {

    /** Whether a page is shown (and its exposure logged by PageSelectListener). */
    class PageConfig(@JvmField val enabled: Boolean)

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null

        const val PAGE_APPLY = 0
        const val PAGE_INVITE = 1

        /**
         * Sets the fields before the fragment is attached. The presenter gets the room read from
         * the data center under "data_room", and that room is null when dataCenter is null.
         */
        @JvmStatic
        fun newInstance(dialogView: InteractDialogCallbackContract.DialogView?, dataCenter: DataCenter?, position: Int): VideoTalkDialogFragment {
            val fragment = VideoTalkDialogFragment()
            fragment.dialogView = dialogView
            fragment.dataCenter = dataCenter
            fragment.room = dataCenter?.get<Room>("data_room")
            fragment.startPage = position
            fragment.presenter = VideoTalkDialogListPresenter(fragment, fragment.room)
            // the room's talk: its guest queue, link controller and audience link
            VideoTalkServiceImpl.attach(dataCenter)
            return fragment
        }
    }

    var dataCenter: DataCenter? = null
    var room: Room? = null
    var settingDialog: VideoTalkSettingDialog? = null
    /**
     * The page the pager opens on, which onCreateView clamps to the pages that exist.
     */
    var startPage = PAGE_APPLY
    /** The anchor's link state as the server last told it. */
    var linkStatus: InteractStatus? = null

    val applyAdapter = UserAdapter()
    val inviteAdapter = UserAdapter()
    private var pager: ViewPager? = null
    /**
     * Indexed by page constant and filled only when the pager instantiates that page. Until then
     * showEmpty leaves the page alone.
     */
    private val emptyViews = arrayOfNulls<TextView>(2)

    private val isSecret: Boolean
        get() = room?.owner?.secret == 1

    fun getApplyPageConfig() = PageConfig(true)

    /**
     * Both the setting and the owner's secret flag decide this. With the setting on and secret ==
     * 1, the fragment shows only the apply page.
     */
    fun getInvitePageConfig() = PageConfig(LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value && !isSecret)

    override fun getDimRatio() = 432f

    override fun getTitle(): String = if (context != null) getString(R.string.ttlive_video_talk_title)
            else ResourceUtils.getAppString(R.string.ttlive_video_talk_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ttlive_fragment_video_talk, container, false)
        // The apply adapter is always at index 0 and the invite adapter at index 1, so pager
        // positions match PAGE_APPLY and PAGE_INVITE.
        val pages = if (getInvitePageConfig().enabled) listOf(applyAdapter, inviteAdapter) else listOf(applyAdapter)
        val pager = view.findViewById<ViewPager>(R.id.video_talk_pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(page: View, item: Any) = page === item

            // Any position other than PAGE_APPLY gets the invite title.
            override fun getPageTitle(position: Int): CharSequence = getString(
                    if (position == PAGE_APPLY) R.string.ttlive_video_talk_apply_page else R.string.ttlive_video_talk_invite_page)

            override fun instantiateItem(parent: ViewGroup, position: Int): Any {
                val page = inflater.inflate(R.layout.ttlive_page_video_talk_list, parent, false)
                val list = page.findViewById<RecyclerView>(R.id.video_talk_list)
                list.layoutManager = LinearLayoutManager(parent.context)
                list.adapter = pages[position]
                emptyViews[position] = page.findViewById(R.id.video_talk_empty)
                // A list can arrive before its page is created, so the empty text is set from the
                // users the adapter already holds.
                showEmpty(position)
                parent.addView(page)
                return page
            }

            override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
                parent.removeView(item as View)
            }
        }
        pager.addOnPageChangeListener(PageSelectListener(this, isSecret))
        // With one page, a startPage of PAGE_INVITE (1) becomes 0. A negative value also becomes
        // 0.
        pager.currentItem = startPage.coerceIn(0, pages.size - 1)
        this.pager = pager
        view.findViewById<View>(R.id.video_talk_setting).setOnClickListener(SettingClickListener(this))
        view.findViewById<View>(R.id.video_talk_invite_friends).setOnClickListener {
            // The current page index is passed to the presenter, and only while the fragment has
            // an activity.
            activity?.let { presenter.inviteGuest(pager.currentItem, it) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads start here, after the view exists, so their results find the adapters and pages in
        // place. The invite list is requested only when its page was built.
        presenter.loadPage(1, PAGE_APPLY, 0)
        if (getInvitePageConfig().enabled) {
            presenter.loadPage(1, PAGE_INVITE, 0)
        }
    }

    /**
     * Replaces the page's whole list rather than appending to it. A null list leaves the page
     * empty and shows its empty text.
     */
    private fun show(page: Int, list: List<LinkMicUser>?) {
        val adapter = if (page == PAGE_APPLY) applyAdapter else inviteAdapter
        adapter.users.clear()
        list?.let { adapter.users.addAll(it) }
        adapter.notifyDataSetChanged()
        showEmpty(page)
    }

    private fun showEmpty(page: Int) {
        val adapter = if (page == PAGE_APPLY) applyAdapter else inviteAdapter
        emptyViews[page]?.visibility = if (adapter.users.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The presenter handles the error first. The toast appears only while a context is attached.
     */
    private fun showError(throwable: Throwable) {
        presenter.handleError(throwable)
        if (context != null) {
            ToastUtils.showToast(context, R.string.ttlive_video_talk_load_failed)
        }
    }

    /** With the invite setting off the presenter hands the one list it loads here: the apply page's. */
    override fun onInviteListLoaded(list: List<LinkMicUser>?) = show(PAGE_APPLY, list)

    override fun onInviteListError(th: Throwable) = showError(th)

    /**
     * Followers fill the invite page, while guests and the invite list below both fill the apply
     * page.
     */
    override fun onFollowListLoaded(list: List<LinkMicUser>?) = show(PAGE_INVITE, list)

    override fun onFollowListError(th: Throwable) = showError(th)

    override fun onGuestListLoaded(list: List<LinkMicUser>?) = show(PAGE_APPLY, list)

    override fun onGuestListError(th: Throwable) = showError(th)

    /**
     * Only stored here. No view changes when the status arrives.
     */
    override fun onLinkStatusChanged(status: InteractStatus?) {
        linkStatus = status
    }

    override fun onLinkStatusError(th: Throwable) = showError(th)

    override fun onDestroyView() {
        // Dismisses the settings dialog before the view goes, so the dialog does not outlive the
        // page that opened it.
        settingDialog?.dismiss()
        super.onDestroyView()
    }

    /** The rows of one page: a viewer's avatar and name. */
    class UserAdapter : RecyclerView.Adapter<InteractAudienceViewHolder>() {
        val users = mutableListOf<LinkMicUser>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InteractAudienceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_interact_video_talk_list, parent, false))

        override fun onBindViewHolder(holder: InteractAudienceViewHolder, position: Int) {
            // A row whose LinkMicUser has no user is not bound.
            val user = users[position].user ?: return
            holder.tvName.text = user.nickName
            ImageLoader.load(holder.ivAvatar, user.avatarThumb)
            // These rows carry no action, so the holder's button stays hidden.
            holder.btn.visibility = View.GONE
        }

        override fun getItemCount() = users.size
    }
}

/*
 * Hosts a one- or two-tab pager of apply and invite lists inside an interaction dialog, plus a
 * header bar that is built separately and handed to the dialog through getContainer. newInstance
 * must set dialogView, dataCenter, the start page and the anchor flag before onCreateView runs.
 * onCreateView builds the pager, reads the room from dataCenter, inflates the header and then
 * starts an InteractPresenter whose page callback can switch tabs. For non-anchors the header
 * shows a status text fed from SessionStats through stateListener, which is registered in
 * initInteractStatus and removed in onDetach; anchors get a settings button instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment

import com.bytedance.android.livesdk.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPresenter
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService
import com.bytedance.android.live.liveinteract.plantform.base.InteractAdminService
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.utils.ClickHelper
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.android.material.tabs.TabLayout

class InteractAudienceContainerFragment : InteractDialogFragmentBaseContract.View<InteractDialogFragmentBaseContract.BasePresenter<*>>() {

    lateinit var viewPager: ViewPager
    lateinit var inviteFragment: InteractAudienceInviteFragment
    lateinit var applyFragment: InteractAudienceApplyFragment
    lateinit var pagerAdapter: FragmentPagerAdapter
    private lateinit var tabContainer: ViewGroup
    private lateinit var room: Room
    private lateinit var rootView: View

    /**
     * Start tab index from newInstance, applied once in onCreateView; ViewPager clamps an index
     * past the last page, so 1 with a single-page adapter opens page 0.
     */
    private var currentPage: Int = 0

    lateinit var interactPresenter: InteractPresenter

    private lateinit var statusText: TextView

    var isAnchor: Boolean = false
    lateinit var dataCenter: DataCenter
    /**
     * Forwards each SessionStats value to updateStatusText; it is held in a field so onDetach can
     * remove the same instance that initInteractStatus added.
     */
    private val stateListener = object : Observer2<Int> {
        override fun onChanged2(t: Int) {
            updateStatusText(t)
        }
    }

    /**
     * Maps states 0, 1 and 2 to their string resources, and any other value leaves the current
     * text unchanged. It must not run before initTabLayout assigns statusText, or the lateinit
     * access throws.
     */
    fun updateStatusText(state: Int) {
        when (state) {
            0 -> statusText.setText(R.string.ttlive_anchor_interaction_settings_button)
            1 -> statusText.setText(R.string.ttlive_anchor_interaction_refuse)
            2 -> statusText.setText(R.string.ttlive_anchor_interaction_opening)
        }
    }

    override fun getDimRatio(): Float {
        return 432f
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Returns the header inflated in initTabLayout; calling this before onCreateView throws
     * because tabContainer is still unassigned.
     */
    override fun getContainer(): ViewGroup {
        return tabContainer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.ttlive_interact_audience_container_fragment, container, false)
        viewPager = rootView.findViewById(R.id.vp_container)

        inviteFragment =
            InteractAudienceInviteFragment.newInstance(
                dialogView,
                dataCenter
            )

        applyFragment =
            InteractAudienceApplyFragment.newInstance(
                dialogView,
                dataCenter
            )

        // getCount and the tab setup below test the same condition: anchor plus the disable-invite
        // setting gives one page (apply only), otherwise two pages (apply at 0, invite at 1).
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return if (isAnchor && LiveSettingKeys.LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT.value) {
                    1
                } else {
                    2
                }
            }

            // Any position other than 0 maps to inviteFragment, and the same two instances are
            // returned on every call.
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    applyFragment
                } else {
                    inviteFragment
                }
            }
        }

        viewPager.adapter = pagerAdapter
        viewPager.currentItem = currentPage
        // The cast throws if data_room is missing or is not a Room; room has to be set here
        // because checkShowInviteList passes it to the presenter.
        room = dataCenter.get("data_room") as Room

        // Runs after the adapter is attached, so setupWithViewPager sees the final page count.
        initTabLayout()

        // Started last, so presenter callbacks find the pager, the adapter and both child
        // fragments already in place.
        checkShowInviteList()
        return rootView;
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with addObserver in initInteractStatus, so a detached fragment stops receiving
        // state changes.
        SessionStats.getInstance().removeObserver(stateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each service is looked up through its locator and skipped when absent; clearLink and
        // reset run every time the view is created.
        if (AnchorService.LOCATOR.getInstance() != null) {
            AnchorService.LOCATOR.getInstance()?.clearLink()
        }
        if (InteractAdminService.LOCATOR.getInstance() != null) {
            InteractAdminService.LOCATOR.getInstance()?.reset()
        }
        dataCenter.put("data_interact_number_dot_show", "")

    }

    private fun initTabLayout() {
        // Inflated with no parent because the dialog, not this fragment's root, hosts the header.
        tabContainer = LayoutInflater.from(context).inflate(R.layout.ttlive_interact_audience_tab_layout, null) as ViewGroup
        val tabLayout = tabContainer.findViewById<TabLayout>(R.id.tablayout_container)

        tabLayout.addTab(tabLayout.newTab())

        if (!(isAnchor && LiveSettingKeys.LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT.value)) {
            tabLayout.addTab(tabLayout.newTab())
        }

        tabLayout.setupWithViewPager(viewPager)

        // Tab 0 is the apply page. Tab 1 exists only in the two-page case, which is why its text
        // and tag are guarded by the same condition as getCount.
        tabLayout.getTabAt(0)!!.setText(ResourceUtils.getAppString(R.string.ttlive_apply_link))
        tabLayout.getTabAt(0)!!.setTag(ResourceUtils.getAppString(R.string.ttlive_apply_link))
        if (!(isAnchor && LiveSettingKeys.LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT.value)) {
            tabLayout.getTabAt(1)!!.setText(ResourceUtils.getAppString(R.string.ttlive_invite_link))
            tabLayout.getTabAt(1)!!.setTag(ResourceUtils.getAppString(R.string.ttlive_invite_link))
        }

        tabContainer.findViewById<TextView>(R.id.title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickHelper.recordClick(v.id)
                // The click is recorded before the check, and a click that ClickHelper reports as
                // fast against 500 returns without opening the settings dialog.
                if (ClickHelper.isFastClick(500)) {
                    return
                }

                // Orientation comes from data_is_portrait and defaults to true when unset.
                InteractAudienceSettingDialog(ServiceManager.getService(RoomService2::class.java).currentRoom, context, dataCenter.get("data_is_portrait", true)).show()
            }
        })
        tabContainer.findViewById<TextView>(R.id.title_cancel).setOnClickListener { _ ->
            val builder = AlertDialogBuilder(context)
            // The confirmation is shown and the audience dialog is dismissed straight away,
            // without waiting for the user's choice.
            builder.setStyle(5).setTitle(R.string.ttlive_end_audience_connection).setMessage(R.string.ttlive_end_audience_connection_connection_content).setRatio(2.0f)
                .setButton(0, R.string.ttlive_end_audience_connection_connection_positive_btn, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    val anchorService = AnchorService.LOCATOR.getInstance()
                    if (anchorService != null) {
                        anchorService.endLink()
                        // Only when an AnchorService exists does it end the link and push 0 into
                        // SessionStats, the value updateStatusText treats as its first state.
                        SessionStats.getInstance().onValue(0)
                    }
                })
                .setButton(1, R.string.ttlive_cancel, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
                .setCancelable(false).show()
            this.dialogView.dismiss()
        }

        val settingButton = tabContainer.findViewById<View>(R.id.title_settings)
        statusText = tabContainer.findViewById(R.id.text_interact_status)
        // Anchors get the settings button, and their status text stays hidden with no observer
        // registered.
        if (isAnchor) {
            settingButton.visibility = View.VISIBLE
            statusText.visibility = View.GONE
        } else {
            settingButton.visibility = View.GONE
            statusText.visibility = View.VISIBLE
            initInteractStatus()
        }
    }

    private fun initInteractStatus() {
        // Seeds the text from the current value before observing, so the header is correct before
        // the first change arrives.
        updateStatusText(SessionStats.getInstance().value.toInt())
        statusText.setOnClickListener { view ->
            InteractAdminService.LOCATOR.getInstance()?.linkInRoomSettingClickListener?.onClick(view)
        }

        SessionStats.getInstance().addObserver(stateListener)
    }

    private fun checkShowInviteList() {
        // nobody has applied yet, so the presenter turns the panel to the invite tab
        interactPresenter = InteractPresenter(room, object : InteractPresenter.Listener {
            override fun onLoadPage(page: Int) {
                // a page gone from its host is not turned
                if (isAdded && page < pagerAdapter.count) {
                    // With a single page, a request for page 1 fails the count check and the pager
                    // stays where it is.
                    viewPager.setCurrentItem(page)
                }
            }

            override fun onLinked(index: Int, userId: Long) {
                // index and userId are ignored; only the apply list is told that a link succeeded.
                applyFragment.onApplySuccess()
            }
        })
        // Results arrive later through the listener above, possibly as an onLoadPage call that
        // switches the tab.
        interactPresenter.loadList()
    }

    companion object {

        @JvmStatic
        fun newInstance(dialogView: InteractDialogCallbackContract.DialogView, dataCenter: DataCenter, page: Int): InteractAudienceContainerFragment {
            val fragment = InteractAudienceContainerFragment()
            fragment.dialogView = dialogView
            fragment.dataCenter = dataCenter
            fragment.currentPage = page
            fragment.isAnchor = dataCenter.get("data_is_anchor", false)
            return fragment
        }
    }
}

package com.bytedance.android.livesdk.rank.view.vip

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege
import com.bytedance.android.livesdk.rank.presenter.VipRankPresenter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

/**
 * The room's VIP rank page: the viewer's own VIP bar ([VipRankTopBarView], for a viewer who is a VIP),
 * then the room's VIP users ([VipRankPresenter]'s list), or, while the room has none, the privileges a
 * VIP gets with the VIP page's entrance ([RankVipView]). The list is asked for when the page is made.
 */
class VipRankListView(context: Context, private val owner: Fragment, dataCenter: DataCenter?, isAnchor: Boolean) :
    LinearLayout(context), VipRankView {
    @JvmField
    val topBar = VipRankTopBarView(context)
    @JvmField
    val rankList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    @JvmField
    val privilegeView = RankVipView(context)
    @JvmField
    val messageView = TextView(context)
    @JvmField
    val presenter: VipRankPresenter

    init {
        orientation = VERTICAL
        topBar.dataCenter = dataCenter
        topBar.visibility = View.GONE
        privilegeView.setDataCenter(dataCenter)
        privilegeView.visibility = View.GONE
        messageView.visibility = View.GONE
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(rankList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(privilegeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val room = dataCenter?.get<Room>("data_room", null)
        presenter = VipRankPresenter(this, room?.id ?: 0L, isAnchor, dataCenter?.get<IMessageManager>("data_message_manager", null))
        // a moment after the viewer's VIP state changes, the list is asked again so that it shows there too
        presenter.callback = object : VipRankPresenter.Callback {
            override fun onDelayedAction() = presenter.onRefresh()
        }
        presenter.onRefresh()
    }

    /** The page is gone (its tab left, or the sheet closed): the room's messages no longer reach it. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.messageManager?.removeMessageListener(presenter)
    }

    override fun onVipInfoMessage(message: VIPInfoMessage) {
        val info = message.userVipInfo ?: return
        topBar.visibility = View.VISIBLE
        topBar.bindVipInfo(info)
    }

    override fun showVipPrivilegeBenefits(privileges: List<VipRankPrivilege>?) {
        privilegeView.privilegeAdapter?.updatePrivileges(privileges)
    }

    override fun showEmptyBg(background: ImageModel?) {
        privilegeView.privilegeAdapter?.updateEmptyBackground(background)
    }

    override fun showVipCurrentUserInfo(user: User?) {
        if (user?.userVipInfo == null) {
            topBar.visibility = View.GONE
            return
        }
        topBar.visibility = View.VISIBLE
        topBar.bindUser(user)
    }

    override fun showMessage(message: String?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getFragment(): Fragment = owner

    override fun hideLoading() {
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        rankList.adapter = adapter
        rankList.visibility = View.VISIBLE
        privilegeView.visibility = View.GONE
        messageView.visibility = View.GONE
    }

    override fun setAdapterWithState(adapter: RecyclerView.Adapter<*>?, state: Boolean) {
        setAdapter(adapter)
    }

    /** No VIP in the room yet: the privileges take the list's place. */
    override fun showEmptyState() {
        rankList.visibility = View.GONE
        privilegeView.visibility = View.VISIBLE
    }

    override fun showRetry() {
        showMessage(context.getString(R.string.ttlive_rank_retry))
    }

    override fun showSelfRank(visible: Boolean, dailyRankItem: DailyRankItem?, text: String?) {
    }
}

package com.bytedance.android.livesdk.rank

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.rank.contract.DailyRankCallbacks
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.presenter.RankV2Presenter
import com.bytedance.android.livesdk.rank.rankv2.style.AnchorRankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider.RankTypes
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.style.RankView
import com.bytedance.android.livesdk.rank.rankv2.types.id.RankTypeHolder
import com.bytedance.android.livesdk.rank.view.vip.VipRankListView
import com.bytedance.android.livesdk.vip.LiveParamHelper
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable

/**
 * The room's daily rank sheet: a tab for each rank the settings offer (hourly, regional, sales), over
 * the chosen rank's list in the style that the anchor's or the audience's settings give
 * ([RankStyleProvider.createRankView]). The hourly list is asked for first, another rank when its tab
 * is chosen (or when the own row asks to switch); each answer comes back through [RankV2Presenter].
 */
class DailyRankDialog : DialogFragment(), DailyRankCallbacks.DailyRankListener {
    @JvmField
    var rankListener: RankListener? = null

    /** The rank type whose list shows (its tab stands out). */
    @JvmField
    var selectedType = RankTypes.hourlyType()

    private var room: Room? = null
    private var isAnchor = false
    private var dataCenter: DataCenter? = null
    private var provider: RankStyleProvider = AudienceRankStyleProvider()
    private var presenter: RankV2Presenter? = null
    private var tabs: LinearLayout? = null
    private var content: FrameLayout? = null
    private var page: RankView? = null
    private var switches: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        provider.getBackgroundDrawable(context)?.let { root.background = it }
        tabs = LinearLayout(context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        content = FrameLayout(context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RankV2Presenter(this, room?.ownerUserId ?: 0L, room?.id ?: 0L)
        for (type in rankTypes()) {
            val tab = TextView(requireContext()).apply {
                tag = type
                gravity = Gravity.CENTER
                setText(when (type) {
                    RankTypes.regionalType() -> R.string.ttlive_rank_regional
                    RankTypes.saleType() -> R.string.ttlive_rank_sale
                    VIP_TAB -> R.string.ttlive_rank_vip
                    else -> R.string.ttlive_rank_hourly
                })
                setOnClickListener { select(type) }
            }
            tabs?.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        switches = EventBus.get().register(RankTypeHolder::class.java).subscribe { select(it.typeId) }
        select(if (selectedType in rankTypes()) selectedType else RankTypes.hourlyType())
    }

    /**
     * The hourly rank always; the regional one where the style has it; the sales rank when the settings show it;
     * the room's VIPs while the VIP program is on.
     */
    private fun rankTypes(): List<Int> {
        val types = mutableListOf(RankTypes.hourlyType())
        if (provider.hasRegionRank()) types.add(RankTypes.regionalType())
        if (RankUtils.getEnabledRankTypes(isAnchor) and RankTypes.saleType() != 0) types.add(RankTypes.saleType())
        if (LiveParamHelper.isEnabled()) types.add(VIP_TAB)
        return types
    }

    /** Chooses the tab of [type] and asks for its list. */
    fun select(type: Int) {
        selectedType = type
        val row = tabs ?: return
        for (i in 0 until row.childCount) {
            row.getChildAt(i).isSelected = row.getChildAt(i).tag == type
        }
        if (type == VIP_TAB) {
            showVipRank()
        } else if (type == RankTypes.hourlyType()) {
            presenter?.onItemSelected(provider.getStyle())
        } else {
            presenter?.onItemUpdated(type, provider.getStyle())
        }
    }

    override fun onRankLoaded(dailyRankResult: DailyRankResult) {
        show(dailyRankResult, RankTypes.hourlyType())
    }

    override fun onRankItemLoaded(dailyRankResult: DailyRankResult?, position: Int) {
        if (dailyRankResult == null) {
            showNote(R.string.ttlive_rank_retry)
        } else {
            show(dailyRankResult, position)
        }
    }

    override fun onError(exc: Exception?) {
        showNote(R.string.ttlive_rank_retry)
    }

    private fun show(result: DailyRankResult, type: Int) {
        val frame = content ?: return
        if (type != selectedType) return
        val owner = room ?: return
        page?.dismiss()
        val shown = provider.createRankView(result, owner, "live_detail", type, dataCenter, requireContext())
        page = shown
        frame.removeAllViews()
        frame.addView(shown as View, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** The room's VIPs ([VipRankListView], which asks for its own list). */
    private fun showVipRank() {
        val frame = content ?: return
        page?.dismiss()
        page = null
        frame.removeAllViews()
        frame.addView(VipRankListView(requireContext(), this, dataCenter, isAnchor),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showNote(text: Int) {
        val frame = content ?: return
        page?.dismiss()
        page = null
        frame.removeAllViews()
        frame.addView(TextView(requireContext()).apply { setText(text); gravity = Gravity.CENTER })
    }

    override fun onDestroyView() {
        page?.dismiss()
        switches?.dispose()
        presenter?.onRefresh()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "DailyRankDialog"

        /** The VIP list's tab (no rank type of the server). */
        const val VIP_TAB = -1

        /** The daily rank sheet of [room], from the anchor's side or the audience's, on the list of [rankType]. */
        @JvmStatic
        fun newInstance(room: Room?, isAnchor: Boolean, isPortrait: Boolean, dataCenter: DataCenter?, rankType: Int): DailyRankDialog {
            return DailyRankDialog().also {
                it.room = room
                it.isAnchor = isAnchor
                it.dataCenter = dataCenter
                it.provider = if (isAnchor) AnchorRankStyleProvider() else AudienceRankStyleProvider()
                it.selectedType = rankType
            }
        }
    }
}

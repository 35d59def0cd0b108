package com.bytedance.android.livesdk.rank.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's row of top viewers' heads, as the watch-user widget drives it: the viewers to show, one
 * removed by user id, the room's data center, the anchor flag, the loading state and a click on a head.
 */
abstract class AbsAudienceListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun setItems(items: MutableList<DailyRankItem>?)

    abstract fun clearItems()

    abstract fun removeItemById(id: Long)

    abstract fun setDataCenter(dataCenter: DataCenter?)

    abstract fun setAnchor(anchor: Boolean)

    abstract fun setLoading(loading: Boolean)

    abstract fun setOnClickListener(onClickListener: View.OnClickListener?)
}

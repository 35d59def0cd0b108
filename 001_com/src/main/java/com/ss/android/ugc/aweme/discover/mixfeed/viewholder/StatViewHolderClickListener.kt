/*
 * Handles a tap on a whole Stat row: it records the Stat's own scheme with LivePlayTagInfo. It
 * then reports "data" through the holder's mobCallback, which is read at click time.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.ss.android.ugc.aweme.bf.LivePlayTagInfo
import com.ss.android.ugc.aweme.discover.model.Stat

class StatViewHolderClickListener(
    private val holder: StatViewHolder,
    private val stat: Stat
) : View.OnClickListener {
    override fun onClick(v: View) {
        LivePlayTagInfo.get().record(stat.scheme)
        holder.mobCallback("data")
    }
}

/*
 * Handles a tap on a stat cell: it passes the scheme to LivePlayTagInfo's record, then reports the
 * fixed label "data" through mobCallback.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.ss.android.ugc.aweme.bf.LivePlayTagInfo

class StatTextViewHolderClickListener(
    private val scheme: String,
    private val mobCallback: (label: String) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        LivePlayTagInfo.get().record(scheme)
        mobCallback("data")
    }
}

/*
 * Handles a tap on a tag: it records the tag's scheme with LivePlayTagInfo. It then reports the
 * tag's own text as the label, not the fixed "data" that the stat listeners send.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View
import com.ss.android.ugc.aweme.bf.LivePlayTagInfo
import com.ss.android.ugc.aweme.discover.model.Tag

class TagViewHolderClickListener(
    private val tag: Tag,
    private val mobCallback: (label: String) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        LivePlayTagInfo.get().record(tag.scheme)
        mobCallback(tag.text)
    }
}

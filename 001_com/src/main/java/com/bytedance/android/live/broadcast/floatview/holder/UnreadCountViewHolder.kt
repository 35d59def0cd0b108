package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View

/** The float window's row of a link-mic message (LINK_MIC): the text the server gives it; one without text is not shown. */
class UnreadCountViewHolder(itemView: View) : GiftMessageViewHolder(itemView)

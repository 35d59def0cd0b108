package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View

/** The float window's row of a control message (the room paused, resumed or ended) (CONTROL): the text the server gives it; one without text is not shown. */
class IconMessageViewHolder(itemView: View) : GiftMessageViewHolder(itemView)

package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.live.core.widget.HSImageView

/**
 * The in-room battle's PK entry, shown while the battle widget offers a PK. Its picture shows and
 * goes at the ticks of a timer (PKAnimationImageConsumer, PKAnimationHideConsumer).
 */
class InRoomPKAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = HSImageView(context).also {
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showAnimationImage(uri: Uri?, tick: Long?) {
        image.setImageURI(uri)
        image.visibility = VISIBLE
    }

    fun hideAnimation(tick: Long?) {
        image.visibility = GONE
    }
}

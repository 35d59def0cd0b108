package com.bytedance.android.livesdk.rank.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.R

/**
 * What a rank sheet shows when its list is empty: an icon, a title, a subtitle and a button (send a
 * gift), built with the with* calls.
 */
class RankEmptyView(context: Context) : FrameLayout(context) {
    private val iconView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val buttonView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_rank_empty_view, this, true)
        iconView = findViewById(R.id.ttlive_rank_empty_icon)
        titleView = findViewById(R.id.ttlive_rank_empty_title)
        subtitleView = findViewById(R.id.ttlive_rank_empty_subtitle)
        buttonView = findViewById(R.id.ttlive_rank_empty_button)
    }

    /** Shows the button when {@code hidden} is false; a click runs the listener. */
    fun withGiftAction(hidden: Boolean, listener: View.OnClickListener?): RankEmptyView {
        buttonView.visibility = if (hidden) View.GONE else View.VISIBLE
        buttonView.setOnClickListener(listener)
        return this
    }

    fun withTitle(title: String?): RankEmptyView {
        titleView.text = title ?: ""
        return this
    }

    fun withSubtitle(subtitle: String?): RankEmptyView {
        subtitleView.text = subtitle ?: ""
        return this
    }

    fun withButtonText(text: String?): RankEmptyView {
        buttonView.text = text ?: ""
        return this
    }

    fun withIcon(resId: Int): RankEmptyView {
        iconView.setImageResource(resId)
        return this
    }

    /** A room with gifts turned off shows the button dimmed. */
    fun withGiftEnabled(enabled: Boolean): RankEmptyView {
        buttonView.alpha = if (enabled) 1f else 0.4f
        return this
    }
}

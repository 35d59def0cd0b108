/*
 * Adds a text view to the widget's content and, on each change of the presenter's found list,
 * shows or hides it and rewrites the count.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPKSearchPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/** The PK rivals panel's list part: how many anchors the search found, shown once the list has any. */
class PKRivalsPanelListWidget(private val presenter: InteractPKSearchPresenter) : LiveRecyclableWidget() {
    lateinit var countText: TextView

    override fun onLoad(vararg args: Any?) {
        super.onLoad(*args)
        // The content view must be a ViewGroup, or the cast below throws.
        countText = TextView(context)
        (contentView as ViewGroup).addView(countText)
        presenter.listData.observe(this, Observer { list ->
            countText.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The count is the presenter's total, not the list's size, and is written even while
            // the text is hidden.
            countText.text = context.getString(R.string.ttlive_pk_panel_found, presenter.total.toInt())
        })
    }
}

package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractPKSearchPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The PK rivals panel's search part: once rivals are found it names the keyword they were found for,
 * and the search box ([topView]) gives up its focus; before that, or after a failure, it shows nothing.
 */
class PKRivalsPanelSearchWidget(
    private val presenter: InteractPKSearchPresenter,
    val dialog: InteractDialogCallbackContract.DialogView,
    private val topView: View
) : LiveRecyclableWidget() {
    lateinit var searchedText: TextView

    override fun onLoad(vararg args: Any?) {
        super.onLoad(*args)
        searchedText = TextView(context)
        (contentView as ViewGroup).addView(searchedText)
        presenter.resultData.observe(this, Observer<Any?> { result ->
            searchedText.visibility = if (result == null) View.GONE else View.VISIBLE
            if (result != null) {
                searchedText.text = context.getString(R.string.ttlive_pk_panel_searched, presenter.keyword)
                topView.clearFocus()
            }
        })
    }
}

/*
 * Shows the forenotice switch under a title whose color ForenoticeStyle picks from room (dark for
 * room 0). The switch is kept in step with the presenter's selected flag.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.presenter.ForenoticePresenter
import com.bytedance.android.live.core.utils.getColorCompat
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.ies.sdk.widgets.LiveWidget

/** The forenotice's switch: whether the notice shows in the room (the presenter's selection). */
class ForenoticeEntrySwitchWidget(private val room: Int, private val presenter: ForenoticePresenter) : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_forenotice_entry_switch_widget

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.forenotice_switch_title)?.setTextColor(getColorCompat(ForenoticeStyle.create(room).titleTextColor()))
        val switch = findViewById<LiveSwitchButton>(R.id.forenotice_entry_switch)
        // The switch opens at the presenter's value, so reopening shows the last choice; each
        // toggle writes straight back to the presenter, and nothing is sent from here.
        switch.isChecked = presenter.selected
        switch.setOnCheckedChangeListener(LiveSwitchButton.OnCheckedChangeListener { _, checked -> presenter.selected = checked })
    }
}

/*
 * Links the title field with StartLiveViewModel.liveTitle, one direction at each step. The field
 * is filled once from the current value at creation, and after that every edit is pushed back to
 * the view model.
 */
package com.bytedance.android.live.broadcast.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live screen's title: what the anchor types is the broadcast's title
 * (StartLiveViewModel.liveTitle), which the room is created with.
 */
class PreviewSelectTitleWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_preview_select_title_widget

    override fun onCreate() {
        super.onCreate()
        val viewModel = ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        val title = contentView.findViewById<EditText>(R.id.start_live_title)
        // A null title leaves the field empty, and the field is filled before the watcher is
        // added, so this fill is not written back.
        title.setText(viewModel.liveTitle.value)
        title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This runs after each change, so liveTitle holds the whole current text and not
                // just the edited part.
                viewModel.liveTitle.value = s?.toString()
            }
        })
    }
}

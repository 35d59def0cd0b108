package com.bytedance.android.live.broadcast.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.BroadcastType
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.preview.PreviewCategoryProvider
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start-live screen's choice of how to go live: a button for each broadcast type offered, laid out by
 * the subclass (createView) in detail_live_type; a tap switches the screen's room type.
 */
abstract class SelectLiveTypeWidget : LiveWidget() {
    val startLiveViewModel: StartLiveViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.ttlive_select_live_type_widget

    override fun onCreate() {
        super.onCreate()
        // the types that the preview's category provider offers (by the settings), else all
        val types = DefaultServiceProvider.getInstance().serviceLocator?.getService(PreviewCategoryProvider::class.java)?.getBroadcastTypes()
        createView(types?.filterNotNull() ?: BroadcastType.values().toList(), startLiveViewModel)
    }

    abstract fun createView(buttonList: List<BroadcastType>, startLiveViewModel: StartLiveViewModel)
}

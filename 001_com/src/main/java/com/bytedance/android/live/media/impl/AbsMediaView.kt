package com.bytedance.android.live.media.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.android.live.media.impl.landscape.LandscapeMediaView
import com.bytedance.android.live.media.impl.portrait.PortraitMediaView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager

/**
 * A media room's layer over its stream: its layout holds the containers that [loadWidgets] fills
 * with the media widgets (viewer count, anchor, title...) once [attach] hands it the room's data.
 */
abstract class AbsMediaView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        FrameLayout(context, attrs, defStyleAttr) {

    /** Loads the media widgets into this view's containers; null until [attach]. */
    var widgetManager: WidgetManager? = null
        protected set

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    abstract fun getLayoutId(): Int

    /** Loads the widgets into their containers through [widgetManager]. */
    protected abstract fun loadWidgets()

    /** Shows the room that [dataCenter] holds: the widgets live as long as [fragment]. */
    fun attach(fragment: Fragment, dataCenter: DataCenter) {
        widgetManager = WidgetManager.of(fragment, this).setDataCenter(dataCenter)
        loadWidgets()
    }

    companion object {
        /** The media view for the screen's orientation (its two layouts are made only here). */
        @JvmStatic
        fun create(context: Context, landscape: Boolean): AbsMediaView {
            val type = if (landscape) LandscapeMediaView::class.java else PortraitMediaView::class.java
            val constructor = type.getDeclaredConstructor(Context::class.java, AttributeSet::class.java, Int::class.javaPrimitiveType)
            constructor.isAccessible = true
            return constructor.newInstance(context, null, 0)
        }
    }
}

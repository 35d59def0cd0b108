/*
 * Abstract LinearLayout contract for one gift row. Subclasses take a play listener, gift data,
 * combo counters and the room orientation, and drive the row's show, combo and end phases. The
 * only concrete piece is a lazily built per-id view cache, so repeated lookups skip findViewById.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.GiftPlayListener
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.PhaseCallback
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo

abstract class BaseGiftView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setGiftPlayListener(listener: GiftPlayListener)

    abstract fun resetGift()

    abstract fun showGiftInfo(callback: PhaseCallback?, comboPending: Boolean)

    abstract fun showGiftMessage(gift: ComboGiftInfo?, comboPending: Boolean)

    abstract fun setClickListener(listener: ComboListener)

    abstract fun hideCombo()

    abstract fun updateCombo(comboCount: Int, comboLeft: Int)

    abstract fun onGiftEnd()

    abstract fun onComboEnd()

    abstract fun startCombo()

    abstract fun setShowCombo(showCombo: Boolean)

    abstract fun setRoomOrientation(roomOrientation: Int)

    /**
     * The map is created on first use. Kotlin's getOrPut treats a stored null as missing, so an id
     * that findViewById cannot resolve is searched again on every call. The cast to T is
     * unchecked, so a wrong type only fails where the caller uses the result.
     */
    open fun <T : View> getCachedView(id: Int): T? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        return cachedViews!!.getOrPut(id, { findViewById(id) }) as T?

    }

    /**
     * Holds the views found by id; once cached, later calls return that same reference.
     */
    private var cachedViews: HashMap<Int, View?>? = null
}

/*
 * Holds one swappable content view inside the badge's contentContainer, with no animation or
 * margin handling: setting contentView removes the previous child and adds the new one, and
 * setting null only removes.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContentHolder @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : IconBadgeView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The added view keeps whatever layout params it already had, or defaults from
     * contentContainer.
     */
    var contentView: View? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 19541).isSupported) {
                return
            }
            // Assigning the view already held is a no-op; another view takes the old one's place.
            if (value != field) {
                this.contentContainer.removeView(field)
                if (null != value) {
                    this.contentContainer.addView(value)
                }
                field = value
            }
        }

}

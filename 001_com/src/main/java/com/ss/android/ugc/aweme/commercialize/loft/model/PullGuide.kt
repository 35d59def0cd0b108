/*
 * Holds the data for a pull guide: an image, a text, a LiveData of floats and the height of the
 * refresh layout. equals, hashCode and toString are written out field by field, in the form a data
 * class would generate. Each of them first returns a PatchProxy result when a patch supports the
 * call.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel

class PullGuide {

    var imageUrl: UrlModel? = null
    var guideText: String? = null
    var totalConsume: LiveData<Float>? = null
    /**
     * The divisor LoftManagerInitGuideObserver uses to turn values into alpha; it stays 0 until it
     * is set.
     */
    var refreshLayoutHeight: Float = 0F

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 73805)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            this === other ||
                other is PullGuide &&
                imageUrl == other.imageUrl &&
                guideText == other.guideText &&
                totalConsume == other.totalConsume &&
                refreshLayoutHeight.compareTo(other.refreshLayoutHeight) == 0
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 73804)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Null fields contribute 0. Each step multiplies by 31 before adding the next field,
            // in the same order that equals checks them, so equal objects hash equally.
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (guideText?.hashCode() ?: 0)
            result = 31 * result + (totalConsume?.hashCode() ?: 0)
            31 * result + refreshLayoutHeight.hashCode()
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 73806)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            "PullGuide(imageUrl=$imageUrl, guideText=$guideText, totalConsume=$totalConsume, refreshLayoutHeight=$refreshLayoutHeight)"
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

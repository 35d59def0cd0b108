package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.live.base.model.AdDataBundle

/**
 * Title, description, image and link are non-null. Source and button text may be null.
 */
interface AdInfo {
    /**
     * ad title
     */
    fun getTitle(): String

    /**
     * ad description
     */
    fun getDescription(): String

    /**
     * ad cover or logo url
     */
    fun getImageUrl(): String

    /**
     * ad jump url
     */
    val linkUrl: String

    /**
     * ad source
     */
    fun getSource(): String?
    fun getButtonText(): String?

    /**
     * ad data instance
     */
    val model: AdDataBundle
}

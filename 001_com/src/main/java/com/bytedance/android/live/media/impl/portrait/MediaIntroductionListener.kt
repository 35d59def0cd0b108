package com.bytedance.android.live.media.impl.portrait

/**
 * <p>
 * Description: Callbacks for the media introduction.
 **/
interface MediaIntroductionListener {
    fun onIntroductionLoaded()
    fun onIntroductionCleared()

    /**
     * PortraitMediaView implements this to show or hide its overlay.
     */
    interface VisibilityListener {
        fun show()
        fun hide()
    }
}

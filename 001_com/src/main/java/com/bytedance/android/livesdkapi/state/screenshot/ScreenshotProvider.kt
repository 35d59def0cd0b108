package com.bytedance.android.livesdkapi.state.screenshot

/** The host's screenshot of the room: the picture is saved into a folder that the callback is told. */
interface ScreenshotProvider {

    fun takeScreenshot(callback: Callback)

    interface Callback {
        /** The folder the screenshot was saved into; null when none was taken. */
        fun onScreenshotTaken(folderPath: String?)
    }
}

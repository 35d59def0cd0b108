package com.bytedance.android.livesdk.livecommerce.util

import android.content.Context
import com.bytedance.android.livesdkapi.state.screenshot.ScreenshotProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A screenshot taken for [BitmapUtils.loadScreenshot]: its folder's first image is cropped square off the main
 * thread ([ScreenshotLoader]) and [callback] gets its path on the main thread, or null when there is none.
 */
class ScreenshotListener(private val context: Context, private val callback: (String?) -> Unit) : ScreenshotProvider.Callback {

    override fun onScreenshotTaken(folderPath: String?) {
        if (folderPath == null) {
            callback.invoke(null)
            return
        }
        Single.fromCallable(ScreenshotLoader(folderPath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.invoke(it) }, { callback.invoke(null) })
    }
}

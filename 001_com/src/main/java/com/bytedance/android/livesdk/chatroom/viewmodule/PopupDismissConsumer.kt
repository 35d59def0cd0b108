/*
 * Dismisses the audio comment widget's popup, if there is one, on each emission; the emitted
 * number is ignored.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import io.reactivex.functions.Consumer

internal class PopupDismissConsumer(private val widget: AudioCommentWidget) : Consumer<Long> {

    override fun accept(aLong: Long) {
        val popup = widget.popup
        popup?.dismiss()
    }

}

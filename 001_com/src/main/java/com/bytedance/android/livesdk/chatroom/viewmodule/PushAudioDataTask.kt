/*
 * Hands one captured batch of audio samples to the widget's comment view when run.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

internal class PushAudioDataTask(
    private val widget: AudioCommentWidget,
    private val data: ShortArray
) : Runnable {

    override fun run() {
        widget.commentView.pushAudioData(data)
    }
}

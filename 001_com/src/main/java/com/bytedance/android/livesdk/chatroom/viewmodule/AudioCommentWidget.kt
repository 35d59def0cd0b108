package com.bytedance.android.livesdk.chatroom.viewmodule

import android.animation.ValueAnimator
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.AudioEvent
import com.bytedance.android.livesdk.chatroom.presenter.CommentPresenter
import com.bytedance.android.livesdk.chatroom.ui.LiveAudioResendDialog
import com.bytedance.android.livesdk.chatroom.ui.LiveAudioCommentDialog
import com.bytedance.android.livesdk.chatroom.view.AudioWaveView
import com.bytedance.android.livesdk.rxbus.EventBus
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The viewer's voice comment over the room. While the audio comment dialog holds
 * "cmd_audio_comment_record" true, the microphone is recorded to a file and the voice's wave shows;
 * on release a voice of a second or more is sent through the comment presenter, a shorter one is
 * dropped with a "too short" hint for two seconds, and the wave shrinks back and hides.
 */
class AudioCommentWidget : Widget(), Observer<KVData> {
    lateinit var commentView: AudioWaveView
    /** The "too short" hint, while it shows. */
    var popup: PopupWindow? = null
    private var presenter: CommentPresenter? = null
    private var hideHint: Disposable? = null
    private var resends: Disposable? = null
    @Volatile
    private var recording = false
    private var recorder: Thread? = null
    private var startedAt = 0L
    private var file: File? = null

    override fun getLayoutId() = R.layout.audio_comment_widget

    override fun onLoad(vararg args: Any?) {
        commentView = contentView.findViewById(R.id.audio_comment_wave)
        presenter = CommentPresenter(dataCenter)
        dataCenter.observe(LiveAudioCommentDialog.KEY_RECORD, this)
        // A failed voice's indicator in the chat list posts its AudioEvent: offer it again.
        resends = EventBus.getInstance().register(AudioEvent::class.java)
            .subscribe { LiveAudioResendDialog(context, it, presenter).show() }
    }

    override fun onUnload() {
        dataCenter.removeObserver(this)
        resends?.dispose()
        finish()
        hideHint?.dispose()
        popup?.dismiss()
    }

    override fun onChanged(data: KVData?) {
        if (data?.key == LiveAudioCommentDialog.KEY_RECORD) {
            if (data.getData(false)) start() else finish()
        }
    }

    private fun start() {
        if (recording) return
        startedAt = SystemClock.elapsedRealtime()
        val out = File(context.cacheDir, "audio_comment_$startedAt.pcm")
        val stream = try {
            FileOutputStream(out)
        } catch (e: IOException) {
            return
        }
        file = out
        recording = true
        commentView.visibility = View.VISIBLE
        recorder = Thread { record(stream) }.apply { start() }
    }

    /** Reads the microphone (16 kHz mono PCM) into [stream] while recording; each read goes to the wave. */
    private fun record(stream: FileOutputStream) {
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 10)
        stream.use {
            val mic = try {
                AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 2)
            } catch (e: RuntimeException) {
                return
            }
            if (mic.state != AudioRecord.STATE_INITIALIZED) {
                mic.release()
                return
            }
            mic.startRecording()
            val buffer = ShortArray(size)
            while (recording) {
                val read = mic.read(buffer, 0, size)
                if (read > 0) onAudioData(buffer.copyOf(read))
            }
            mic.stop()
            mic.release()
        }
    }

    /** Samples just recorded: written to the voice's file, and shown by the wave on the main thread. */
    fun onAudioData(samples: ShortArray) {
        val bytes = ByteArray(samples.size * 2)
        for (i in samples.indices) {
            bytes[2 * i] = samples[i].toInt().toByte()
            bytes[2 * i + 1] = (samples[i].toInt() shr 8).toByte()
        }
        try {
            file?.appendBytes(bytes)
        } catch (e: IOException) {
            return
        }
        commentView.post(PushAudioDataTask(this, samples))
    }

    private fun finish() {
        if (!recording) return
        recording = false
        recorder?.join(JOIN_MS)
        val voice = file ?: return
        val duration = SystemClock.elapsedRealtime() - startedAt
        if (duration < MIN_MS || presenter?.sendAudio(voice.path, duration, false) != true) {
            voice.delete()
        }
        if (duration < MIN_MS) showTooShort()
        shrink()
    }

    private fun showTooShort() {
        popup?.dismiss()
        val hint = TextView(context).apply { setText(R.string.ttlive_audio_comment_too_short) }
        popup = PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        }
        hideHint?.dispose()
        hideHint = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PopupDismissConsumer(this))
    }

    /** The wave drops down to the toolbar, shrinking, then takes back its size and place and hides. */
    private fun shrink() {
        val view = commentView
        view.reset()
        val width = view.layoutParams.width
        val height = view.layoutParams.height
        val startWidth = view.width
        val startHeight = view.height
        val animator = ValueAnimator.ofFloat(1f, 0f).setDuration(200)
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            view.layoutParams.width = (startWidth * f).toInt()
            view.layoutParams.height = (startHeight * f).toInt()
            view.translationY = (1 - f) * height
            view.requestLayout()
        }
        animator.addListener(ResetLayoutAnimatorListener(view.x, view.y, this, width, view.width, height, view.height))
        animator.start()
    }

    private companion object {
        const val RATE = 16000
        const val MIN_MS = 1000L
        const val JOIN_MS = 300L
    }
}

/*
 * Drives the draw-and-guess overlay from encoded drawing messages. handleMessage passes each
 * string to DrawingSEIDecoder, which reports back through the DrawingCallback methods.
 * onDrawingData keeps an accumulated frame in lastData: a full packet replaces it and an
 * incremental one is merged into it. While a round is drawing, the frame is shown on a lazily
 * created LiveGuessDrawPlayView through the controller; when the round ends, the view is
 * dismissed. init must run before messages are handled, and release returns the presenter to the
 * inert state -1.
 */
package com.bytedance.android.livesdk.drawsomething

import android.content.Context
import com.bytedance.android.livesdkapi.depend.drawguess.DrawGuessController
import com.bytedance.android.livesdkapi.depend.drawguess.DrawGuessPresenter
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import java.lang.ref.WeakReference

internal class DrawSomethingPresenter : DrawingCallback, DrawGuessPresenter {
    /**
     * -1 means not initialized or released and blocks all input; init sets 0, a shown drawing sets
     * 4 and an ended round sets 5.
     */
    private var playState: Int = -1

    private var targetHeight: Int? = null

    private var targetWidth: Int? = null

    private var controller: DrawGuessController? = null

    /**
     * Held weakly so the presenter does not keep the context alive; the play view is only created
     * while the context is still reachable.
     */
    private var contextRef: WeakReference<Context>? = null

    private var lastData: DrawingSEIData? = null

    private var playView: LiveGuessDrawPlayView? = null

    fun release() {
        this.controller?.dismiss()
        playView?.clearLines()
        playState = -1
        contextRef = null
        lastData = null
        controller = null
        playView?.clearLines()
        playView = null
    }

    fun init(context: Context, targetHeight: Int, targetWidth: Int, controller: DrawGuessController) {
        this.playState = 0
        this.contextRef = WeakReference(context)
        this.targetHeight = targetHeight
        this.targetWidth = targetWidth
        this.controller = controller
    }

    override fun onDrawingData(data: DrawingSEIData?) {
        val newState = data?.state
        if (data == null || newState == 0 || newState == 1 || playState == -1) {
            return
        }
        // Before a round's first full frame there is nothing to merge an increment onto, so it is
        // skipped.
        if ((playState == 0 || playState == 5) && newState == 2 && !data.isFull) {
            return
        }
        // Incremental packets are merged into the accumulated frame
        lastData = if (data.isFull) {
            data
        } else {
            DrawingSEIMerger.mergeData(lastData, data)
        }
        // Merging returns the old frame, so its flag is reset to the incoming packet's; after an
        // increment it reads false.
        lastData?.isFull = data.isFull
        when (lastData?.state) {
            2 -> {
                playState = 4
                contextRef?.get()?.let {
                    if (playView == null) {
                        playView = LiveGuessDrawPlayView(it)
                    }
                }
                playView?.updateDrawing(lastData)
                controller?.show(playView)
            }
            3, 4 -> {
                controller?.dismiss()
                playView?.clearLines()
                playState = 5
            }
        }
    }

    fun handleMessage(message: String) {
        if (playState == -1) {
            return
        }
        DrawingSEIDecoder.decodeAsync(message, targetHeight!!, targetWidth!!, this)
    }

    override fun onError(error: Throwable) {
        controller?.onError(error)
    }
}

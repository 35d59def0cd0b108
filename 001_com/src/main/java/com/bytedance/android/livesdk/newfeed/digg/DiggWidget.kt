/*
 * Plays a stream of bitmaps rising along curved paths inside a FrameLayout. init inflates the
 * layout, attaches one DiggBarrageController to its BarrageLayout and registers ten lanes. start
 * then posts a main-thread Runnable that adds a barrage and reposts itself, and stop cancels it
 * through the disposable added in start. Frame bitmaps are drawn lazily and cached in companion
 * state shared by all widgets.
 */
package com.bytedance.android.livesdk.newfeed.digg

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.view.BarrageLayout
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.util.Random

class DiggWidget(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    var running = false
    var disposables: CompositeDisposable? = null

    private var barrageLayout: BarrageLayout? = null
    private lateinit var controller: DiggBarrageController
    private val random = Random()

    init {
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35621).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.ttlive_newfeed_digg, this)
        barrageLayout = findViewById(R.id.barrage_lane)
        controller = DiggBarrageController(barrageLayout!!, 1400)
        barrageLayout!!.addItem(controller)
        // Ten curved lanes fanning out from the same start point
        for (i in 0 until 10) {
            val path = Path()
            path.moveTo(ResourceUtils.dp2px(94f).toFloat(), ResourceUtils.dp2px(150f).toFloat())
            val x = 94f + (i - 5) * 8
            path.quadTo(
                ResourceUtils.dp2px(x).toFloat(),
                ResourceUtils.dp2px(150f).toFloat(),
                ResourceUtils.dp2px(x).toFloat(),
                ResourceUtils.dp2px(40f).toFloat()
            )
            controller.addLane(path)
        }
    }

    /**
     * Sends a heart of a random frame up a random lane every 300 ms until stop(), each swinging
     * with its own phase; a second start() while running does nothing.
     */
    fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35624).isSupported) {
            return
        }
        if (running) {
            return
        }
        running = true
        disposables = CompositeDisposable()
        // Disposing this set is what ends the loop, since the action removes the pending tick from
        // the handler.
        disposables!!.add(Disposables.fromAction { handler.removeCallbacks(tick) })
        handler.post(tick)
    }

    /**
     * Initialized after the init block in declaration order, so init() must not touch handler or
     * tick.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val tick: Runnable = object : Runnable {
        override fun run() {
            // The seed is uniform in [0, 2π), which gives each bitmap its own rotation phase.
            controller.addBarrage(DiggBitmapBarrage(frame(random.nextInt(frameBitmaps.size)), random.nextDouble() * Math.PI * 2), false)
            handler.postDelayed(this, 300)
        }
    }

    /** The frame's picture, drawn once from its drawable. */
    private fun frame(index: Int): Bitmap {
        frameBitmaps[index]?.let { return it }
        val drawable = context.resources.getDrawable(diggFrames.getResourceId(index, 0), null)
        val size = ResourceUtils.dp2px(24f)
        // Drawables reporting an intrinsic size of zero or less get a 24 dp square instead.
        val bitmap = Bitmap.createBitmap(if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else size,
            if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else size, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        frameBitmaps[index] = bitmap
        return bitmap
    }

    fun stop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 35625).isSupported) {
            return
        }
        running = false
        if (disposables != null) {
            disposables!!.dispose()
            disposables = null
        }
        if (barrageLayout != null) {
            barrageLayout!!.update()
        }
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Read once when the class loads, from app resources; its length fixes how many frames
         * exist and sizes the cache.
         */
        private val diggFrames: TypedArray =
            ResourceUtils.getAppResources().obtainTypedArray(R.array.ttlive_newfeed_digg_frames)
        /**
         * One slot per frame, null until frame() first draws it, and shared by every widget
         * instance.
         */
        private val frameBitmaps = arrayOfNulls<Bitmap>(diggFrames.length())
    }
}

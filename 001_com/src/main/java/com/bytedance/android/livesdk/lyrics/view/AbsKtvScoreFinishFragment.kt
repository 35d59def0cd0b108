/*
 * Base dialog that shows a score result: an image chosen from the score's level and a text view
 * that subclasses fill. onCreateView inflates the layout and finds both views, and onViewCreated
 * then runs bindScoreView. bindScoreView reads getScoreValue, loads the level's image, calls
 * setupButton, stores the subscription from createScoreSubscription, and then reports the level
 * name through onScoreLevelSelected. onActivityCreated sizes the dialog window, and onDestroy
 * disposes the stored subscription. Each lifecycle step first asks the patch proxy and skips its
 * body when the proxy reports a supported result.
 */
package com.bytedance.android.livesdk.lyrics.view

import com.bytedance.android.livesdk.R

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.lyrics.midi.RateIconResolver
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

abstract class AbsKtvScoreFinishFragment : LiveDialogFragment() {

    companion object {
        @JvmField
        var _lancet: ChangeQuickRedirect? = null
    }

    /**
     * Defaults to 0, which selects whichever configured level range contains zero.
     */
    open fun getScoreValue(): Float {
        return 0f
    }

    open fun onScoreLevelSelected(scoreLevel: String?){}

    private var scoreImage: HSImageView? = null
    /**
     * Assigned in onCreateView, so reading it or mScoreText before the view is inflated throws
     * because the lateinit is still unset.
     */
    lateinit var scoreText: TextView
    /** The score text, under the name the anchor's dialog gives it. */
    val mScoreText: TextView? get() = scoreText
    /**
     * Holds the subscription from createScoreSubscription; onDestroy disposes it, but
     * onDestroyView does not.
     */
    private var disposable: Disposable? = null

    abstract fun createScoreSubscription(): Disposable?

    /** The score text's button; by default it shows nothing more. */
    open fun setupButton() {
    }

    open fun bindScoreView() {
        if (PatchProxy.proxy(arrayOf(), this, _lancet, false, 34840).isSupported) {
            return
        }
        val scoreValue = getScoreValue()
        val urlPair = RateIconResolver.getRateScoreUrl(scoreValue)
        // When no level matches, urlPair is null and an empty uri is loaded; animated images play
        // automatically.
        scoreImage?.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(urlPair?.second ?: ""))
                .setAutoPlayAnimations(true)
                .build())
        setupButton()
        // The subscription is created after the image and button are bound, and the level name is
        // reported last, with null when no range matched.
        this.disposable = createScoreSubscription()
        onScoreLevelSelected(urlPair?.first)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, _lancet, false, 34839).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131494112)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, _lancet, false, 34846)
        return if (result.isSupported) {
            result.result as View?
        } else {
            inflater.inflate(R.layout.ttlive_ktv_score_dialog_layout, container, false).apply {
                scoreImage = findViewById(R.id.ktv_score_result_image)
                scoreText = findViewById(R.id.ktv_score_result_text)
            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, _lancet, false, 34842).isSupported) {
            return
        }
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, _lancet, false, 34845).isSupported) {
            return
        }
        super.onDestroyView()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, _lancet, false, 34844).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        bindScoreView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, _lancet, false, 34843).isSupported) {
            return
        }
        // The !! throws if the fragment has no dialog. The title feature is requested before
        // super.onActivityCreated, because DialogFragment sets the dialog's content view there and
        // a window feature has to be requested before that.
        val dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        super.onActivityCreated(savedInstanceState)
        val win = dialog.window
        win?.apply {
            setGravity(Gravity.TOP)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val params = attributes
            // The window is square, with the screen width on both sides, and sits at the top,
            // pushed down by 167 dp less the status bar height. For example, at density 3 that is
            // 501 px, and a 72 px status bar leaves y = 429.
            params.width = ResourceUtils.getScreenWidth()
            params.height = ResourceUtils.getScreenWidth()
            params.y = ResourceUtils.dp2px(167f) - ResourceUtils.getStatusBarHeight()
            attributes = params
        }


    }

}

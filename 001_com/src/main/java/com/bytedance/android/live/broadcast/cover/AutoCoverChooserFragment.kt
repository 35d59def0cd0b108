/*
 * A bottom-anchored dialog lets the user switch between automatic and manual cover modes, tap the
 * current cover, or ask to upload a new one. onCreate sets the layout and window, then bindView
 * wires the views. refreshCoverState keeps the toggle background, viewModel's roomIdData (1L or
 * 2L) and the CoverUploadHost callback in step. show binds the cover image and, paired with
 * dismiss, keeps the DialogManager count balanced. Most methods first ask PatchProxy whether an
 * installed patch handles them and, if so, skip their own body.
 */
package com.bytedance.android.live.broadcast.cover

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.widget.CoverUploadHost
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.livesdk.DialogManager
import com.bytedance.android.livesdk.RequestCounter
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.widget.LiveDialog
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Callers fill the public fields; viewModel and coverCallback must be set before the first show,
 * because onCreate runs bindView once and reads them there.
 */
class AutoCoverChooserFragment(context: Context) : AppCompatDialog(context, 2131494068) {
    @JvmField var coverUrl: String? = null
    /**
     * The default true is overwritten in bindView from roomIdData.
     */
    @JvmField var autoCover: Boolean = true
    /**
     * Gates the one-time guide shown on the first toggle tap.
     */
    @JvmField var showGuide: Boolean = false
    @JvmField var viewModel: StartLiveViewModel? = null
    @JvmField var coverCallback: CoverUploadHost? = null

    @JvmField var defaultCover: ImageModel? = null
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow.
     */
    @JvmField var attached: Boolean = false

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        supportRequestWindowFeature(1)
    }

    // The dialog's views, which its layout holds, are looked up as non-null (AppCompat's lookup is nullable).
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    private fun bindView() {
        // The toggle wiring and the cover/upload wiring sit in separate PatchProxy blocks, so a
        // patch can replace either one alone.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1461).isSupported) {
            findViewById<LiveTextView>(2131171295).text = context.resources.getString(2131569988)
            findViewById<HSImageView>(2131165899).setImageResource(2130844326)
            findViewById<LiveTextView>(2131168919).text = context.resources.getString(2131569984)
            findViewById<LiveTextView>(2131177097).text = context.resources.getString(2131569989)
            findViewById<LiveTextView>(2131165800).text = context.resources.getString(2131569986)
            findViewById<ImageView>(2131165799).setOnClickListener {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1464).isSupported) {
                    // The first toggle shows a one-time guide dialog instead of switching directly
                    if (showGuide && !(LivePluginProperties.AUTO_COVER_GUIDE_SHOWN.getValue() as Boolean)) {
                        // This increment is undone by DismissListener when the guide closes,
                        // whether through a button or otherwise.
                        RequestCounter.getInstance().increment()
                        val builder = LiveDialog.Builder(this.context, 4).setStyle(6)
                        val result = PatchProxy.proxy(arrayOf<Any?>(2131692907), builder, LiveDialog.Builder.changeQuickRedirect, false, 39699)
                        // A patched content-view setter returns the builder to use; otherwise the
                        // layout is inflated with the builder's own context.
                        val contentBuilder = if (result.isSupported) {
                            result.result as LiveDialog.Builder
                        } else {
                            builder.setContentView(LayoutInflater.from(builder.params.context).inflate(2131692907, null))
                        }
                        // Confirming forces automatic mode rather than toggling, so a user already
                        // in automatic mode stays there; the second button only closes the guide.
                        contentBuilder.setButton(0, 2131569981, DialogInterface.OnClickListener { di, _ -> this.autoCover = true; this.refreshCoverState(); di.dismiss() })
                            .setButton(1, 2131569979, DismissClickListener)
                            .setOnDismissListener(DismissListener)
                            .show()
                        // The flag is stored as soon as the guide is shown, so later taps toggle
                        // directly even if the guide was closed without confirming.
                        LivePluginProperties.AUTO_COVER_GUIDE_SHOWN.setValue(true)
                        return@setOnClickListener
                    }
                    this.autoCover = !this.autoCover
                    this.refreshCoverState()
                }
            }
            findViewById<ImageView>(2131165799).isClickable = true
            // Only a stored 1L starts in automatic mode: a null viewModel or value gives false,
            // and refreshCoverState then writes 2L and reports 2L.
            autoCover = viewModel?.roomIdData?.value == 1L
            refreshCoverState()
        }

        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1471).isSupported) {
            // Only forwards the tap; the upload itself is left to coverCallback.
            findViewById<FrameLayout>(2131177098).setOnClickListener { coverCallback?.onUpdateCoverClick() }
            findViewById<HSImageView>(2131165899).setOnClickListener {
                // The current mode is reported again before closing; with no stored value nothing
                // is reported, but the dialog still closes.
                viewModel?.roomIdData?.value?.let {
                    coverCallback?.onCoverModeChanged(it)
                }

                dismiss()
            }
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1467).isSupported) {
            return
        }
        super.dismiss()
        // Balances the increment in show; a patched show that skips its increment would leave this
        // decrement unmatched.
        DialogManager.getInstance().decrement()
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1462).isSupported) {
            return
        }
        super.onAttachedToWindow()
        attached = true
    }

    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 1463).isSupported) {
            return
        }
        super.onCreate(bundle)
        // The layout must be set before bindView, because the overridden findViewById throws on a
        // missing view.
        super.setContentView(2131693183)
        // Transparent background, match-parent size and bottom gravity let the layout draw its own
        // sheet at the screen bottom.
        this.window?.setBackgroundDrawable(ColorDrawable(0))
        this.window?.setLayout(-1, -1)
        this.window?.setGravity(Gravity.BOTTOM)
        bindView()
    }

    // Cover mode 1 is the automatic cover, 2 the manually chosen one
    fun refreshCoverState() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1470).isSupported) {
            return
        }
        // Called from bindView as well as from taps, so opening the dialog already reports the
        // mode once to coverCallback.
        if (autoCover) {
            findViewById<ImageView>(2131165799)?.background = this.context.resources.getDrawable(2130843531)
            viewModel?.roomIdData?.value = 1L
            coverCallback?.onCoverModeChanged(1L)
        }
        else {
            findViewById<ImageView>(2131165799)?.background = this.context.resources.getDrawable(2130843532)
            viewModel?.roomIdData?.value = 2L
            coverCallback?.onCoverModeChanged(2L)
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1473).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        attached = false
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1469).isSupported) {
            return
        }
        super.show()
        DialogManager.getInstance().increment()

        // The binding follows super.show because the first show creates the dialog and runs
        // onCreate, so the views exist only from then on.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1468).isSupported) {
            // The placeholder image and background stay visible until ImageBinder loads the real
            // cover.
            findViewById<HSImageView>(2131167187).setImageResource(2130844224)
            findViewById<HSImageView>(2131167187).setBackgroundResource(2130844339)
            // A non-empty coverUrl wins; a null or empty one falls back to defaultCover.
            if (!StringUtils.isEmpty(coverUrl)) ImageBinder.bindImage(findViewById<View>(2131167187) as HSImageView, coverUrl) else ImageBinder.bindImage(findViewById<View>(2131167187) as HSImageView, defaultCover)
        }
    }

    /**
     * These singletons are shared by every dialog instance and hold no per-dialog state.
     */
    private object DismissListener : DialogInterface.OnDismissListener {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onDismiss(it: DialogInterface) {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1460).isSupported) return

            // Balances the RequestCounter increment made before the guide was shown.
            RequestCounter.getInstance().decrement()
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onClick(it: DialogInterface, which: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(it, which), this, changeQuickRedirect, false, 1459).isSupported) return

            it.dismiss()
        }
    }
}

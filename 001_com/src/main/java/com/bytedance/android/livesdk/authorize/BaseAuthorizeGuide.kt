package com.bytedance.android.livesdk.authorize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils
import com.bytedance.android.livesdk.R
import io.reactivex.Observable

/**
 * One authorization of the authorize guide: its title and text, a button that asks for it (a
 * prompt with the guide's texts; its confirm runs [onConfirmClick]) and, once given, a mark in its
 * place. The views exist after [createView].
 */
abstract class BaseAuthorizeGuide(
    protected val viewModel: AuthorizeGuideViewModel,
    protected val lifecycleOwner: LifecycleOwner
) {
    var titleView: TextView? = null
    var contentView: TextView? = null
    /** Asks for the authorization. */
    var primaryButton: TextView? = null
    /** The mark that the authorization is given. */
    var secondaryButton: TextView? = null
    var cancelButton: TextView? = null
    /** Tells why the authorization can't be asked for yet. */
    var hintView: TextView? = null
    private var given: Boolean = false

    abstract fun getPrimaryTextRes(): Int

    abstract fun getSecondaryTextRes(): Int

    abstract fun getCancelTextRes(): Int

    abstract fun getConfirmTextRes(): Int

    abstract fun onConfirmClick()

    fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.live_authorize_guide_item, parent, false)
        titleView = view.findViewById(R.id.authorize_item_title)
        contentView = view.findViewById(R.id.authorize_item_content)
        primaryButton = view.findViewById(R.id.authorize_item_apply)
        secondaryButton = view.findViewById(R.id.authorize_item_done)
        cancelButton = view.findViewById(R.id.authorize_item_later)
        hintView = view.findViewById(R.id.authorize_item_hint)
        primaryButton?.setText(getPrimaryTextRes())
        cancelButton?.setText(getCancelTextRes())
        primaryButton?.setOnClickListener {
            AlertDialog.Builder(view.context)
                .setMessage(getSecondaryTextRes())
                .setNegativeButton(getCancelTextRes(), null)
                .setPositiveButton(getConfirmTextRes()) { _, _ -> onConfirmClick() }
                .show()
        }
        cancelButton?.setOnClickListener { view.visibility = View.GONE }
        bind(given)
        return view
    }

    /** Shows whether the authorization is given: the mark, else the button that asks. */
    fun bind(given: Boolean) {
        this.given = given
        primaryButton?.visibility = if (given) View.GONE else View.VISIBLE
        secondaryButton?.visibility = if (given) View.VISIBLE else View.GONE
    }

    /** Follows [info] (whether the authorization is given) while the guide lives. */
    fun bindAuthorizeInfo(info: Observable<Boolean>) {
        info.`as`(AutoDisposeUtils.autoDisposable<Boolean>(lifecycleOwner)).subscribe { bind(it) }
    }
}

/*
 * Shows a bottom-anchored dialog for setting up a forenotice and reports the outcome when it
 * closes. The static show entry point reuses or creates the fragment under one tag, passes it the
 * info, room, entry source and callback through setData, and then shows it at once. When the view
 * is created, the dialog attaches itself to a lazily built ForenoticePresenter and seeds it with
 * the info. It then loads a time-select widget and an entry-switch widget that share that
 * presenter and the room, and colors its views from a ForenoticeStyle chosen for the room. The
 * presenter drives the loading overlay, errors and success through the ForenoticeView callbacks,
 * and onDismiss reads the presenter's model and selected flag to tell the callback and the host
 * whether a forenotice was configured.
 */
package com.bytedance.android.live.broadcast.dialog

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.broadcast.api.ForenoticeCallback
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.broadcast.channel.BroadcastToastHelper
import com.bytedance.android.live.broadcast.presenter.ForenoticePresenter
import com.bytedance.android.live.broadcast.widget.ForenoticeEntrySwitchWidget
import com.bytedance.android.live.broadcast.widget.ForenoticeStyle
import com.bytedance.android.live.broadcast.widget.ForenoticeTimeSelectWidget
import com.bytedance.android.live.core.utils.ErrorHelper
import com.bytedance.android.live.core.utils.getColorCompat
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each method shown first calls PatchProxy.proxy with its own number. When the result isSupported,
 * the method returns at once, or returns that result, and its body is skipped; all the logic below
 * runs only when that check is not supported.
 */
class ForenoticeSettingDialog : LiveDialogFragment(), ForenoticePresenter.ForenoticeView {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Does nothing when context is not a FragmentActivity, since the fragment manager comes
         * from it. The tag lookup keeps at most one instance. A found fragment that is already
         * added is left alone, so a second show while it is open keeps the old data and callback.
         * A found fragment that is not added gets fresh data and is shown again. Otherwise a new
         * instance is created.
         */
        @JvmStatic
        fun show(
            context: Context,
            room: Int,
            info: ForenoticeInfo?,
            enterFrom: String?,
            callback: ForenoticeCallback?
        ) {

            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        context,
                        room,
                        info,
                        enterFrom,
                        callback
                    ),
                    this,
                    ForenoticeSettingDialog.Companion.quickRedirect,
                    false,
                    1522
                ).isSupported
            ) {
                return
            }
            if (context is FragmentActivity) {
                val fragmentManager = context.supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag("ForenoticeSettingDialog")
                if (fragment is ForenoticeSettingDialog) {
                    if (fragment.isAdded) {
                        //opened
                    } else {
                        fragment.setData(info, room, enterFrom, callback)
                        // showNow commits immediately, so a show call right after this one finds
                        // the fragment already added and skips it.
                        fragment.showNow(fragmentManager, "ForenoticeSettingDialog")
                    }
                } else {
                    ForenoticeSettingDialog().apply {
                        setData(info, room, enterFrom, callback)
                    }.showNow(fragmentManager, "ForenoticeSettingDialog")
                }
            }
        }
    }

    /**
     * Read by the widget and style lazies on first use, so setData must set it before the view is
     * created.
     */
    @JvmField
    var room: Int = 0
    /**
     * Built on the first presenter() call, which setData already makes. The same presenter then
     * serves this instance for as long as it lives, including re-shows.
     */
    private val presenterLazy: Lazy<ForenoticePresenter> = LazyUtils.lazyFast {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1526)
        if (result.isSupported) {
            result.result as ForenoticePresenter
        } else {
            ForenoticePresenter()
        }
    }
    private val timeSelectWidgetLazy: Lazy<ForenoticeTimeSelectWidget> = LazyUtils.lazyFast {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1528)
        if (result.isSupported) {
            result.result as ForenoticeTimeSelectWidget
        } else {
            // Both widgets receive the same presenter, so they act on the one object that submit
            // and onDismiss also use.
            ForenoticeTimeSelectWidget(room, presenter())
        }
    }
    private val entrySwitchWidgetLazy: Lazy<ForenoticeEntrySwitchWidget> = LazyUtils.lazyFast {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1525)
        if (result.isSupported) {
            result.result as ForenoticeEntrySwitchWidget
        } else {
            ForenoticeEntrySwitchWidget(
                room,
                presenter()
            )
        }
    }
    /**
     * The style is fixed by the room seen at first use; a later setData with another room does not
     * change it.
     */
    private val styleLazy: Lazy<ForenoticeStyle> = LazyUtils.lazyFast {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1527)
        if (result.isSupported) {
            result.result as ForenoticeStyle
        } else {
            ForenoticeStyle.create(
                room
            )
        }
    }
    private var enterFrom: String? = null
    private var callback: ForenoticeCallback? = null
    private var forenoticeInfo: ForenoticeInfo? = null

    private fun style(): ForenoticeStyle {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1549)
        if (result.isSupported) {
            return result.result as ForenoticeStyle
        }
        return styleLazy.value
    }

    fun presenter(): ForenoticePresenter {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1540)
        if (result.isSupported) {
            return result.result as ForenoticePresenter
        }
        return presenterLazy.value
    }

    private fun timeSelectWidget(): ForenoticeTimeSelectWidget {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1529)
        if (result.isSupported) {
            return result.result as ForenoticeTimeSelectWidget
        }
        return timeSelectWidgetLazy.value
    }

    private fun entrySwitchWidget(): ForenoticeEntrySwitchWidget {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1537)
        if (result.isSupported) {
            return result.result as ForenoticeEntrySwitchWidget
        }
        return entrySwitchWidgetLazy.value
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, quickRedirect, false, 1538).isSupported) {
            return
        }
        ErrorHelper.showError(context, e)
    }

    /**
     * Must run before the view exists, because onViewCreated passes forenoticeInfo to the
     * presenter. enterFrom serves both as the enter_from analytics value and as the presenter's
     * streamId.
     */
    fun setData(
        info: ForenoticeInfo?,
        room: Int,
        enterFrom: String?,
        callback: ForenoticeCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, room, enterFrom, callback), this, quickRedirect, false, 1541).isSupported) {
            return
        }
        this.room = room
        forenoticeInfo = info
        this.callback = callback
        this.enterFrom = enterFrom
        presenter().streamId = enterFrom
    }

    override fun onLoading() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1531).isSupported) {
            return
        }
        // view is null once the view is gone, and then the overlay call is skipped.
        view?.findViewById<FrameLayout>(R.id.c7q)?.setVisibilityVisible()
    }

    override fun onLoaded() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1530).isSupported) {
            return
        }
        view?.findViewById<FrameLayout>(R.id.c7q)?.setVisibilityGone()
    }

    override fun onSuccess() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1539).isSupported) {
            return
        }
        // Shows a success toast, then dismisses; onDismiss then reports the result.
        // dismissAllowingStateLoss lets this run even after the state has been saved.
        BroadcastToastHelper.showToastRes(R.string.fqv, context)
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, quickRedirect, false, 1545).isSupported) {
            return
        }
        // The dialog is taken as non-null. Window feature 1 is FEATURE_NO_TITLE.
        val dialog = dialog!!
        dialog.requestWindowFeature(1)
        dialog.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog.window
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. ColorDrawable(0) is
            // transparent, so only the background set from the style in onViewCreated shows.
            it.setLayout(-1, -2)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, quickRedirect, false, 1533).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 1 is DialogFragment.STYLE_NO_TITLE, applied with the theme resource R.style.lw.
        setStyle(1, R.style.lw)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, quickRedirect, false, 1536)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.agc, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1547).isSupported) {
            return
        }
        super.onDestroyView()
        // Detaching stops the presenter from calling into a view that no longer exists. The
        // presenter itself is kept for a later re-show.
        presenter().detachView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialog), this, quickRedirect, false, 1546).isSupported) {
            return
        }
        super.onDismiss(dialog)
        // Stops the animation started on this image, if any, before reporting.
        view?.findViewById<ImageView>(R.id.azb)?.clearAnimation()
        // Report the result to the caller and to the host
        when {
            // With no model, the result counts as a cancel. With a model and selected true, the
            // model goes to onConfirm and the host gets true. With a model but selected false, the
            // result is again a cancel and the host gets false.
            presenter().forenoticeModel == null -> {
                callback?.onCancel()
                ServiceManager.getService(IHostAction::class.java).configForeNoticeResult(false)
            }
            presenter().selected -> {
                callback?.onConfirm(presenter().forenoticeModel!!)
                ServiceManager.getService(IHostAction::class.java).configForeNoticeResult(true)
            }
            else -> {
                callback?.onCancel()
                ServiceManager.getService(IHostAction::class.java).configForeNoticeResult(false)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, quickRedirect, false, 1535).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Attaching before initData means any ForenoticeView callback made during initData reaches
        // this dialog.
        presenter().attachView(this)
        presenter().initData(forenoticeInfo)

        // When this separate check is supported, widget loading, styling and click wiring are all
        // skipped, but the show event below is still logged unless the next check returns early.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1534).isSupported) {
            var widgetManager = WidgetManager.of(this, view)
            // Each widget is loaded into its container view; both rely on room and the presenter
            // already being set.
            widgetManager.load(R.id.es3, timeSelectWidget())
            widgetManager.load(R.id.c74, entrySwitchWidget())

            view.findViewById<ConstraintLayout>(R.id.akq)?.setBackgroundResource(style().backgroundRes())
            view.findViewById<LiveTextView>(R.id.ca4)?.setTextColor(getColorCompat(style().cancelTextColor()))
            view.findViewById<LiveTextView>(R.id.et0)?.setTextColor(getColorCompat(style().titleTextColor()))
            view.findViewById<LiveTextView>(R.id.e0u)?.setTextColor(getColorCompat(style().confirmTextColor()))
            view.findViewById<View>(R.id.erg)?.setBackgroundColor(getColorCompat(style().dividerColor()))
            view.findViewById<View>(R.id.eqa)?.setBackgroundColor(getColorCompat(style().dividerColor()))
            // The ball animation view is shown and the azb image is hidden at start.
            view.findViewById<DoubleColorBallAnimationView>(R.id.atg)?.setVisibilityVisible()
            view.findViewById<ImageView>(R.id.azb)?.setVisibilityGone()

            // Cancel dismisses directly. Confirm only calls submit, and its outcome comes back
            // through onSuccess or onError.
            view.findViewById<LiveTextView>(R.id.ca4)?.setOnClickListener(DismissClickListener(this))
            view.findViewById<LiveTextView>(R.id.e0u)?.setOnClickListener(SubmitClickListener(this))
        }

        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 1543).isSupported) {
            return
        }
        var params = hashMapOf<String, Any>()
        // enter_from is added only when it is non-null, so the event may be sent with empty
        // params.
        enterFrom?.let { params["enter_from"] = it }
        EventTracker.getInstance().sendLog("live_announce_setting_show", params)
    }

    /**
     * Dismissing goes through onDismiss, so a cancel tap still reports a confirm if the presenter
     * already has a model with selected true.
     */
    class DismissClickListener(private val dialog: ForenoticeSettingDialog) : View.OnClickListener {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 1523).isSupported) {
                return
            }
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Leaves the dialog open; it closes only when the presenter calls onSuccess.
     */
    class SubmitClickListener(private val dialog: ForenoticeSettingDialog) : View.OnClickListener {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, ForenoticeSettingDialog.SubmitClickListener.Companion.quickRedirect, false, 1524).isSupported) {
                return
            }
            dialog.presenter().submit()
        }
    }
}

package com.bytedance.android.live.broadcast.widget

import android.app.Dialog
import android.content.Intent
import android.text.SpannableString
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.splash.intent.SplashIntentHelper

object StartLiveWidgetUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 关闭
     *
     * @param dialog Dialog
     */
    @JvmStatic
    fun dismissDialog(dialog: Dialog) {
        // When a patch registered in changeQuickRedirect handles this call, it replaces the whole
        // body and the dialog is not dismissed here.
        if (PatchProxy.proxy(arrayOf<Dialog>(dialog), null, changeQuickRedirect, true, 5193).isSupported) {
            return
        }
        dialog.dismiss()
    }

    /**
     * 跳转
     *
     * @param activity FragmentActivity
     * @param intent   Intent
     */
    @JvmStatic
    fun launchIntent(activity: FragmentActivity, intent: Intent) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, intent), null, changeQuickRedirect, true, 5194).isSupported) {
            return
        }
        // The helper gets the intent before the activity starts, so any change it makes to the
        // intent applies to this launch.
        SplashIntentHelper.handleIntent(intent)
        activity.startActivity(intent)
    }

    /**
     * 设置Span
     *
     * @param spannableString SpannableString
     * @param span            Any
     * @param start           Int
     * @param end             Int
     * @param flag            Int
     */
    @JvmStatic
    fun setSpan(spannableString: SpannableString, span: Any?, start: Int, end: Int, flag: Int) {
        // The flag argument is ignored; 33 (SPAN_EXCLUSIVE_EXCLUSIVE) is always used.
        if (PatchProxy.proxy(arrayOf<Any?>(spannableString, span, start, end, 33), null, changeQuickRedirect, true, 5195).isSupported) {
            return
        }
        spannableString.setSpan(span, start, end, 33)
    }
}

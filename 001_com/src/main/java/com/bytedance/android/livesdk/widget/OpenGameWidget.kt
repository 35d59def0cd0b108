/*
 * Shows a declaration panel for one game category and picks one of two layouts when it loads. A
 * category counts as "other" when its name is blank or matches one of the listed names. For such a
 * category the title is enlarged, the open button is hidden and the category's warning is shown if
 * it has one. For any other category a button tries to start the game's installed app, and a toast
 * asking the user to download the game appears if that fails. onInit must run before onLoad,
 * because onLoad uses the four lateinit views that onInit binds.
 */
package com.bytedance.android.livesdk.widget

import android.content.ActivityNotFoundException
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.GameCategory
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OpenGameWidget(
    val category: GameCategory
) : LiveRecyclableWidget(), Observer<KVData> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var openGameButton: TextView
    private lateinit var warningMessage: TextView
    /**
     * Category names treated as "other". They are compared exactly, so different spacing or
     * wording does not match.
     */
    private val otherCategories = arrayListOf("其他", "其他手游", "其他非游戏直播")

    override fun getLayoutId(): Int {
        return R.layout.ttlive_open_game_declaration_fragment
    }

    override fun onInit(vararg args: Any?) {
        // When a Robust patch claims this call, the patched code runs instead and the rest of the
        // body is skipped; the same check opens every method here.
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 39910).isSupported) {
            return
        }

        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        openGameButton = findViewById(R.id.open_game_button)
        warningMessage = findViewById(R.id.warning_message)

    }

    override fun onUnload() {

    }

    override fun onLoad(vararg args: Any?) {
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 39911).isSupported) {
            return
        }

        if (category.isOther()) {
            title.textSize = 17f
            openGameButton.visibility = View.GONE
            // The warning is shown only when it is non-null and non-empty; otherwise
            // warningMessage keeps whatever visibility the layout gave it.
            if (category.warning?.isNotEmpty() == true) {
                warningMessage.visibility = View.VISIBLE
                warningMessage.text = category.warning
            }
        } else {
            title.textSize = 14f
            openGameButton.visibility = View.VISIBLE
            warningMessage.visibility = View.GONE
            // The category name fills the placeholder of the string resource, so the button names
            // the game it opens.
            openGameButton.text = context.resources.getString(R.string.ttlive_open_this_game, category.name)

            openGameButton.setOnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 39906).isSupported) {
                    return@setOnClickListener
                }
                openThirdGame()
            }
        }
    }

    private fun openThirdGame() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39907).isSupported) {
            return
        }

        // launchPackage gives false for a blank package name, a package with no launch intent, or
        // a missing activity, and each of these leads to the download toast.
        val result = launchPackage(category.packageName)
        if (!result) {
            ToastUtils.showToast(context.resources.getString(R.string.ttlive_download_game_hint, category.name))
        }
    }

    private fun GameCategory.isOther(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(this), this@OpenGameWidget, changeQuickRedirect, false, 39908)
        if (proxy.isSupported) {
            // the patched method answers whether the category is "other"
            return proxy.result as Boolean
        }

        // Null or blank names count as "other", so such categories never get an open button.
        if (this.name.isNullOrBlank()) {
            return true
        }

        with(this) {
            otherCategories.forEach {
                // TextUtils.equals is null-safe and case-sensitive, so only an exact match returns
                // true.
                if (TextUtils.equals(this.name, it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true only when startActivity returned without throwing ActivityNotFoundException;
     * other exceptions are not caught here.
     */
    fun launchPackage(packageName: String?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(packageName), this, changeQuickRedirect, false, 39909)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }

        if (packageName.isNullOrBlank()) {
            return false
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that is reported as a failure.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        try {
            context.startActivity(intent)
            return true
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // The failure is only logged at debug level, and the caller decides what the user sees
            // from the false result.
            LiveLogger.debug("OpenGameWidget", "Exception: " +
                    activityNotFoundException.message +
                    ". Failed to start activity for category = " +
                    "${category.name}," +
                    " whose package name = " +
                    "${category.packageName}, with intent = " +
                    intent)
        }
        return false
    }


    override fun onChanged(t: KVData?) {

    }
}

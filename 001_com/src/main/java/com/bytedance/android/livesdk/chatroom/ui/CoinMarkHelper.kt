/*
 * Chooses the coin mark for lucky-box views. A remote image is used when a JSON config setting
 * holds an http(s) URL under the right key, and a bundled drawable otherwise. A text mark comes
 * from the wallet service's host settings, with a string-resource fallback. The JSON and the text
 * mark are each computed once and cached.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.net.Uri
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import org.json.JSONObject

object CoinMarkHelper {
    /**
     * Any parse failure leaves this null for good, so every later lookup falls back to the bundled
     * drawables.
     */
    private val coinMarksJson: JSONObject? by lazy {
        try {
            JSONObject(LiveConfigSettingKeys.VCD_LUCK_BOX_COIN_MARKS.value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null or empty wallet value falls back to the string resource, and the result then stays
     * fixed.
     */
    private val walletCoinMarkLazy: String by lazy {
        val vcdCoinMark = (ServiceManager.getService(IWalletService::class.java) as IWalletService)
                .hostWalletSetting["vcd_coin_mark"] as String?
        vcdCoinMark.takeIf { !it.isNullOrEmpty() } ?: ResourceUtils.getString(2131572201)
    }

    val walletCoinMark: String
        get() = walletCoinMarkLazy

    // Configured mark URL for the key, only if it is an http(s) URL
    private fun findHttpUrl(key: String): String? =
            coinMarksJson?.opt(key)
                    ?.toString()
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { Uri.parse(it)?.scheme?.startsWith("http") == true }

    /**
     * A value with scheme "ftp", no scheme, an empty value or a missing key all end in the bundled
     * drawable.
     */
    fun showCoinMark(imageView: HSImageView) {
        val url = findHttpUrl("luck_box_coin_mark")
        if (url?.isNotEmpty() == true) {
            imageView.setImageURI(url)
        } else {
            imageView.setActualImageResource(2130845071)
        }
    }

    /**
     * Same choice as showCoinMark, but it reads the animated-mark key and falls back to a
     * different drawable.
     */
    fun showAnimatedCoinMark(imageView: HSImageView) {
        val url = findHttpUrl("luck_box_coin_mark_animate")
        if (url?.isNotEmpty() == true) {
            imageView.setImageURI(url)
        } else {
            imageView.setActualImageResource(2130845537)
        }
    }
}

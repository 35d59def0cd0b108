/*
 * Lets the user set a total-gift threshold for chat message filtering and writes it into the
 * shared MessageFilterManager config. onCreateView fills the input from the current consumeTotal
 * and wires a text watcher, a confirm button and a cancel button. Confirm hands this dialog to
 * submitFilterConfig and then logs moneyLiveChanged, a flag that prepareData sets when the stored
 * value differs from the old one. Every method first asks PatchProxy whether a replacement applies
 * and, if so, returns that result instead of running its body. sumGiftInput is lateinit, so
 * prepareData, onResume and getSumGiftInput need onCreateView to have run first.
 */
package com.bytedance.android.live.broadcast.filter.message.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Bottom dialog for the gift-total filter. The threshold is capped at 99999 both while typing and
 * when stored. Made through newInstance; one the system recreates without it dismisses itself.
 */
class SumGiftFilterDialog : AbsMsgFilterDialog() {
    /**
     * Emptied by clearCachedViews when the view is destroyed; stays null until something assigns
     * it.
     */
    private var cache: HashMap<Any, Any>? = null

    private lateinit var sumGiftInput: EditText

    /**
     * Set only through newInstance; when it is null, onCreateView dismisses the dialog and reading
     * dataCenter throws.
     */
    var hostDataCenter: DataCenter? = null

    private lateinit var confirmBtn: TextView

    /**
     * Full width and 124dp high; onStart applies this size to the dialog window.
     */
    override val windowParams: ViewGroup.LayoutParams
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2361)
            if (result.isSupported) {
                return result.result as ViewGroup.LayoutParams
            }
            return ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                124F.dpToPxInt()
            )
        }

    override val dataCenter: DataCenter
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2356)
            if (result.isSupported) {
                return result.result as DataCenter
            }
            // Throws NullPointerException if the dialog was not made through newInstance.
            return hostDataCenter!!
        }

    /**
     * Sent with the confirm log as "1" or "0".
     */
    var moneyLiveChanged = false

    override fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2359).isSupported) {
            return
        }

        super.onStart()
        // Runs after super.onStart, once the dialog window exists, so the size from windowParams
        // replaces the one the style gives.
        dialog?.window?.setLayout(windowParams.width, windowParams.height)
    }

    override fun prepareData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2363).isSupported) {
            return
        }

        // A value too large for Int, such as "12345678901", makes toInt throw; the empty catch
        // then leaves the config and moneyLiveChanged as they were.
        try {
            // Empty input counts as 0, which clears the threshold.
            val giftNum = if (sumGiftInput.length() > 0) {
                sumGiftInput.text.toString().toInt()
            } else {
                0
            }
            // Values above 99999 are stored as 99999
            val selectedGiftNum = if (giftNum > 99999) {
                99999
            } else {
                giftNum
            }
            // If filterConfig or chatFilterSetting is null, the left side is null, so the flag
            // becomes true even though the next line stores nothing.
            moneyLiveChanged = MessageFilterManager.getInstance().filterConfig?.chatFilterSetting?.consumeTotal != selectedGiftNum
            MessageFilterManager.getInstance().filterConfig?.chatFilterSetting?.consumeTotal = selectedGiftNum
        } catch (e: Exception) {
        }
    }

    override fun clearCachedViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2357).isSupported) {
            return
        }

        cache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 2358).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        // Called before the dialog is created so that the no-title bottom style takes effect.
        setStyle(STYLE_NO_TITLE, R.style.FullBottomBaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            2366
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // Recreated by the system (rotation, process restore) without newInstance: no data center
        // to save the threshold to, so it goes away.
        if (hostDataCenter == null) {
            dismiss()
            return null
        }
        val view = inflater.inflate(
            R.layout.ttlive_sum_gift_filter_layout,
            container,
            false
        )
        sumGiftInput = view.findViewById(R.id.ttlive_filter_sum_gift_input)
        confirmBtn = view.findViewById(R.id.ttlive_filter_confirm)
        // Removes the EditText's default background, which includes its underline.
        sumGiftInput.background = null
        sumGiftInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 2351).isSupported) {
                    return
                }

                try {
                    // Parsing as a BigInteger compares input of any length without Int overflow.
                    // For example, "123456" is replaced by "99999" with the cursor at the end
                    // (position 5). The setText call fires this watcher again, but 99999 is not
                    // above the cap, so it stops there. Non-numeric text parses to null and is
                    // left alone.
                    s?.toString()?.toBigIntegerOrNull()?.takeIf { it > 99999.toBigInteger() }?.apply {
                        sumGiftInput.setText("99999")
                        sumGiftInput.setSelection(5)
                    }
                } catch (e: NumberFormatException) {
                }
            }
        })
        confirmBtn.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 2352).isSupported) {
                return@setOnClickListener
            }

            // Passes the dialog itself; the log that follows reads moneyLiveChanged.
            submitFilterConfig(this)
            logConfirmClick()
        }
        // Cancel closes the dialog without storing anything.
        view.findViewById<View>(R.id.sum_gift_cancel_btn).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 2353).isSupported) {
                return@setOnClickListener
            }

            dismiss()
        }

        // Pre-fills the current threshold and puts the cursor after it; for example, 500 puts the
        // cursor at position 3. With no config, the input stays empty.
        MessageFilterManager.getInstance().filterConfig?.chatFilterSetting?.apply {
            sumGiftInput.setText(this.consumeTotal.toString())
            sumGiftInput.setSelection(this.consumeTotal.toString().length)
        }

        return view
    }

    private fun logConfirmClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2367).isSupported) {
            return
        }

        // Copies the live params so the added key does not go into the map that getLiveParams
        // returned.
        val params = getLiveParams().toMutableMap()
        params["is_change_money_live"] = if (moneyLiveChanged) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_msg_filter_page_setting_money_live_ok_click", params)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2365).isSupported) {
            return
        }

        super.onDestroyView()
        clearCachedViews()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2360).isSupported) {
            return
        }

        super.onResume()
        // A new SumGiftFocusListener is attached on each resume, replacing the previous one.
        sumGiftInput.onFocusChangeListener = SumGiftFocusListener(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The gift-total filter over the data center of the room it filters. */
        @JvmStatic
        fun newInstance(dataCenter: DataCenter): SumGiftFilterDialog =
                SumGiftFilterDialog().apply { hostDataCenter = dataCenter }

        /**
         * Gives SumGiftFocusRunnable access to the private input. Throws
         * UninitializedPropertyAccessException if called before onCreateView.
         */
        @JvmStatic
        fun getSumGiftInput(sumGiftFilterDialog: SumGiftFilterDialog): EditText {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    sumGiftFilterDialog
                ), null
                , changeQuickRedirect, true, 2364
            )
            if (result.isSupported) {
                return result.result as EditText
            }
            return sumGiftFilterDialog.sumGiftInput
        }
    }
}

package com.bytedance.android.live.broadcast.filter.message.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.broadcast.filter.message.model.ChatFilterSetting
import com.bytedance.android.live.broadcast.filter.message.model.GiftFilterSetting
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * One filter's choice, opened from the settings dialog's row: the values that the loaded filter
 * offers for it (the first, Off, turns it off), the current one checked; done keeps the one
 * checked and saves the filter (AbsMsgFilterDialog.submitFilterConfig). Made through newInstance;
 * one the system recreates without it dismisses itself.
 */
class MsgValueFilterDialog : AbsMsgFilterDialog() {
    /** The filters whose value is picked from the server's list. */
    enum class ValueType { EACH_GIFT, FANS_LEVEL, USER_LEVEL }

    lateinit var type: ValueType
    private lateinit var hostDataCenter: DataCenter
    lateinit var options: RadioGroup

    /** The value checked, 0 for off. */
    var selected = 0

    override val dataCenter: DataCenter
        get() = hostDataCenter

    override val windowParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreated by the system (rotation, process restore) without newInstance: no filter to pick
        // and no data center to save it to, so it goes away.
        if (!::hostDataCenter.isInitialized) {
            dismiss()
            return null
        }
        val view = inflater.inflate(R.layout.ttlive_msg_value_filter_dialog, container, false)
        val config = MessageFilterManager.getInstance().filterConfig
        val (title, values, current) = when (type) {
            ValueType.EACH_GIFT -> Triple(R.string.ttlive_filter_each_gift, config?.giftFilterConf?.giftAmounts,
                    config?.giftFilterSetting?.giftAmount)
            ValueType.FANS_LEVEL -> Triple(R.string.ttlive_filter_fans_level, config?.chatFilterConf?.fansClubLevels,
                    config?.chatFilterSetting?.fansClubLevel)
            ValueType.USER_LEVEL -> Triple(R.string.ttlive_filter_user_level, config?.chatFilterConf?.userLevels,
                    config?.chatFilterSetting?.userLevel)
        }
        view.findViewById<TextView>(R.id.ttlive_filter_value_title).setText(title)
        selected = current ?: 0
        options = view.findViewById(R.id.ttlive_filter_value_options)
        for (value in listOf(0) + (values ?: emptyList<Int>())) {
            val option = RadioButton(context)
            option.id = View.generateViewId()
            option.text = describe(value)
            option.tag = value
            options.addView(option)
            if (value == selected) {
                options.check(option.id)
            }
        }
        options.setOnCheckedChangeListener { group: RadioGroup, id: Int ->
            selected = group.findViewById<View>(id)?.tag as? Int ?: 0
        }
        view.findViewById<View>(R.id.ttlive_filter_confirm).setOnClickListener { submitFilterConfig(this) }
        return view
    }

    private fun describe(value: Int): String = when {
        value <= 0 -> ResourceUtils.getAppString(R.string.ttlive_anchor_setting_message_filter_cur_value_null)
        type == ValueType.EACH_GIFT ->
            ResourceUtils.getAppStringWithArgs(R.string.ttlive_anchor_setting_message_filter_cur_setting_per_gift, value)
        type == ValueType.FANS_LEVEL ->
            ResourceUtils.getAppStringWithArgs(R.string.ttlive_anchor_setting_message_filter_cur_fansclub_setting, value)
        else -> ResourceUtils.getAppStringWithArgs(R.string.ttlive_anchor_setting_message_filter_cur_setting, value)
    }

    /** The value checked goes into the loaded filter. */
    override fun prepareData() {
        val config = MessageFilterManager.getInstance().filterConfig ?: return
        if (type == ValueType.EACH_GIFT) {
            (config.giftFilterSetting ?: GiftFilterSetting().also { config.giftFilterSetting = it }).giftAmount = selected
            return
        }
        val chat = config.chatFilterSetting ?: ChatFilterSetting().also { config.chatFilterSetting = it }
        if (type == ValueType.FANS_LEVEL) {
            chat.fansClubLevel = selected
        } else {
            chat.userLevel = selected
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dataCenter: DataCenter, type: ValueType): MsgValueFilterDialog =
                MsgValueFilterDialog().apply {
                    hostDataCenter = dataCenter
                    this.type = type
                }
    }
}

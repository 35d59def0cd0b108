package com.bytedance.android.livesdk.commerce

import com.bytedance.android.livesdkapi.state.StatusQuery
import com.bytedance.ies.sdk.widgets.DataCenter

/** What the host's e-commerce service tells the room: its flash sale's state goes under "data_commerce_flash_info". */
class CommerceCallback(private val dataCenter: DataCenter) {
    fun onFlashInfo(info: StatusQuery) {
        dataCenter.put("data_commerce_flash_info", info)
    }
}

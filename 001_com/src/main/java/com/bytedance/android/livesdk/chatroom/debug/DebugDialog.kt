/*
 * A full-screen debug dialog that lists switches and actions for the live room. onCreate inflates
 * the layout and, unless the host app's channel is local_test, dismisses itself at once before any
 * list is built. Otherwise it wires the close button and fills a RecyclerView with DebugItems from
 * createDebugItemData, each tied to a listener. Several listeners receive the dialog itself so
 * they can reach its context or activity.
 */
package com.bytedance.android.livesdk.chatroom.debug

import com.bytedance.android.livesdk.R
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.chatroom.debug.item.DebugAdapter
import com.bytedance.android.livesdk.chatroom.debug.item.DebugItem
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

import java.util.Locale

/**
 * activity is kept as a property so save listeners such as the WebView opener can launch pages
 * from it.
 */
class DebugDialog(var activity: Activity) : Dialog(activity, R.style.debug_dialog_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_debug, null))
        val window: Window? = window
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        window?.setLayout(-1, -1)
        val hostContext = TTLiveSDKContext.getHostService().appContext()
        // A null channel stays null and never equals local_test, so the dialog is dismissed;
        // lowercasing lets LOCAL_TEST match too.
        val channel = hostContext.channel?.lowercase(Locale.getDefault())
        //本地测试才显示
        if (!TextUtils.equals(channel, "local_test")) {
            dismiss()
            return
        }

        findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.debug_list)
        // If the layout yields no list view, no adapter is set and the dialog shows only its close
        // control.
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = DebugAdapter(createDebugItemData())
        }
    }


    /**
     * Each switch item reads its setting's value once, when this list is built. Items take one of
     * three forms: a label, the current value and a switch listener; a label and a click listener;
     * or a label, two empty strings and a save listener that receives the entered text.
     */
    private fun createDebugItemData(): MutableList<DebugItem> {
        val result = mutableListOf<DebugItem>()
        result.add(
            DebugItem(
                "直播间显示Debug信息浮窗（下次生效）",
                LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM.value,
                DebugInfoSwitchListener
            )
        )

        result.add(
            DebugItem(
                "直播WebView注入vConsole",
                LiveConfigSettingKeys.LIVE_WEBVIEW_CONSOLE_JS_INJECT.value,
                DebugVConsoleSwitchListener
            )
        )

        result.add(
            DebugItem(
                "打开直播JSBridge调试页面",
                DebugJsBridgeClickListener(this)
            )
        )

        result.add(
            DebugItem(
                "打开WebView", "", "",
                DebugOpenWebViewListener(this)
            )
        )

        result.add(
            DebugItem(
                "Schema测试", "", "",
                DebugSchemeTestListener(this)
            )
        )

        result.add(
            DebugItem(
                "直播开启WebView调试",
                LiveConfigSettingKeys.LIVE_WEBVIEW_DEBUG_ENABLE.value,
                DebugWebViewDebugSwitchListener
            )
        )

        result.add(
            DebugItem(
                "直播开启WebView离线化(需要宿主同时开启)",
                LiveConfigSettingKeys.LIVE_WEBVIEW_OFFLINE_ENABLE.value,
                DebugWebViewOfflineSwitchListener
            )
        )

        result.add(
            DebugItem(
                "直播间强制使用Http(下次进入直播间生效)",
                LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP.value,
                DebugForceHttpSwitchListener
            )
        )

        result.add(
            DebugItem(
                "直播长连接消息解码后上传",
                LiveConfigSettingKeys.LIVE_WS_MESSAGE_DECODE_UPLOAD_LARK_CLOUD.value,
                DebugLarkUploadSwitchListener
            )
        )

        result.add(
            DebugItem(
                "直播间消息过滤其他房间消息",
                LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM.value,
                DebugFilterOtherRoomSwitchListener
            )
        )

        return result
    }

}

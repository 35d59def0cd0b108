/*
 * Reports composer node changes to the host monitor and to the log. Each method packs the tag, the
 * change list, the path and extra arrays (turned into lists) and the result code into one
 * JSONObject. It sends that object as status 0 under one fixed service name, then logs the same
 * data.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.effect.api.LiveEffectManager
import org.json.JSONObject

object ComposerNodeSender {


    fun setComposerNodes(
        changeList: List<ComposerTagNode>,
        pathList: Array<String>,
        extraList: Array<String>,
        result: Int
    ) {
        // Any Throwable from building or sending the event is swallowed, so the log line below is
        // still written.
        try {
            JSONObject().apply {
                put("tag", "set_composer_nodes")
                put("change_list", changeList)
                put("path_list", pathList.toList())
                put("extra_list", extraList.toList())
                put("result", result)
                LiveEffectManager.instance.getHostService().getMonitor().monitorStatus(
                    "ttlive_broadcast_live_effect_composer",
                    0,
                    this
                )
            }
        } catch (ignored: Throwable) {

        }
        // contentToString prints the array's elements rather than its identity.
        LiveLogger.i(
            "LiveComposerManagerB",
            "show sticker composer: set $changeList extra: ${extraList.contentToString()} return: $result"
        )
    }

    /**
     * Same as setComposerNodes, except that the tag is add_composer_nodes and the log line says
     * add.
     */
    fun addComposerNodes(
        changeList: List<ComposerTagNode>,
        pathList: Array<String>,
        extraList: Array<String>,
        result: Int
    ) {
        try {
            JSONObject().apply {
                put("tag", "add_composer_nodes")
                put("change_list", changeList)
                put("path_list", pathList.toList())
                put("extra_list", extraList.toList())
                put("result", result)
                LiveEffectManager.instance.getHostService().getMonitor().monitorStatus(
                    "ttlive_broadcast_live_effect_composer",
                    0,
                    this
                )
            }
        } catch (ignored: Throwable) {

        }
        LiveLogger.i(
            "LiveComposerManagerB",
            "show sticker composer: add $changeList extra: ${extraList.contentToString()} return: $result"
        )
    }

}

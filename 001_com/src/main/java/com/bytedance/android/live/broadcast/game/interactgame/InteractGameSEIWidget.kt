/*
 * Reacts to SEI messages on the audience side of an interactive game. onSeiReceived keeps only
 * strings that mention the game key, parses the nested game JSON in an Rx chain through
 * SeiJsonMapper, and hands the result to SeiStateConsumer. That consumer maps the "state" field to
 * IInteractService calls or a toast, while parse failures go to SeiErrorConsumer, which only logs.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.audio.AudioConfig
import com.bytedance.android.live.broadcast.api.game.interactgame.CountPair
import com.bytedance.android.live.broadcast.api.game.interactgame.IInteractGameSEIWidget
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONObject

class InteractGameSEIWidget(private var callback: AudioConfig?) : IInteractGameSEIWidget() {

    override fun onSeiReceived(seiMsg: String) {
        // Cheap substring check so messages without the game key are never parsed as JSON.
        if (!seiMsg.contains("interact_game_sei")) {
            return
        }
        // The chain is bound to the widget through autoDispose; any exception thrown while mapping
        // ends this single-item chain in SeiErrorConsumer.
        Observable.just(seiMsg)
            .compose(RxUtils.createSubject<String>())
            .map(SeiJsonMapper(seiMsg))
            .`as`(autoDispose<JSONObject?>())
            .subscribe(SeiStateConsumer, SeiErrorConsumer)
    }

    override fun onInit(args: Array<Any>?) {
    }

    override fun onLoad(args: Array<Any>?) {
    }

    override fun onUnload() {
        // Drops the audio config reference when the widget unloads.
        callback = null
    }

    private object SeiErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LiveLogger.error(TAG, "\u89e3\u6790\u6e38\u620ftips sei \u51fa\u9519", e)
        }
    }

    private object SeiStateConsumer : Consumer<JSONObject?> {
        override fun accept(sei: JSONObject?) {
            // A missing state yields null, which matches no branch, so the message is ignored;
            // unrecognised state strings are ignored the same way.
            val state = sei?.optString("state", null)
            when (state) {
                "gameStart" -> ServiceManager.getService(IInteractService::class.java).audienceOpenTwoPlayerGame()
                "gamePlaying" -> ServiceManager.getService(IInteractService::class.java).notifyAudienceGameState()
                "gameLeave" -> ServiceManager.getService(IInteractService::class.java).audienceFinishTwoPlayerGame()
                "interact_startPropPK" -> ServiceManager.getService(IInteractService::class.java).audienceOpenGamePk()
                "countdownStart" -> {
                    // The toast text is read from the nested extra object; without extra nothing
                    // is shown.
                    val toastText = sei?.optJSONObject("extra")?.optString("toast_text")
                    if (toastText != null) {
                        ToastUtils.show(toastText)
                    }
                }
                "rematch" -> ServiceManager.getService(IInteractService::class.java).audienceTwoPlayerGameOver()
                "interact_gameEnd" -> {
                    val extra = sei?.optJSONObject("extra")
                    if (extra != null) {
                        // optInt yields 0 when the field is absent, so a missing result becomes
                        // CountPair(0, 0); for example gameInningResult 2 gives CountPair(0, 1).
                        val result = when (extra.optInt("gameInningResult")) {
                            1 -> CountPair(1, 0)
                            2 -> CountPair(0, 1)
                            else -> CountPair(0, 0)
                        }
                        ServiceManager.getService(IInteractService::class.java).notifyAudienceGameResult(result)
                    }
                }
            }
        }
    }

    // Parses the captured SEI message, the mapped value itself is not used
    private class SeiJsonMapper(private val seiMsg: String) : Function<String, JSONObject?> {
        override fun apply(jsonStr: String): JSONObject? {
            // Both the outer message and the nested game string are parsed as JSON, so malformed
            // text in either throws here and reaches the error consumer.
            val gameSei = JSONObject(seiMsg).optString("interact_game_sei")
            return if (gameSei != null) JSONObject(gameSei) else null
        }
    }

    companion object {
        /**
         * Log tag used by SeiErrorConsumer.
         */
        private const val TAG = "InteractGameSEIWidget"
    }
}

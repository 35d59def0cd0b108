/*
 * An Rx consumer for ActionResult values whose accept body is empty, so each result it receives is
 * ignored.
 */
package com.bytedance.android.live.liveinteract.widget.widget

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import io.reactivex.functions.Consumer

object PkGuestInfoLayoutResultConsumer : Consumer<ActionResult> {
    override fun accept(actionResult: ActionResult?) {
    }
}

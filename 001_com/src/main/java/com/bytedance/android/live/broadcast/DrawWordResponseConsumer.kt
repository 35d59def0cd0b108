/*
 * Turns the result of a draw-word request into UI. A successful response creates the pictionary
 * dialog, stores it on the fragment, and posts the start-animation command to the fragment's data
 * center. Any other outcome shows a failure toast and reports an error event.
 */
package com.bytedance.android.live.broadcast

import com.bytedance.android.live.broadcast.draw.DrawPictionaryDialog
import com.bytedance.android.live.broadcast.model.DrawWordResultData
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer
import org.json.JSONObject

class DrawWordResponseConsumer(private val fragment: LiveBroadcastFragment) : Consumer<Any> {

  override fun accept(t: Any?) {
    // The cast is unchecked, so a non-null value of another type throws here. A null value stays
    // null and takes the failure branch.
    val response: ApiResponse2<DrawWordResultData>? = t as ApiResponse2<DrawWordResultData>?
    if (response != null && response.data != null && response.data!!.isOK) {
      val dataCenter = fragment.dataCenter
      // Needs the fragment to be attached, because a null activity throws at the !! operator.
      fragment.drawPictionaryDialog = DrawPictionaryDialog.getDialog(dataCenter, fragment.activity!!, response.data!!)
      dataCenter?.put("cmd_broadcast_start_draw_animation", 0)
    } else {
      // The toast and the "words empty" report are the same for a null response, missing data, or
      // data that is not OK.
      ToastUtils.showToast(R.string.pm_start_drawing_failed)
      val jsonObject = JSONObject()
      JsonUtils.putString(jsonObject, "error_msg", "words empty")
      EventReporter.report("ttlive_draw_something_error", 10, jsonObject)
    }
  }
}

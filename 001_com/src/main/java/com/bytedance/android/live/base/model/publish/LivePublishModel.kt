/*
 * Mutable holder for a publish session: anchor and room, video path, duration bounds, a screen
 * rectangle for user info, timestamps and mode flags. Fields marked @JvmField appear to Java as
 * public fields, while the others go through generated getters and setters.
 */
package com.bytedance.android.live.base.model.publish

import android.graphics.RectF
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room

class LivePublishModel {
  @JvmField var anchor: User? = null
  @JvmField var type: Int = 0
  var videoPath: String = ""
  var minDuration = 1000
  @JvmField var maxDuration = 90000
  var userInfoRectF = RectF(0f, 0f, 0f, 0f)
  @JvmField var room: Room? = null
  @JvmField var isAnchor = false
  @JvmField var startTime: Long = 0
  @JvmField var endTime: Long = 0
  var enabled = false
  @JvmField var publishMode = 1

  /**
   * Lists every field except enabled and publishMode.
   */
  override fun toString(): String {
    return "LivePublishModel(anchor=$anchor, type=$type, videoPath='$videoPath', minDuration=$minDuration, maxDuration=$maxDuration, userInfoRectF=$userInfoRectF, room=$room, isAnchor=$isAnchor, startTime=$startTime, endTime=$endTime)"
  }

  companion object
}

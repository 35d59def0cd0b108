/*
 * Holds a nullable click position; setPosition returns the same object so calls can be chained.
 */
package com.bytedance.android.livesdk.report.model

class UserPositionInfo {

  @JvmField
  var position: String? = null

  fun setPosition(position: String?): UserPositionInfo {
    this.position = position
    return this
  }
}

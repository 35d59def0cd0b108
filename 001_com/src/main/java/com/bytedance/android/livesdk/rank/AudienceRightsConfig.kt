/*
 * Exposes fields of the audience-list new-rights setting as read-only properties. Each getter
 * reads LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG.value again, so callers get the current setting on
 * every access rather than a cached copy.
 */
package com.bytedance.android.livesdk.rank

import com.bytedance.android.livesdk.config.LiveSettingKeys

object AudienceRightsConfig {
  val isNewRightsEnabled: Boolean
      get() {
        val config = LiveSettingKeys.LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG.value
        return config.enabled
      }
  val rightsText: String
      get() {
        val config = LiveSettingKeys.LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG.value
        return config.anchorGuideText
      }
  val rightsTitle: String
      get() {
        val config = LiveSettingKeys.LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG.value
        return config.audienceGuideText
      }
  val rightsUrl: String
      get() {
        val config = LiveSettingKeys.LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG.value
        return config.guideSchema
      }
}

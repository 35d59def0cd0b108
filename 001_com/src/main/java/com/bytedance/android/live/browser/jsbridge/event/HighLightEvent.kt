/*
 * Holds one list of strings, the same shape as HighLightArrayEvent.
 */
package com.bytedance.android.live.browser.jsbridge.event

class HighLightEvent(val highLightArray: List<String>)

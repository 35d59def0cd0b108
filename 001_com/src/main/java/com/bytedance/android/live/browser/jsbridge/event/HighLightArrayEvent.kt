/*
 * Holds one list of strings; equality is by identity, not list contents.
 */
package com.bytedance.android.live.browser.jsbridge.event

class HighLightArrayEvent(val highLightArray: List<String>)

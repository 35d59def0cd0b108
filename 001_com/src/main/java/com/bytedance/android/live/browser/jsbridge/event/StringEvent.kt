/*
 * Event carrying one nullable string value and nothing else.
 */
package com.bytedance.android.live.browser.jsbridge.event

class StringEvent(@JvmField val value: String?)

/*
 * Declares an empty class with no members, constructor parameters or state.
 */
package com.bytedance.android.live.browser.jsbridge

class ChannelInfo

/*
 * A state that is only read on query and has no change stream.
 */
package com.bytedance.android.live.browser.jsbridge.state

abstract class SimpleStateMethod :
    BaseStateMethod<Any?>()

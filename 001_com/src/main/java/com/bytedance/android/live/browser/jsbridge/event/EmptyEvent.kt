/*
 * Carries no fields or members, so only its type can tell it apart.
 */
package com.bytedance.android.live.browser.jsbridge.event

class EmptyEvent

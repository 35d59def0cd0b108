package com.bytedance.android.livesdkapi

/**
 * A host screen (the context the room's widgets run in) that can ask the live SDK to show no guide
 * bubbles over it, e.g. while its own guide or dialog is up.
 */
interface GuideAwareContext {
    fun shouldHideGuide(): Boolean
}

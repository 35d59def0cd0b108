/*
 * Declares a subtype of AudienceInteractCallback that adds no members of its own.
 */
package com.bytedance.android.live.liveinteract.audience

interface AudienceInteractCallbackAdapter : AudienceInteractCallback

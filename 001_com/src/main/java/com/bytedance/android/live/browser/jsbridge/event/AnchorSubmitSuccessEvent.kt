package com.bytedance.android.live.browser.jsbridge.event

/** Posted on the live EventBus when the anchor's lottery page says its lottery was submitted. */
class AnchorSubmitSuccessEvent

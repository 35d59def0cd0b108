package com.bytedance.android.livesdkapi.depend.event;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

/** A follow that the host told the live SDK of, on the event bus. */
public class ActionResultEvent {
    public final ActionResult result;

    public ActionResultEvent(ActionResult result) {
        this.result = result;
    }
}

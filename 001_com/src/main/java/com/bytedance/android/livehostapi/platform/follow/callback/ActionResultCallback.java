package com.bytedance.android.livehostapi.platform.follow.callback;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

/** Told a follow that the host made or learnt of. */
public interface ActionResultCallback {
    void onResult(ActionResult result);
}

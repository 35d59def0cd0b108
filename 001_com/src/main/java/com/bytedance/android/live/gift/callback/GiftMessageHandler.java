/*
 * Abstract presenter bound to a GiftSendCallback view, whose subclasses decide through
 * shouldHandle which score messages they take.
 */
package com.bytedance.android.live.gift.callback;

import com.bytedance.android.livesdk.message.model.ScoreMessage;
import com.bytedance.ies.mvp.BasePresenter;

public abstract class GiftMessageHandler extends BasePresenter<GiftSendCallback> {

    public abstract boolean shouldHandle(ScoreMessage msg);
}

/*
 * Lets RankListPresenter receive messages from its RankMessagePresenter. setPresenter installs one
 * of these as the loader's listener, and each message goes straight to the presenter's handleMsg
 * unless the PatchProxy check intercepts it.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Message;

import com.bytedance.android.livesdkapi.depend.message.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RankMessageForwarder implements MessageHandler.MessageListener {
    public static ChangeQuickRedirect patchRedirect;
    private final RankListPresenter presenter;

    RankMessageForwarder(RankListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMessage(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 37140).isSupported) {
            this.presenter.handleMsg(message);
        }
    }
}

/*
 * Collects strings from an Rx stream into the list stored under "data_banner_pending_data" in the
 * presenter's dataCenter. Each value is appended in arrival order, duplicates included. The list
 * is written back after every append, which is what stores a list created on first use.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class LinkPkTaskPendingDataConsumer implements Consumer<String> {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkPkTaskPresenter presenter;

    LinkPkTaskPendingDataConsumer(LinkPkTaskPresenter linkPkTaskPresenter) {
        this.presenter = linkPkTaskPresenter;
    }

    @Override
    public final void accept(String str) {
        LinkPkTaskPresenter linkPkTaskPresenter = this.presenter;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12491).isSupported) {
            return;
        }
        // This second check lets a patch on the presenter's redirect replace the append entirely.
        if (!PatchProxy.proxy(new Object[]{str}, linkPkTaskPresenter, LinkPkTaskPresenter.patchRedirect, false, 12493).isSupported) {
            // Append to the pending banner data list, creating it on first use.
            List pendingData = (List) linkPkTaskPresenter.dataCenter.get("data_banner_pending_data");
            if (pendingData == null) {
                pendingData = new ArrayList<>();
            }
            pendingData.add(str);
            linkPkTaskPresenter.dataCenter.put("data_banner_pending_data", pendingData);
        }
    }
}

/*
 * Posts the holder's current combo count to the holder's view model when the task runs. Two patch
 * checks come first, one on this task and one on the holder. If either reports isSupported, the
 * method returns without posting anything.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComboCountUpdateTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final DefaultGiftViewHolderNew holder;

    ComboCountUpdateTask(DefaultGiftViewHolderNew holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, patch, false, 30035).isSupported) {
            return;
        }
        DefaultGiftViewHolderNew holder = this.holder;
        ChangeQuickRedirect holderPatch = DefaultGiftViewHolderNew.patchRedirect;
        if (!PatchProxy.proxy(new Object[0], holder, holderPatch, false, 30070).isSupported) {
            // The count is read when the task runs, not when it was built, so a task that runs
            // late still sends the latest value in an event with code 7.
            holder.viewModel.post(new ViewModelEvent(7, Integer.valueOf(holder.comboCounter.getComboCount())));
        }
    }
}

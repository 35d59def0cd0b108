/*
 * Final success step of the send-packet chain. For a SendPacketInfo that passed
 * TaskEnabledPredicate, it opens the widget's web dialog at giftUrl, falling back to GIFT_URL when
 * that is empty. It then publishes leftTaskCount to the data center.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TaskCountConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialSendPacketWidget widget;

    TaskCountConsumer(OfficialSendPacketWidget officialSendPacketWidget) {
        this.widget = officialSendPacketWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36136).isSupported) {
            OfficialSendPacketWidget officialSendPacketWidget = this.widget;
            SendPacketInfo sendPacketInfo = (SendPacketInfo) obj;
            if (!PatchProxy.proxy(new Object[]{sendPacketInfo}, officialSendPacketWidget, OfficialSendPacketWidget.patchRedirect, false, 36148).isSupported) {
                Logger.debug();
                // giftUrl comes from TaskDelayFunction's openUrl. Null and empty both fall back,
                // and the fallback is stored so later reads see it.
                if (TextUtils.isEmpty(officialSendPacketWidget.giftUrl)) {
                    officialSendPacketWidget.giftUrl = OfficialSendPacketWidget.GIFT_URL;
                }
                officialSendPacketWidget.showWebDialog(officialSendPacketWidget.giftUrl);
                // The count is stored as a Long under data_official_task_count only when a data
                // center exists; the dialog has already been shown either way.
                if (officialSendPacketWidget.getDataCenter() != null) {
                    officialSendPacketWidget.getDataCenter().put("data_official_task_count", Long.valueOf(sendPacketInfo.leftTaskCount));
                }
            }
        }
    }
}

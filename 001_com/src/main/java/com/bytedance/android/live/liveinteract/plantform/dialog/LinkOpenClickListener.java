/*
 * Click handler for an AudienceTypeFragment that first logs an anchor_audience_connection_open
 * click event tagged as video_live and then opens the audience link only if the fragment reports
 * it is not already linked. The event is sent on every click, even when no link is opened.
 */
package com.bytedance.android.live.liveinteract.plantform.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LinkOpenClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudienceTypeFragment fragment;

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13505).isSupported) {
            AudienceTypeFragment audienceTypeFragment = this.fragment;
            // The fragment's own patch point for this click; if it reports isSupported, neither
            // the event nor the link call happens.
            if (!PatchProxy.proxy(new Object[]{view}, audienceTypeFragment, AudienceTypeFragment.changeQuickRedirect, false, 13523).isSupported) {
                HashMap hashMap = new HashMap();
                hashMap.put("live_type", "video_live");
                EventTracker.getInstance().sendLog("anchor_audience_connection_open", hashMap, new ReportBuilder().eventType("live_detail").roomId("live").contentType("click"), Room.class);
                // Prevents a second openLink while a link is active; clicks after linking only log
                // the event.
                if (!audienceTypeFragment.isLinked()) {
                    audienceTypeFragment.openLink();
                }
            }
        }
    }

    LinkOpenClickListener(AudienceTypeFragment audienceTypeFragment) {
        this.fragment = audienceTypeFragment;
    }
}

/*
 * Implements StoryLiveService by forwarding each call to the live module: Live's static helpers, a
 * HostActionImpl, or the LiveAppointmentClient instance. Each method first offers the call to
 * Robust's PatchProxy, and an installed patch that reports isSupported replaces the body and
 * supplies the return value.
 */
package com.ss.android.ugc.aweme.story.live;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live.Live;
import com.ss.android.ugc.aweme.live.feedpage.LiveAppointmentClient;
import com.ss.android.ugc.aweme.live.feedpage.LiveAppointmentGateway;
import com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl;
import com.ss.android.ugc.aweme.profile.model.User;

public final class StoryLiveServiceImpl implements StoryLiveService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the user straight to Live.showLive; the patch result must be a Boolean.
     */
    public final boolean showLive(User user) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 188897);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Live.showLive(user);
    }

    public final void openLiveBrowser2(String str, Bundle bundle, Context context) {
        if (PatchProxy.proxy(new Object[]{str, bundle, context}, this, changeQuickRedirect, false, 188898).isSupported) {
            return;
        }
        // A new HostActionImpl is built with null for every call, so no host state is kept between
        // browser opens.
        new HostActionImpl(null).openLiveBrowser(str, bundle, context);
    }

    public final String getLiveDomain() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 188901);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Forwards to Live.getLiveDomain; a patched result must be a String.
        return Live.getLiveDomain();
    }

    /**
     * The declared type is LiveAppointmentGateway, but every path returns a LiveAppointmentClient,
     * so the client must keep implementing that gateway.
     */
    public final LiveAppointmentGateway getLiveFeedPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 188899);
        if (result.isSupported) {
            return (LiveAppointmentGateway) result.result;
        }
        // Resolve the shared client instance, honouring the client's and its companion's patch hooks
        PatchProxyResult clientResult = PatchProxy.proxy(new Object[0], null, LiveAppointmentClient.changeQuickRedirect, true, 131355);
        if (clientResult.isSupported) {
            return (LiveAppointmentClient) clientResult.result;
        }
        // The companion is itself a patch target, checked after the client's static hook and
        // before the holder.
        LiveAppointmentClient.Companion companion = LiveAppointmentClient.Companion;
        PatchProxyResult companionResult = PatchProxy.proxy(new Object[0], companion, LiveAppointmentClient.changeQuickRedirect, false, 131348);
        if (companionResult.isSupported) {
            return (LiveAppointmentClient) companionResult.result;
        }
        // With no patch active, the result is whatever InstanceHolder.instance holds at the time
        // of the call.
        return LiveAppointmentClient.InstanceHolder.instance;
    }
}

/*
 * Sends the guest's reply to a link request once the requested permissions are granted, through
 * LinkInRoomVideoGuestPresenter.replyToRequest, using the request id, sender id and action
 * captured at construction. If the live plugin is already installed, the broadcast service is
 * initialised and the reply goes out at once. Otherwise the plugin is installed first, then
 * preloaded, and the short-video resources are loaded. The reply goes out only when that load
 * emits. A denial, a failed install or a load error sends no reply.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestPermissionCallback implements PermissionMessages {
    /**
     * When PatchProxy.proxy reports isSupported for this hook, a hot patch has handled the call
     * and the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The reply's data, fixed at construction and passed unchanged to replyToRequest.
     */
    final int action;
    final LinkInRoomVideoGuestPresenter presenter;
    final long requestId;
    final String senderId;

    public GuestPermissionCallback(LinkInRoomVideoGuestPresenter presenter, long requestId, String senderId, int action) {
        this.presenter = presenter;
        this.requestId = requestId;
        this.senderId = senderId;
        this.action = action;
    }

    public final void onDenied(String... permissions) {
    }

    public final void onGranted(String... permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 12332).isSupported) {
            return;
        }
        // The anonymous listener and consumer below read these locals, which hold the
        // constructor's values.
        LinkInRoomVideoGuestPresenter presenter = this.presenter;
        long requestId = this.requestId;
        String senderId = this.senderId;
        int action = this.action;
        // Patch points of the presenter's plugin check before replying
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(requestId), senderId, Integer.valueOf(action)}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12369).isSupported) {
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(requestId), senderId, Integer.valueOf(action)}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12366).isSupported) {
                // With the plugin installed, no install or resource load is needed, so init and
                // the reply follow directly.
                if (PluginResources.LiveResource.isInstalled()) {
                    ServiceManager.getService(IBroadcastService.class).init();
                    presenter.replyToRequest(requestId, senderId, action);
                    return;
                }
                // The view must still be attached here, since its context is read without a null
                // check.
                PluginResources.LiveResource.checkInstall(presenter.getView().getContext(), "interact", new IHostPlugin.InstallListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public final void onSuccess(String str) {
                        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 12335).isSupported) {
                            return;
                        }
                        PluginResources.LiveResource.preload();
                        // The reply is sent only from the success consumer, so it waits until the
                        // short-video resources have loaded.
                        ServiceManager.getService(IBroadcastService.class).loadShortVideoRes().subscribe(new Consumer<Integer>() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public final void accept(Integer integer) throws Exception {
                                if (!PatchProxy.proxy(new Object[]{integer}, this, quickRedirect, false, 12334).isSupported) {
                                    ServiceManager.getService(IBroadcastService.class).init();
                                    presenter.replyToRequest(requestId, senderId, action);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Load errors are dropped, so no reply is sent and nothing is shown.
                            @Override
                            public final void accept(Throwable throwable) throws Exception {
                            }
                        });
                    }

                    @Override
                    public final void onFailure(String str) {
                    }
                });
            }
        }
    }
}

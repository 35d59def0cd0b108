package com.bytedance.android.live.liveinteract.plantform.dialog;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The link plugin's install listener of {@link AudienceTypeFragment#openLink()}: installed, it
 * asks the server for the audience link's score rules (a refusal, such as a ban, is an error;{@link TurnOnResponseConsumer} keeps them
 * and turns the link on); a failed install ends the tap.
 */
public final class AudienceTypeFragment$3 implements IHostPlugin.PluginInstallListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AudienceTypeFragment fragment;
    final int requestType;

    AudienceTypeFragment$3(AudienceTypeFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 13515).isSupported) {
            return;
        }
        ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                .init(fragment.room.getId(), requestType)
                .map(response -> {
                    if (response.statusCode != 0) {
                        throw new ApiException2(response.statusCode).setPrompt(response.error == null ? null : response.error.getPrompt());
                    }
                    return response;
                })
                .as(fragment.bindUntilDestroy()))
                .subscribe(new TurnOnResponseConsumer(this, requestType), new LinkErrorConsumer(fragment));
    }

    @Override
    public final void onFail(String packageName) {
        fragment.linking = false;
    }
}

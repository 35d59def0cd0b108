/*
 * Rx Consumer that takes an asset-authorize response and posts its show flag into the view model's
 * authorized LiveData.
 */
package com.bytedance.android.livesdk.viewmodel;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.ShouldShowSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AssetAuthorizeConsumer implements Consumer {

    public static ChangeQuickRedirect redirect;

    private final AssetAuthorizeViewModel viewModel;

    public AssetAuthorizeConsumer(AssetAuthorizeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object v) {
        // A patch on this consumer skips all handling.
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 39060).isSupported) {
            return;
        }
        AssetAuthorizeViewModel viewModel = this.viewModel;
        ApiResponse2 response = (ApiResponse2) v;
        // The second check goes through the view model's own redirect, so a patch there can take
        // over the update. A null response or null data leaves authorized unchanged. postValue
        // lets this run off the main thread.
        if (!PatchProxy.proxy(new Object[]{response}, viewModel, AssetAuthorizeViewModel.redirect, false, 39066).isSupported
                && response != null && response.data != null) {
            // The response data is expected to be a ShowFlag, and any other type fails here with a
            // ClassCastException.
            ShouldShowSetting.ShowFlag flag = (ShouldShowSetting.ShowFlag) response.data;
            viewModel.authorized.postValue(flag.shouldShow);
        }
    }
}

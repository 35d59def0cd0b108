/*
 * Holds an asset-authorize API client, built from the app's network client when the view model is
 * constructed, and a LiveData that AssetAuthorizeConsumer fills with the show flag.
 */
package com.bytedance.android.livesdk.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.chatroom.api.AssetAuthorizeApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;

public class AssetAuthorizeViewModel extends RxViewModel {

    public static ChangeQuickRedirect redirect;

    public AssetAuthorizeApi api;
    /**
     * Has no value until a response posts one.
     */
    public final MutableLiveData<Boolean> authorized = new MutableLiveData();

    public AssetAuthorizeViewModel() {
        api = AppDependenciesImpl.getInstance().getNetworkClient().create(AssetAuthorizeApi.class);
    }
}

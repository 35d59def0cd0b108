package com.bytedance.android.livehostapi.business.flavor.douyin;

import android.content.Context;

import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livehostapi.business.provider.IHostAccountProvider;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;

import java.util.Map;

/** The Douyin host's wallet (which stands as the host's account): the IHostWallet calls that it answers. */
public interface IHostWalletForDouyin extends IHostAccountProvider {
    String getCJAppId();

    String getCJMerchantId();

    Map<String, String> getHostWalletSetting();

    void payWithWX(Context context, PayRequest payRequest, IHostWallet.PayCallback payCallback);
}

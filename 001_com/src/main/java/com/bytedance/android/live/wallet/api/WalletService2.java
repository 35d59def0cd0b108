package com.bytedance.android.live.wallet.api;

import android.content.Context;
import android.view.View;

/**
 * The direct-pay wallet that the wallet module may register with ServiceLocator; callers skip it
 * when none is registered.
 */
public interface WalletService2 {

    /** Sets the wallet up with the host's app id and the server device id. */
    void init(Context context, String appId, String deviceId);

    /** Loads the pay SDK ahead of the first payment. */
    void preload(Context context, String cjAppId, String cjMerchantId, String userId);

    /** Opens the activity rewards for the host app with this id. */
    void handleActivityRewards(Context context, String appId);

    /** Fetches the wallet again. */
    void refresh();

    /** The results of a payment, as the pay states report them. */
    final class ResultCode {
        public static final int SUCCEEDED = 0;
        public static final int FAILED = 1;
        public static final int CANCELED = 2;
        public static final int PROCESSING = 3;
        public static final int TIMEOUT = 4;

        private ResultCode() {
        }
    }

    /** Builds the loading view that the wallet pages show, and shows or hides it. */
    interface LoadingViewProvider {
        View createLoadingView(Context context, String url);

        void showLoading(View view);

        void hideLoading(View view);
    }

    /** Builds the content view of a wallet page. */
    interface ContentViewFactory {
        View createContentView(boolean isNative, boolean isLight, Context context);
    }
}

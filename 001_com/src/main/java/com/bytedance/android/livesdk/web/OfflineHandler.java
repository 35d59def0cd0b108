package com.bytedance.android.livesdk.web;

import android.webkit.WebResourceResponse;

/** Answers the SDK's web pages from offline resources. */
public interface OfflineHandler {
    /** The offline response for {@code url}, null when there is none. */
    WebResourceResponse intercept(String url);

    /** Has no offline resources: every page loads from the network. */
    final class EmptyOfflineHandler implements OfflineHandler {
        public static final EmptyOfflineHandler INSTANCE = new EmptyOfflineHandler();

        private EmptyOfflineHandler() {
        }

        @Override
        public WebResourceResponse intercept(String url) {
            return null;
        }
    }
}

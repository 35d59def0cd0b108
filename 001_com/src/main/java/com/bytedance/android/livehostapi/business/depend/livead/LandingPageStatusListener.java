package com.bytedance.android.livehostapi.business.depend.livead;

/** Hears when an ad's landing page opens and closes. */
public interface LandingPageStatusListener {
}

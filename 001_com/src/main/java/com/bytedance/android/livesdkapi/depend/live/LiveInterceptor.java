package com.bytedance.android.livesdkapi.depend.live;

import java.util.Map;

/**
 * Asked by the host before it goes somewhere the live SDK may handle itself: true when the SDK took
 * it over (the params say what, under "intercept", and how the viewer came).
 */
public interface LiveInterceptor {
    boolean intercept(Map<String, String> params);
}

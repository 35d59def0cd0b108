/*
 * Lets the live module create a host mini app from a Context and JSON parameters, which returns a
 * MetricsProvider. It also reads the mini-app config through a JsonFetcher.
 */
package com.bytedance.android.livehostapi.business;

import android.content.Context;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.tag.MiniAppTag;
import com.bytedance.android.livehostapi.business.depend.data.JsonFetcher;
import com.bytedance.android.livehostapi.business.depend.data.MetricsProvider;

import org.json.JSONObject;

public interface IHostMiniAppService extends LiveService, MiniAppTag {
    MetricsProvider createMiniApp(Context context, JSONObject params);
    JsonFetcher getMiniAppConfig();
}

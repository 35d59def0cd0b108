/*
 * Declares one call that takes a URL string and returns a JSONObject.
 */
package com.bytedance.android.livehostapi.business.depend.data;

import org.json.JSONObject;

public interface JsonFetcher {
	JSONObject fetchJson(final String url);
}

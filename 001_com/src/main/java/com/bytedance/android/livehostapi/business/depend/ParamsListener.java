/*
 * Declares one callback that receives a map of string parameters through submitParams.
 */
package com.bytedance.android.livehostapi.business.depend;

import java.util.Map;

public interface ParamsListener {
	void submitParams(final Map<String, String> paramsMap);
}

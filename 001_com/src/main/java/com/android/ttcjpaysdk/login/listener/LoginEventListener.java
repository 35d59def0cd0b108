/*
 * Callback receiving an event string together with a map of string parameters.
 */
package com.android.ttcjpaysdk.login.listener;

import java.util.HashMap;

public interface LoginEventListener {
	void onEvent(String str, HashMap<String, String> hashMap);
}

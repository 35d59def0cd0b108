/*
 * Callback that receives an int status from the PK request consumers.
 */
package com.bytedance.android.live.broadcast.pk;

public interface StatusListener {

	void onStatus(int status);

}

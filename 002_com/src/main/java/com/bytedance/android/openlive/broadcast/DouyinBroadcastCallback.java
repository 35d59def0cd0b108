/*
 * Abstract callback with empty success, progress-update and failure hooks that subclasses override
 * selectively.
 */
package com.bytedance.android.openlive.broadcast;

@SuppressWarnings("unused")
public abstract class DouyinBroadcastCallback {
   public void onSuccess() { }

   public void onUpdate(int code, String msg) { }

   public void onFailed(int code, String msg) { }
}

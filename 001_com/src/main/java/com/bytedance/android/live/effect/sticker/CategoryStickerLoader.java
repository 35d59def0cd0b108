/*
 * Reports the outcomes of sticker list loading and sticker downloading for one category to the
 * host monitor. Callers start the timers inherited from TimedBaseMonitor, then call a success or
 * error method, which reads and clears that timer and sends an event under keys built from the
 * category.
 */
package com.bytedance.android.live.effect.sticker;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class CategoryStickerLoader extends TimedBaseMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String loadListKey;
    private final String loadAllKey;
    private final String loadErrorKey;
    private final String downloadKey;
    public final String downloadAllKey;
    public final String downloadErrorKey;

    /**
     * For categoryKey "filter", the keys are ttlive_load_filter_list with _all and _error
     * suffixes, and ttlive_download_filter with _all and _error suffixes.
     */
    public CategoryStickerLoader(String categoryKey) {
        loadListKey = "ttlive_load_" + categoryKey + "_list";
        loadAllKey = loadListKey + "_all";
        loadErrorKey = loadListKey + "_error";

        downloadKey = "ttlive_download_" + categoryKey;
        downloadAllKey = downloadKey + "_all";
        downloadErrorKey = downloadKey + "_error";
    }

    @Override
    public final void onLoadSuccess() {
        // When the PatchProxy result is supported, the method returns at once and sends no event;
        // the other three methods do the same.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9471).isSupported) {
            return;
        }
        // This is 0 if startLoadTimer was not called since the last read; the timer is reset
        // either way.
        long elapsedTime = elapsedLoadTime();
        JSONObject jsonObject = new JSONObject();
        LiveEffectManager.inst().getHostService().getMonitor().monitorDuration(loadAllKey, 0, elapsedTime, jsonObject);
    }

    @Override
    public final void onLoadError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 9470).isSupported) {
            return;
        }
        // The duration is discarded; the call only clears the load timer, so a later success is
        // not timed from this attempt.
        elapsedLoadTime();
        JSONObject jsonObject = new JSONObject();

        putLong(jsonObject, "error_code", errorCode);
        putString(jsonObject, "error_msg", errorMsg);
        // The same JSON goes to two keys: status 1 under the _all key, which success uses with
        // status 0, and an error under the _error key.
        LiveEffectManager.inst().getHostService().getMonitor().monitorStatus(loadAllKey, 1, jsonObject);

        LiveEffectManager.inst().getHostService().getMonitor().monitorError(loadErrorKey, 1, jsonObject);
    }

    @Override
    public final void onDownloadSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9472).isSupported) {
            return;
        }
        long elapsedTime = elapsedDownloadTime();
        JSONObject jsonObject = new JSONObject();
        LiveEffectManager.inst().getHostService().getMonitor().monitorDuration(downloadAllKey, 0, elapsedTime, jsonObject);
    }

    @Override
    public final void onDownloadError(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 9469).isSupported) {
            return;
        }
        elapsedDownloadTime();

        JSONObject jsonObject = new JSONObject();

        putLong(jsonObject, "error_code", errorCode);
        putString(jsonObject, "error_msg", errorMsg);
        LiveEffectManager.inst().getHostService().getMonitor().monitorStatus(downloadAllKey, 1, jsonObject);
        LiveEffectManager.inst().getHostService().getMonitor().monitorError(downloadErrorKey, 1, jsonObject);
    }
}

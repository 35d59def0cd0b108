/*
 * Wraps the effect SDK's EffectManager to download sticker effects, check whether they are already
 * usable, prepare or apply their resources, and report downloads to listeners. downloadEffect
 * hands a converted Effect to fetchEffect. The SDK's callbacks then go to a per-panel
 * TimedBaseMonitor, next to every listener in the shared list, and last to the per-call callback.
 * Listing panels is left to subclasses. Every non-abstract method except updateTag first calls
 * PatchProxy, and when that reports isSupported, the patch's result or a no-op replaces the body.
 */
package com.bytedance.android.live.effect.sticker.download;

import android.text.TextUtils;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.CategoryStickerLoader;
import com.bytedance.android.live.effect.sticker.ChannelStickerLoader;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.EmptyStickerLoader;
import com.bytedance.android.live.effect.sticker.TimedBaseMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;
import com.ss.android.ugc.effectmanager.EffectManager;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.EffectApplyListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectPrepareListener;
import com.ss.android.ugc.effectmanager.effect.listener.p;
import com.ss.android.ugc.effectmanager.effect.listener.u;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

public abstract class EffectDownloader implements EffectManagerBridge {
    public static ChangeQuickRedirect redirect;
    /**
     * Read once from the LiveEffectManager singleton when the downloader is built. fetchFile and
     * fetchResource test it for null, while the other methods use it directly.
     */
    public final EffectManager effectManager = LiveEffectManager.getInstance().getEffectService().getEffectManager();
    /**
     * Shared observers told of every download's start, success and failure, always before the
     * per-call callback; they never receive progress.
     */
    public final List<EffectStateListener> listeners = new ArrayList<>();
    private final List<String> downloadingIds = new ArrayList<>();

    /**
     * Starts a download only when the model, its effect, its file URL and a non-empty URL list are
     * all present and isModelReady reports the effect as not yet usable. Otherwise it returns
     * without calling any listener; for example, an empty URL list produces neither
     * onDownloadStart nor a failure.
     */
    public final void downloadEffect(String str, StickerModel stickerModel, EffectStateListener effectStateListener) {
        if (!PatchProxy.proxy(new Object[]{str, stickerModel, effectStateListener}, this, redirect, false, 9493).isSupported && stickerModel != null && stickerModel.effect != null && stickerModel.effect.getFileUrl() != null && stickerModel.effect.getFileUrl().getUrlList() != null) {
            if (!stickerModel.effect.getFileUrl().getUrlList().isEmpty() && !isModelReady(stickerModel)) {
                // The monitor is chosen from the panel name, and its timer starts before the
                // request, so the success or error it later records covers the whole fetch.
                final TimedBaseMonitor createLoader = createLoader(str);
                createLoader.startDownloadTimer();
                EffectManager manager = this.effectManager;
                Effect effect = EffectConverter.toEffect(stickerModel);
                final EffectStateListener callback = effectStateListener;
                final String panel = str;
                // Each callback reports the StickerModel that EffectConverter builds from the
                // SDK's Effect, using the panel and callback captured from this call.
                EffectFetchListener fetchListener = new EffectFetchListener() {
                    public static ChangeQuickRedirect redirect;

                    public final void onStart(Effect effect) {
                    }

                    // Progress reaches only a per-call callback that is also an
                    // EffectProgressListener.
                    public final void onProgress(Effect effect, int progress, long totalSize) {
                        if (!PatchProxy.proxy(new Object[]{effect, Integer.valueOf(progress), new Long(totalSize)}, this, redirect, false, 9491).isSupported && (callback instanceof EffectProgressListener)) {
                            ((EffectProgressListener) callback).onDownloadProgress(panel, progress, totalSize);
                        }
                    }

                    public final void onFail(Effect effect, ExceptionResult exceptionResult) {
                        if (!PatchProxy.proxy(new Object[]{effect, exceptionResult}, this, redirect, false, 9490).isSupported) {
                            EffectManager failedManager = EffectDownloader.this.effectManager;
                            // Remove the files left behind by the failed download
                            if (!PatchProxy.proxy(new Object[]{effect}, failedManager, EffectManager.redirect, false, 203606).isSupported && effect != null) {
                                failedManager.diskCache.remove(effect.getId());
                                failedManager.diskCache.remove(effect.getId() + ".zip");
                            }
                            StickerModel model = EffectConverter.toStickerModel(effect);
                            model.isDownloading = false;
                            // The monitor records the SDK's error code and message before any
                            // listener is told; shared listeners then hear of it before the
                            // callback.
                            createLoader.onDownloadError(exceptionResult.errorCode, exceptionResult.errorMessage);
                            for (EffectStateListener stateListener : EffectDownloader.this.listeners) {
                                stateListener.onDownloadFailed(panel, model);
                            }
                            if (callback != null) {
                                callback.onDownloadFailed(panel, model);
                            }
                        }
                    }

                    public final void onSuccess(Object obj) {
                        Effect effect = (Effect) obj;
                        if (!PatchProxy.proxy(new Object[]{effect}, this, redirect, false, 9489).isSupported) {
                            StickerModel model = EffectConverter.toStickerModel(effect);
                            model.isDownloading = false;
                            model.isDownloaded = true;
                            // Both flags are set on the converted model, and the notifications
                            // follow the same order as in onFail.
                            createLoader.onDownloadSuccess();
                            for (EffectStateListener stateListener : EffectDownloader.this.listeners) {
                                stateListener.onDownloadSuccess(panel, model);
                            }
                            if (callback != null) {
                                callback.onDownloadSuccess(panel, model);
                            }
                        }
                    }
                };
                // The request goes out before isDownloading is set and onDownloadStart is sent, so
                // listeners learn of the start only after fetchEffect returns.
                manager.fetchEffect(effect, fetchListener);
                stickerModel.isDownloading = true;
                for (EffectStateListener stateListener : this.listeners) {
                    stateListener.onDownloadStart(str, stickerModel);
                }
                if (effectStateListener != null) {
                    effectStateListener.onDownloadStart(str, stickerModel);
                }
            }
        }
    }

    public abstract void fetchPanel(String str, CategoryListener categoryListener);

    /**
     * With a null listener nothing happens. Otherwise onFailed is sent at once when the manager,
     * id or name is missing, or when the name reads NULL in any letter case, such as "null" or
     * "Null".
     */
    public final void fetchFile(String effectId, String resourceName, EffectPrepareListener effectPrepareListener) {
        if (!PatchProxy.proxy(new Object[]{effectId, resourceName, effectPrepareListener}, this, redirect, false, 9498).isSupported && effectPrepareListener != null) {
            if (this.effectManager == null || effectId == null || resourceName == null || TextUtils.equals("NULL", resourceName.toUpperCase())) {
                effectPrepareListener.onFailed();
            } else {
                this.effectManager.prepareEffect(effectId, resourceName, effectPrepareListener);
            }
        }
    }

    /**
     * A null effect counts as ready. When DownloadableModelSupport is initialized, its
     * isEffectReady decides; otherwise the manager's downloaded check alone is used.
     */
    public final boolean isEffectReady(Effect effect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{effect}, this, redirect, false, 9496);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (effect == null) {
            return true;
        } else {
            if (com.ss.android.ugc.effectmanager.DownloadableModelSupport.isInitialized()) {
                return com.ss.android.ugc.effectmanager.DownloadableModelSupport.getInstance().isEffectReady(this.effectManager, effect);
            }
            return this.effectManager.isEffectDownloaded(effect);
        }
    }

    /**
     * With no manager the call is dropped and effectApplyListener is never called, unlike
     * fetchFile, which reports onFailed.
     */
    public final void fetchResource(String effectId, String resourceName, EffectApplyListener effectApplyListener) {
        if (!PatchProxy.proxy(new Object[]{effectId, resourceName, effectApplyListener}, this, redirect, false, 9495).isSupported && this.effectManager != null) {
            this.effectManager.applyEffect(effectId, resourceName, effectApplyListener);
        }
    }

    /**
     * Picks the monitor by panel name: the guest title gives EmptyStickerLoader, the sticker title
     * ChannelStickerLoader, a key of TYPE_ALIASES a CategoryStickerLoader for the mapped value,
     * and anything else a plain TimedBaseMonitor. The title checks run first, so a title that is
     * also an alias key still gets its title's loader. Each call builds a new instance.
     */
    public final TimedBaseMonitor createLoader(String str) {
        TimedBaseMonitor timedBaseMonitor;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, redirect, false, 9497);
        if (result.isSupported) {
            return (TimedBaseMonitor) result.result;
        }
        if (EffectConstants.GUEST_PANEL_TITLE.equals(str)) {
            timedBaseMonitor = new EmptyStickerLoader();
        } else if (EffectConstants.STICKER_PANEL_TITLE.equals(str)) {
            timedBaseMonitor = new ChannelStickerLoader();
        } else if (EffectConstants.TYPE_ALIASES.containsKey(str)) {
            timedBaseMonitor = new CategoryStickerLoader(EffectConstants.TYPE_ALIASES.get(str));
        } else {
            timedBaseMonitor = new TimedBaseMonitor();
        }
        return timedBaseMonitor;
    }

    /**
     * Marks the effect's tags as seen at {@code updatedAt} (the effect SDK's update check); the
     * callback runs once they are, changed or not.
     */
    public final void updateTag(String effectId, String updatedAt, final u callback) {
        this.effectManager.a(effectId, updatedAt != null ? updatedAt : "", new p() {
            @Override
            public void a() {
                callback.a();
            }

            @Override
            public void b() {
                callback.a();
            }
        });
    }

    public abstract void refresh(String str);

    /** Forgets the panel's lists, so that it is listed anew when asked next. */
    public abstract void releasePanel(String str);

    /**
     * Makes the same decision as isEffectReady on the Effect converted from the model, and a null
     * model counts as ready. downloadEffect starts a download only when this returns false.
     */
    public final boolean isModelReady(StickerModel stickerModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerModel}, this, redirect, false, 9492);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (stickerModel == null) {
            return true;
        } else {
            if (DownloadableModelSupport.isInitialized()) {
                return DownloadableModelSupport.getInstance().isEffectReady(this.effectManager, EffectConverter.toEffect(stickerModel));
            }
            return this.effectManager.isEffectDownloaded(EffectConverter.toEffect(stickerModel));
        }
    }

    /**
     * Drops every shared listener along with the id list, so observers must register again after
     * this call.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 9494).isSupported) {
            this.downloadingIds.clear();
            this.listeners.clear();
        }
    }
}

/*
 * Keeps per-panel state for listing a panel's effects through the effect manager, and starts
 * single effect downloads. fetchChannel times the load and goes through loadChannel, which wraps
 * the listener in EffectDownloaderImpl$5 on the first attempt only. fetchPanel builds on
 * fetchChannel: it folds the listed channel into one category, caches it in categoryResponses and
 * hands it to the listener registered for that key. releasePanel forgets a panel's cached results,
 * and refresh follows it with a new fetch.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.TimedBaseMonitor;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.SimpleResultListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The panels' downloader (LiveEffectManager.getConfigStore().getEffectDownloader()): a panel's
 * effects as the effect manager lists them, kept per panel; a failed list is asked once more.
 */
public class EffectDownloaderImpl extends EffectDownloader {
    /**
     * channelResponses and categoryResponses cache results by panel key, and releasePanel drops
     * both entries for a key.
     */
    final Map<String, EffectChannelResponse> channelResponses = new HashMap<>();
    final Map<String, EffectCategoryResponse> categoryResponses = new HashMap<>();
    /**
     * Each panel has one category listener: a second fetchPanel for the same key replaces the
     * first, and the listener present when the list arrives is the one told.
     */
    final Map<String, CategoryListener> categoryListeners = new HashMap<>();
    final List<ChannelListener> channelListeners = new ArrayList<>();
    /**
     * This holds the keys whose list arrived through fetchPanel, and releasePanel removes a key
     * from it.
     */
    private final Set<String> loaded = new HashSet<>();

    /** The panel's list has come. */
    final void markLoaded(String key) {
        loaded.add(key);
    }

    /** Lists the panel; a list that fails is asked again once ({@code retried}). */
    final void loadChannel(AtomicBoolean active, String key, ChannelFetchListener listener, boolean retried) {
        // Without an effect manager, the failure goes straight to the listener with code -1 and no
        // fetch is made.
        if (effectManager == null) {
            listener.onFail(new ExceptionResult(-1, "no effect manager", null));
            return;
        }
        // With retried true, the caller's listener gets the result directly, so a repeat attempt
        // is not wrapped again.
        effectManager.fetchList(key, retried ? listener : new EffectDownloaderImpl$5(this, listener, active, key));
    }

    public void addChannelListener(ChannelListener listener) {
        channelListeners.add(listener);
    }

    public void removeChannelListener(ChannelListener listener) {
        channelListeners.remove(listener);
    }

    @Override
    public void fetchChannel(String key, ChannelListener channelListener) {
        TimedBaseMonitor monitor = createLoader(key);
        monitor.startLoadTimer();
        // This flag starts true for this one fetch and is passed to both loadChannel and the
        // wrapping listener.
        AtomicBoolean active = new AtomicBoolean(true);
        loadChannel(active, key, new EffectDownloaderImpl$3(this, key, active, monitor, true, channelListener), false);
    }

    /** The panel's effects as one category, to the listener once they are listed. */
    @Override
    public void fetchPanel(String key, CategoryListener categoryListener) {
        categoryListeners.put(key, categoryListener);
        // Only success is handled here: onError is empty, so a failed list never reaches the
        // category listener.
        fetchChannel(key, new ChannelListener() {
            @Override
            public void onChannelLoaded(EffectChannelResponse response) {
                markLoaded(key);
                EffectCategoryResponse category = new EffectCategoryResponse();
                // All of the channel's category effects are folded into a single category.
                category.setTotalEffects(response.getAllCategoryEffects());
                categoryResponses.put(key, category);
                // The listener is looked up when the list arrives, so after clear() nothing is
                // told.
                CategoryListener listener = categoryListeners.get(key);
                if (listener != null) {
                    listener.onCategoryLoaded(category);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public EffectCategoryResponse fetchCategory(String key) {
        return categoryResponses.get(key);
    }

    /** Lists the panel anew. */
    @Override
    public void refresh(String key) {
        releasePanel(key);
        // refresh passes no channel listener of its own.
        fetchChannel(key, null);
    }

    @Override
    public void releasePanel(String key) {
        channelResponses.remove(key);
        categoryResponses.remove(key);
        loaded.remove(key);
    }

    @Override
    public boolean isEffectReady(String key, StickerModel stickerModel) {
        // The panel key plays no part here; readiness depends on the model alone.
        return isModelReady(stickerModel);
    }

    /** A chosen effect is the panel's effect in the store; an unchosen one is taken off. */
    @Override
    public void setEffectSelected(String key, StickerModel stickerModel, boolean selected) {
        if (selected) {
            LiveEffectManager.getEffectStore().setEffect(key, stickerModel);
        } else {
            LiveEffectManager.getEffectStore().removeEffect(key, stickerModel);
        }
    }

    /** Downloads the effect; a first download that fails is started once more ({@code retry}). */
    public final void startDownload(String key, StickerModel stickerModel, boolean retry) {
        // On a repeat attempt no failure handler is made, so a second failure reaches nothing
        // here; the first attempt's handler is built with retry false.
        SimpleResultListener onFailure = retry ? null : new EffectDownloaderImpl$1(this, key, stickerModel, false);
        downloadEffect(key, stickerModel, new EffectStateListener() {
            @Override
            public void onDownloadFailed(String panel, StickerModel model) {
                if (onFailure != null) {
                    // The failure carries code -1 and a message naming the effect id.
                    onFailure.onFail(new ExceptionResult(-1, "download of " + model.getEffectId() + " failed", null));
                }
            }

            @Override
            public void onDownloadStart(String panel, StickerModel model) {
            }

            @Override
            public void onDownloadSuccess(String panel, StickerModel model) {
            }
        });
    }

    @Override
    public void clear() {
        // The parent's clear runs first, and then the listener lists are emptied;
        // channelResponses, categoryResponses and loaded are not touched here.
        super.clear();
        channelListeners.clear();
        categoryListeners.clear();
    }
}

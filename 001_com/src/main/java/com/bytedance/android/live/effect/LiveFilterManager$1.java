/*
 * Callback for a filter channel request. On success it rebuilds the manager's filter list from the
 * response's effects, starts downloads for effects not yet on the device, checks which effects
 * still carry the new mark, notifies that the list is loaded and logs the load time. On error it
 * only reports a failed load. The start time given at construction is the only state it keeps.
 * From here it writes the manager's filters, panelId and panelTagsUpdatedAt.
 */
package com.bytedance.android.live.effect;

import android.text.TextUtils;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.FilterModel;
import com.bytedance.android.live.effect.monitor.LiveEffectMonitor;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;
import com.ss.android.ugc.effectmanager.effect.listener.g;
import com.ss.android.ugc.effectmanager.effect.listener.p;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveFilterManager$1 implements g {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be on the System.currentTimeMillis clock, since the logged duration subtracts it from
     * that: started at 1000 and succeeded at 1350 gives "350".
     */
    final long startTime;
    final LiveFilterManager manager;

    LiveFilterManager$1(LiveFilterManager liveFilterManager, long j) {
        this.manager = liveFilterManager;
        this.startTime = j;
    }

    /**
     * The error object is not inspected. The manager gets notifyFiltersLoaded(false) and nothing
     * else changes.
     */
    public final void a(com.ss.android.ugc.effectmanager.common.task.d_2 error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8750).isSupported) {
            this.manager.notifyFiltersLoaded(false);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        EffectChannelResponse response = (EffectChannelResponse) result;
        // A null response or an empty effect list ends here with no notify and no duration log, so
        // nothing is reported for that case.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8749).isSupported && response != null) {
            if (!Lists.isEmpty(response.getAllCategoryEffects())) {
                // Panel id and tag time are stored only when the panel is tagged new; otherwise
                // the earlier values stay.
                if (response.getPanelModel().getTags().contains("new")) {
                    this.manager.panelId = response.getPanelModel().getId();
                    this.manager.panelTagsUpdatedAt = response.getPanelModel().getTags_updated_at();
                }
                final LiveFilterManager liveFilterManager = this.manager;
                List allCategoryEffects = response.getAllCategoryEffects();
                // clearFilters runs first so a repeated response replaces the list rather than
                // appending to it. Each effect becomes a type 2 FilterModel in response order, and
                // its loop index i is the value passed to downloadFilter.
                if (!PatchProxy.proxy(new Object[]{allCategoryEffects}, liveFilterManager, LiveFilterManager.changeQuickRedirect, false, 8767).isSupported) {
                    liveFilterManager.clearFilters();
                    for (int i = 0; i < allCategoryEffects.size(); i++) {
                        Effect effect = (Effect) allCategoryEffects.get(i);
                        FilterModel filterModel = new FilterModel();
                        filterModel.setFilterType(2);
                        filterModel.setEffect(effect);
                        filterModel.setFilterConfig(effect.getExtra());
                        filterModel.setTags(effect.getTags());
                        // Start downloading filters that are not available locally yet
                        if (DownloadableModelSupport.isInitialized()) {
                            if (!(liveFilterManager.effectManager == null || DownloadableModelSupport.getInstance().isEffectReady(liveFilterManager.effectManager, effect))) {
                                liveFilterManager.downloadFilter(effect, i);
                            }
                        } else if (!(liveFilterManager.effectManager == null || liveFilterManager.effectManager.a(effect) || liveFilterManager.effectManager.b(effect))) {
                            liveFilterManager.downloadFilter(effect, i);
                        }
                        // The model is added whether or not a download started, giving one entry
                        // per effect.
                        liveFilterManager.filters.add(filterModel);
                        // Only effects tagged new get a tag check. The LiveFilterManager$4
                        // listener then sets or clears the model's new flag from the result.
                        if (!PatchProxy.proxy(new Object[]{filterModel}, liveFilterManager, LiveFilterManager.changeQuickRedirect, false, 8763).isSupported && filterModel.getEffect().getTags().contains("new")) {
                            LiveFilterManager instance = LiveFilterManager.getInstance();
                            String id = filterModel.getEffect().getId();
                            String tagsUpdatedAt = filterModel.getEffect().getTagsUpdatedAt();
                            p listener = new LiveFilterManager$4(liveFilterManager, filterModel);
                            if (!PatchProxy.proxy(new Object[]{id, tagsUpdatedAt, listener}, instance, LiveFilterManager.changeQuickRedirect, false, 8781).isSupported) {
                                // With no effect manager, id or tag time, or a tag time reading
                                // NULL in any letter case, the listener's a() runs at once and
                                // clears the new flag. For example, "null" upper-cases to "NULL".
                                // The null check comes before toUpperCase.
                                if (instance.effectManager == null || id == null || tagsUpdatedAt == null || TextUtils.equals("NULL", tagsUpdatedAt.toUpperCase())) {
                                    listener.a();
                                } else {
                                    instance.effectManager.a(id, tagsUpdatedAt, listener);
                                }
                            }
                        }
                    }
                    // Runs once after every effect is converted, while downloads and tag checks
                    // may still be pending.
                    liveFilterManager.notifyFiltersLoaded(true);
                }
                long j = this.startTime;
                Long valueOf = Long.valueOf(j);
                // Report how long loading the filter list took
                if (!PatchProxy.proxy(new Object[]{valueOf}, null, LiveEffectMonitor.changeQuickRedirect, true, 9803).isSupported) {
                    // Fixed fields tag the event as a non-live beauty filter tab on video live;
                    // duration is elapsed milliseconds as text.
                    Map hashMap = new HashMap();
                    hashMap.put("is_live", "0");
                    hashMap.put("scene", "beauty_filter_tab");
                    hashMap.put("live_type", "video_live");
                    hashMap.put("duration", String.valueOf(System.currentTimeMillis() - j));
                    LiveEffectManager.provider.get().getLogger().log("livesdk_performance_anchor_bhv_monitor", hashMap);
                }
            }
        }
    }
}

/*
 * Keeps the feed tab list in memory, indexed by id, backed by a preferences store named
 * ttlive_tabs_cache and by a default tab provider. Reads go through loadIfEmpty, which fills
 * memory first from the cached JSON under cacheKeys.getTitle() and then, if that yields nothing,
 * from the default provider. saveTabs validates a new list and compares it with the current one
 * before replacing memory and writing its JSON, while saveTabInfo and getTabInfo persist a
 * FeedMeta under cacheKeys.getUrl(). Nearly every method first offers the call to PatchProxy and
 * returns that result instead when the proxy reports it supported.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bytedance.android.live.core.utils.GsonUtils;
import com.bytedance.android.livesdk.feed.ListComparator;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.bytedance.android.livesdk.feed.services.ServiceLocator;
import com.bytedance.android.livesdk.feed.services.ServiceManager;
import com.bytedance.android.livesdk.feed.tab.channels.DefaultTabProvider;
import com.bytedance.android.livesdk.feed.tab.channels.TabConfig;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.keva.KevaPrefsFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TabListRepository implements LocalFeedStore {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Current list as last given to updateMemory; package-visible so TabListSubscriber can read
     * it, and null before the first load.
     */
    List<FeedItem2> tabs;
    private Context context;
    private DefaultTabProvider defaultSource;
    /**
     * Id index rebuilt from tabs on every updateMemory call; getTab answers from here.
     */
    private Map<Long, FeedItem2> tabsById = new ConcurrentHashMap();
    private Gson gson;
    private TabConfig cacheKeys;
    /**
     * Last FeedMeta set by getTabInfo or saveTabInfo, used by saveTabInfo to drop info with an
     * older now value.
     */
    private FeedMeta tabInfo = null;
    /**
     * Decides in saveTabs whether a new list equals the current one, in which case nothing is
     * stored.
     */
    private ListComparator<FeedItem2> tabComparator;

    public TabListRepository(TabConfig cacheKeys, DefaultTabProvider defaultSource, Context context, ListComparator<FeedItem2> tabComparator) {
        this.cacheKeys = cacheKeys;
        this.defaultSource = defaultSource;
        this.context = context;
        this.tabComparator = tabComparator;
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        // Gson comes from the ServiceLocator patch hook when supported, otherwise from
        // ServiceManager.
        PatchProxyResult gsonResult = PatchProxy.proxy(new Object[0], serviceLocator,
                ServiceLocator.changeRedirect, false, 28326);
        if (gsonResult.isSupported) {
            this.gson = (Gson) gsonResult.result;
        } else {
            this.gson = ServiceManager.getService(Gson.class);
        }
    }

    /**
     * Reads the string under cacheKey from ttlive_tabs_cache, defaulting to defaultStr, and parses
     * it as the given type; an empty string gives null, and a JsonParseException is passed to
     * Logger.throwException and also gives null.
     */
    private <T> T readCache(TypeToken<T> type, String cacheKey, String defaultStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, cacheKey, defaultStr}, this,
                changeRedirect, false, 28367);
        if (result.isSupported) {
            return (T) result.result;
        }
        SharedPreferences prefs = KevaPrefsFactory.getSharedPreferences(context, "ttlive_tabs_cache", 0);
        String cache = prefs.getString(cacheKey, defaultStr);
        if (StringUtils.isEmpty(cache)) return null;
        try {
            return GsonUtils.fromJson2(cache, type.getType());
        } catch (JsonParseException e) {
            Logger.throwException(e);
            return null;
        }
    }

    /**
     * True only for a non-null, non-empty list; items are not checked, so a list holding only
     * nulls still counts.
     */
    static boolean hasTabs(List<FeedItem2> tabList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabList}, null, changeRedirect,
                true, 28379);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return tabList != null && !tabList.isEmpty();
    }

    /**
     * Replaces the list reference and rebuilds the index entries by id, skipping null items.
     * Entries from an earlier list are removed from tabsById.
     */
    private synchronized void updateMemory(List<FeedItem2> tabList) {
        if (PatchProxy.proxy(new Object[]{tabList}, this,
                changeRedirect, false, 28374).isSupported) {
            return;
        }
        this.tabs = tabList;
        // A null or empty tabList leaves the index empty; with duplicate ids the later item
        // overwrites the earlier one.
        tabsById.clear();
        // index the tabs by their id
        if (!PatchProxy.proxy(new Object[]{tabList}, this,
                changeRedirect, false, 28371).isSupported && !Lists.isEmpty(tabList)) {
            for(FeedItem2 item : tabList) {
                if (item != null) {
                    tabsById.put(item.id, item);
                }
            }
        }
    }

    @Override
    public final FeedItem2 getTab(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this,
                changeRedirect, false, 28378);
        if (result.isSupported) {
            return (FeedItem2) result.result;
        }
        // Loading first lets a lookup made before any save still see cached or default tabs; an
        // unknown id gives null.
        loadIfEmpty();
        return this.tabsById.get(id);
    }


    @Override
    public final Observable<List<FeedItem2>> fetchTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect,
                false, 28375);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Nothing loads until subscription; TabListSubscriber then runs loadIfEmpty on the IO
        // scheduler and emits a copy of the list.
        return Observable.create(new TabListSubscriber(this)).subscribeOn(Schedulers.io());
    }

    @Override
    public final boolean saveTabInfo(FeedMeta info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeRedirect, false, 28372);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (info == null) {
            return true;
        } else if (this.tabInfo != null && info.now < this.tabInfo.now) {
            return true;
        } else {
            String infoStr;
            try {
                infoStr = this.gson.toJson(info);
            } catch (JsonIOException e) {
                return false;
            }
            Editor editor = KevaPrefsFactory.getSharedPreferences(this.context, "ttlive_tabs_cache", 0).edit();
            // Stored under cacheKeys.getUrl(), the same key getTabInfo reads; tabInfo changes only
            // after serialization succeeded.
            editor.putString(this.cacheKeys.getUrl(), infoStr);
            SharedPrefsEditorCompat.apply(editor);
            this.tabInfo = info;
            return true;
        }
    }

    @Override
    public final List<FeedItem2> getTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect,
                false, 28366);
        if (result.isSupported) {
            return (List) result.result;
        }
        loadIfEmpty();
        // Callers get a copy, so changing it does not affect the stored list or the id index.
        return new ArrayList<>(this.tabs);
    }

    @Override
    public final synchronized boolean saveTabs(List<FeedItem2> tabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabs}, this,
                changeRedirect, false, 28377);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (tabs != null && !tabs.isEmpty()) {
            boolean tabsValid;
            // every tab must be non-null and valid
            PatchProxyResult validResult = PatchProxy.proxy(new Object[]{tabs}, null, changeRedirect,
                    true, 28376);
            if (validResult.isSupported) {
                tabsValid = (Boolean) validResult.result;
            } else {
                // hasTabs repeats the emptiness check; then a single null or invalid item rejects
                // the whole list, e.g. three tabs with the second failing isValid give false.
                boolean allValid = hasTabs(tabs);
                if (allValid) {
                    for(FeedItem2 item : tabs) {
                        if (item == null || !item.isValid()) {
                            allValid = false;
                            break;
                        }
                    }
                }

                tabsValid = allValid;
            }

            if (!tabsValid) {
                return false;
            } else if (this.tabComparator.areListsEqual(tabs, this.tabs)) {
                return false;
            } else {
                // A copy is kept so later changes to the caller's list do not alter memory.
                updateMemory(new ArrayList(tabs));

                String tabStr;
                try {
                    tabStr = this.gson.toJson(tabs);
                } catch (JsonIOException e) {
                    return false;
                }

                Editor editor = KevaPrefsFactory.getSharedPreferences(this.context, "ttlive_tabs_cache", 0).edit();
                // Stored under cacheKeys.getTitle(), the key loadIfEmpty reads back.
                editor.putString(this.cacheKeys.getTitle(), tabStr);
                SharedPrefsEditorCompat.apply(editor);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Fills memory only when it is empty, trying the cached list before the default provider.
     * Being synchronized like saveTabs, a load cannot interleave with a save.
     */
    synchronized void loadIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 28370).isSupported) {
            return;
        }
        if (!hasTabs(this.tabs)) {
            List result = this.readCache(new TypeToken<List<FeedItem2>>() {
            }, this.cacheKeys.getTitle(), "");
            // The parsed list replaces memory even when null, so the next check decides whether
            // the default provider is needed.
            updateMemory(result);
            if (!hasTabs(this.tabs)) {
                updateMemory(this.defaultSource.getFeedItems());
            }
        }
    }

    @Override
    public final FeedMeta getTabInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect,
                false, 28368);
        if (result.isSupported) {
            return (FeedMeta) result.result;
        }
        // Reads the store on each call rather than returning the field, then refreshes tabInfo so
        // later saveTabInfo calls compare against it; gives null when nothing is cached.
        FeedMeta info = this.readCache(new TypeToken<FeedMeta>() {
        }, this.cacheKeys.getUrl(), "");
        this.tabInfo = info;
        return info;
    }
}

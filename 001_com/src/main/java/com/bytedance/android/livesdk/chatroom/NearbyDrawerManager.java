/*
 * Single shared holder of the drawer state for the current live page, exposed through
 * ILiveDrawerInfo. A DrawerState joins pageName and pageId into its url, then either matches that
 * url against the LIVE_DRAWER_URL setting list or takes a given PageLink. The drawer getters read
 * drawerState only while enabled is true and drawerState is non-null, and return null, or -1 for
 * ranks, otherwise. updateDrawer installs a city-coded nearby drawer for qualifying rooms and
 * otherwise restores fallbackDrawerState. The lifecycle observer clears enabled and drawerState
 * when the activity matching ownerHash finishes.
 */
package com.bytedance.android.livesdk.chatroom;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.GenericLifecycleObserver;

import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.live.model.PageLink;
import com.bytedance.android.livesdkapi.ILiveDrawerInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NearbyDrawerManager implements ILiveDrawerInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created lazily by getInstance.
     */
    private static NearbyDrawerManager instance;
    public static int sessionCount;
    /**
     * Gates each drawer getter: while false, they ignore drawerState entirely.
     */
    public boolean enabled;
    public DrawerState drawerState;
    /**
     * The state updateDrawer restores whenever a room does not qualify for the nearby drawer. It
     * may be null.
     */
    public DrawerState fallbackDrawerState;
    public GenericLifecycleObserver lifecycleObserver;
    /**
     * hashCode of the activity whose final destroy clears this state, compared in the lifecycle
     * observer.
     */
    public int ownerHash;
    public String pageId;
    public String pageName;

    /**
     * A non-static inner class, so it reads pageName and pageId from the enclosing manager once,
     * at construction. Later changes to those fields do not update an existing url.
     */
    public final class DrawerState {
        public static ChangeQuickRedirect patchRedirect;
        public PageLink config;
        public Map<Long, Integer> rankings;
        public String url;

        /**
         * The url stays null when pageName or pageId is empty, and matchConfig then yields no
         * config. Example: pageName "feed" and pageId "12" give url "feed_12".
         */
        public DrawerState() {
            if (!(TextUtils.isEmpty(NearbyDrawerManager.this.pageName) || TextUtils.isEmpty(NearbyDrawerManager.this.pageId))) {
                StringBuilder sb = new StringBuilder();
                sb.append(NearbyDrawerManager.this.pageName);
                sb.append("_");
                sb.append(NearbyDrawerManager.this.pageId);
                this.url = sb.toString();
            }
            // Starts empty, so getRankOf returns -1 for every id until entries are added.
            this.rankings = new HashMap();
            this.config = matchConfig(this.url);
        }

        /**
         * Uses the given PageLink as config without consulting the setting list. The url is still
         * built from pageName and pageId.
         */
        DrawerState(PageLink pageLink) {
            if (!(TextUtils.isEmpty(NearbyDrawerManager.this.pageName) || TextUtils.isEmpty(NearbyDrawerManager.this.pageId))) {
                StringBuilder sb = new StringBuilder();
                sb.append(NearbyDrawerManager.this.pageName);
                sb.append("_");
                sb.append(NearbyDrawerManager.this.pageId);
                this.url = sb.toString();
            }
            this.rankings = new HashMap();
            this.config = pageLink;
        }

        // An exact key match wins; otherwise the last "*" prefix/suffix match is used
        private PageLink matchConfig(String str) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 17956);
            if (result.isSupported) {
                return (PageLink) result.result;
            }
            // Returns null when the setting list is absent or the url is empty.
            List value = LiveConfigSettingKeys.LIVE_DRAWER_URL.getValue();
            if (value == null) {
                return null;
            }
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            Iterator it = value.iterator();
            PageLink pageLink = null;
            while (it.hasNext()) {
                PageLink pageLink3 = (PageLink) it.next();
                // Entries that are null or have a null key are skipped.
                if (!(pageLink3 == null || pageLink3.key == null)) {
                    if (TextUtils.equals(pageLink3.key, str)) {
                        return pageLink3;
                    }
                    // Every "*" is stripped from a wildcard key before comparing. So "*_12"
                    // matches "feed_12" by suffix, "feed*" matches by prefix, and a bare "*"
                    // matches any url. A later wildcard match replaces an earlier one.
                    if (pageLink3.key.startsWith("*") && str.endsWith(pageLink3.key.replace("*", ""))) {
                        pageLink = pageLink3;
                    } else if (pageLink3.key.endsWith("*") && str.startsWith(pageLink3.key.replace("*", ""))) {
                        pageLink = pageLink3;
                    }
                }
            }
            return pageLink;
        }

        /**
         * The drawer name is the matched config's reqFrom, or null when no config matched.
         */
        public final String getName() {
            if (this.config != null) {
                return this.config.reqFrom;
            }
            return null;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private NearbyDrawerManager() {
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    @Override
    public final String getPageName() {
        if (!this.enabled || this.drawerState == null) {
            return null;
        }
        return this.pageName;
    }

    @Override
    public final String getDrawerName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17965);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.enabled && this.drawerState != null) {
            return this.drawerState.getName();
        }
        return null;
    }

    @Override
    public final String getInnerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17963);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!this.enabled || this.drawerState == null || this.drawerState.config == null) {
            return null;
        } else {
            return this.drawerState.config.innerUrl;
        }
    }

    @Override
    public final String getLinkUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17966);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!this.enabled || this.drawerState == null || this.drawerState.config == null) {
            return null;
        } else {
            return this.drawerState.config.url;
        }
    }

    public final PageLink getDrawerConfig() {
        if (this.enabled && this.drawerState != null) {
            return this.drawerState.config;
        }
        return null;
    }

    public final String getDrawerSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17964);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!this.enabled || this.drawerState == null || this.drawerState.config == null) {
            return null;
        } else {
            return this.drawerState.config.title;
        }
    }

    public final String getDrawerUrl() {
        if (this.enabled && this.drawerState != null) {
            return this.drawerState.url;
        }
        return null;
    }

    public final String getPageId() {
        if (!this.enabled || this.drawerState == null) {
            return null;
        }
        return this.pageId;
    }

    /** The drawer entrance's guide style (the setting's guide type; 1: the guide by city). */
    public static int getGuideStyle() {
        return com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.DrawerEntranceGuide.INSTANCE.getEntranceSettings().guideType;
    }

    /**
     * A patched result comes first. Otherwise the check, lock and re-check create the instance
     * only once when threads race on the first call.
     */
    public static NearbyDrawerManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 17959);
        if (result.isSupported) {
            return (NearbyDrawerManager) result.result;
        }
        if (instance == null) {
            synchronized (NearbyDrawerManager.class) {
                if (instance == null) {
                    NearbyDrawerManager nearbyDrawerManager = new NearbyDrawerManager();
                    instance = nearbyDrawerManager;
                }
            }
        }
        return instance;
    }

    /**
     * A missing id, a disabled manager and an absent drawerState all give -1. Example: rankings
     * {5→2} returns 2 for id 5 and -1 for id 6.
     */
    public final Integer getRankOf(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, this, patchRedirect, false, 17967);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.enabled && this.drawerState != null) {
            if (this.drawerState.rankings.get(Long.valueOf(id)) == null) {
                return Integer.valueOf(-1);
            }
            return this.drawerState.rankings.get(Long.valueOf(id));
        } else {
            return Integer.valueOf(-1);
        }
    }

    /**
     * A null room, or one that fails the check below, falls through to restoring
     * fallbackDrawerState.
     */
    public final void updateDrawer(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, patchRedirect, false, 17962).isSupported) {
            return;
        }
        if (room != null) {
            boolean isFreshNearbyRoom = true;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{room}, this, patchRedirect, false, 17957);
            if (result.isSupported) {
                isFreshNearbyRoom = (Boolean) result.result;
            } else if (room.tvInfo == null || !TextUtils.equals("homepage_fresh", getInstance().getPageName())) {
                isFreshNearbyRoom = false;
            }
            if (isFreshNearbyRoom && LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue() != null) {
                PageLink pageLink = LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue();
                String str = null;
                // Each non-empty link gets a city_code query parameter from the host location
                // service. An empty url or innerUrl becomes null.
                String build = TextUtils.isEmpty(pageLink.url) ? null : Uri.parse(pageLink.url).buildUpon().appendQueryParameter("city_code", HostServiceProvider.getInstance().getLocationService().getNearbyCityCode()).build().toString();
                if (!TextUtils.isEmpty(pageLink.innerUrl)) {
                    str = Uri.parse(pageLink.innerUrl).buildUpon().appendQueryParameter("city_code", HostServiceProvider.getInstance().getLocationService().getNearbyCityCode()).build().toString();
                }
                // These assignments write the city-coded links into the PageLink object that the
                // setting returned.
                pageLink.innerUrl = str;
                pageLink.url = build;
                // The new state takes the city-coded link as its config directly, skipping the
                // LIVE_DRAWER_URL matching.
                this.drawerState = new DrawerState(pageLink);
                return;
            }
        }
        this.drawerState = this.fallbackDrawerState;
    }
}

/*
 * Deferred setup step for the drawer dialog, posted to its DrawerLayout from onViewCreated. When
 * it runs, it opens the drawer on the end side. It builds the feed fragment once, showing the
 * loading layout while it loads, and builds the search fragment once when the search service
 * supports it. It then passes the current room to search, and either jumps straight to search or
 * shows the feed through the dialog's switchFragment. All state it builds is stored in the
 * dialog's public fields, so later runs reuse it.
 */
package com.bytedance.android.livesdk.drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.bytedance.android.live.search.api.ISearchResultFragment;
import com.bytedance.android.live.search.api.ISearchService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostFeedProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveDrawerDialog$3 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final LiveDrawerDialog host;
    final ViewGroup group;
    final float offset;

    LiveDrawerDialog$3(LiveDrawerDialog dialog, ViewGroup group, float offset) {
        this.host = dialog;
        this.group = group;
        this.offset = offset;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27180).isSupported) {
            return;
        }
        // The runnable runs some time after it is posted. If the dialog is no longer visible by
        // then, nothing is opened or created.
        if (!this.host.isVisible()) {
            return;
        }
        if (this.host.drawerLayout != null) {
            this.host.drawerLayout.openDrawer(GravityCompat.END);
        }

        // The feed fragment is built only while the field is null. The loading layout made visible
        // here stays up until the feed's stop callback or the search jump calls hideLoading.
        if (this.host.feedFragment == null) {
            this.host.loadingLayout = this.host.rootView.findViewById(R.id.live_cover_loading_layout);
            this.host.loadingLayout.setVisibility(View.VISIBLE);

            IHostFeedProvider hostFeedProvider = ServiceManager.getService(IHostFeedProvider.class);
            // With no feed provider, the method returns here. The loading layout stays visible,
            // and search and fragment switching are skipped for this run.
            if (hostFeedProvider == null) {
                return;
            }
            // The new callback object holds this runnable, so the feed's lifecycle events can
            // reach the dialog.
            this.host.feedFragment = hostFeedProvider.createDrawerFeedFragment(new LiveDrawerDialog$3$1(this));
            if (LiveDrawerDialog$3.this.host.feedFragment != null) {
                // The feed gets the same Bundle that newInstance stored, and the search fragment
                // gets it too.
                LiveDrawerDialog$3.this.host.feedFragment.setArguments(LiveDrawerDialog$3.this.host.dialogArgs);
            }
        }

        ISearchService searchService = ServiceManager.getService(ISearchService.class);
        // Search needs four things: no existing search fragment, an available service that reports
        // support, and an attached context for building the fragment.
        if (LiveDrawerDialog$3.this.host.searchFragment == null && searchService != null && searchService.supportSearch() && LiveDrawerDialog$3.this.host.getContext() != null) {
            LiveDrawerDialog$3.this.host.searchContainer.setVisibility(View.VISIBLE);
            // Records in a plugin property that the drawer search was shown.
            LivePluginProperties.DRAWER_SEARCH_SHOWN.setValue(Boolean.TRUE);
            LiveDrawerDialog$3.this.host.searchFragment = searchService.createSearchResultFragment(LiveDrawerDialog$3.this.host.getContext(),
                    LiveDrawerDialog$3.this.host.searchContainer, LiveDrawerDialog$3.this.host.dialogArgs, new LiveDrawerDialog$3$2(this));
        } else {
            LiveDrawerDialog$3.this.host.searchContainer.setVisibility(View.GONE);
        }

        // The room is read from the data center under "data_room". It stays null when there is no
        // data center, and that disables both the room id step and the jump step.
        Room room = null;
        if (LiveDrawerDialog$3.this.host.dataCenter != null) {
            room = LiveDrawerDialog$3.this.host.dataCenter.get("data_room", null);
        }
        if (room != null && LiveDrawerDialog$3.this.host.searchFragment instanceof ISearchResultFragment) {
            ((ISearchResultFragment) LiveDrawerDialog$3.this.host.searchFragment).setRoomId(room.getId());
        }
        // The search service decides, from the room id and the activity, whether to open search
        // directly. Otherwise the feed is shown and the search fragment, if any, is hidden.
        if (room != null && searchService != null && searchService.shouldJumpToSearch(room.getId(),LiveDrawerDialog$3.this.host.getActivity())) {
            LiveDrawerDialog$3.this.host.hideLoading();
            if (LiveDrawerDialog$3.this.host.searchFragment instanceof ISearchResultFragment) {
                ((ISearchResultFragment) LiveDrawerDialog$3.this.host.searchFragment).jumpToSearch();
            }
        } else {
            // switchFragment does nothing when feedFragment is null, for example when the provider
            // returned null.
            LiveDrawerDialog$3.this.host.switchFragment(LiveDrawerDialog$3.this.host.searchFragment, LiveDrawerDialog$3.this.host.feedFragment);
            if (LiveDrawerDialog$3.this.host.searchFragment instanceof ISearchResultFragment) {
                ((ISearchResultFragment) LiveDrawerDialog$3.this.host.searchFragment).onFeedShown();
            }
        }
    }
}

/*
 * Builds one screen whose content depends on the intent's extras, putting each requested SDK page
 * into a single container or over it as a dialog. onCreate reads each extra in turn and opens its
 * page: web dialog, web panel, host web page, the feeds, search, authorize guide and finally the
 * link. Most pages are created only when there is no saved state, because the fragment manager
 * brings back the ones already added. Listeners and callbacks that fragments cannot carry are set
 * again after a restore. The two Rx subscriptions made on creation are kept in fields and disposed
 * in onDestroy. describe reads the same fragments back by their tags and turns what they show into
 * text lines.
 */
package com.example.host;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment;
import com.bytedance.android.live.search.api.ISearchService;
import com.bytedance.android.live.search.api.SearchCallback;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.feed.FeedFragmentProvider;
import com.bytedance.android.livesdk.feed.api.FeedFragmentFactory;
import com.bytedance.android.livesdk.feed.drawerfeed.DrawerFeedLiveFragment;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.request.BundleParams;

import io.reactivex.disposables.Disposable;

/**
 * The host's page for the live SDK's web pages, links and feeds: it opens what its intent
 * names, as a host app does: "web_dialog" (a url shown in the SDK's web dialog), "schema" (a live
 * link, such as a room's, handed to the SDK's link handler), "drawer_feed" (the SDK's feed of the
 * rooms live now, whose rows enter their room), "search" (the SDK's live search page),
 * "live_feed" (the SDK's main live feed, the host's live tab), "tab_feed" (the live feed of the host's
 * tab that the feed's fragment factory makes, with its tabs), "web_sheet" (a url in the SDK's web panel
 * that a pull down closes), "search_keyword" (a keyword typed into the search page: the server's words
 * for it offered), "host_web_page" (a url in the host's
 * own web view, which the SDK's page holds with its back and share buttons).
 */
public class LiveFeatureActivity extends FragmentActivity {
    /**
     * The keys of the intent's extras. web_dialog, schema, web_sheet, host_web_page,
     * search_keyword and authorize_guide carry strings; drawer_feed, search, live_feed and
     * tab_feed are boolean flags that default to false.
     */
    public static final String EXTRA_WEB_DIALOG = "web_dialog";
    public static final String EXTRA_SCHEMA = "schema";
    public static final String EXTRA_DRAWER_FEED = "drawer_feed";
    public static final String EXTRA_SEARCH = "search";
    public static final String EXTRA_LIVE_FEED = "live_feed";
    public static final String EXTRA_TAB_FEED = "tab_feed";
    public static final String EXTRA_WEB_SHEET = "web_sheet";
    public static final String EXTRA_SEARCH_KEYWORD = "search_keyword";
    public static final String EXTRA_AUTHORIZE_GUIDE = "authorize_guide";
    public static final String EXTRA_HOST_WEB_PAGE = "host_web_page";
    /**
     * The event-bus subscription that opens rooms chosen on the search page; it is set only when
     * the search flag is given.
     */
    private Disposable searchRooms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the host app starts Fresco, which the SDK's feed and search cards draw with
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(getApplicationContext(), null, null, false);
        }
        FrameLayout content = new FrameLayout(this);
        // A fixed container id lets the fragment manager put restored fragments back into the new
        // container after the activity is recreated.
        content.setId(android.R.id.primary);
        setContentView(content);

        String webDialog = getIntent().getStringExtra(EXTRA_WEB_DIALOG);
        // Only on first creation: after a recreation the dialog fragment comes back from saved
        // state, and showing it again would stack a second copy under the same tag.
        if (!TextUtils.isEmpty(webDialog) && savedInstanceState == null) {
            BaseWebDialogFragment dialog = ServiceManager.getService(BrowserService.class)
                    .buildWebDialog(webDialog)
                    .setHeight(400)
                    .build();
            dialog.show(getSupportFragmentManager(), "web_dialog");
        }
        String webSheet = getIntent().getStringExtra(EXTRA_WEB_SHEET);
        // The web panel follows the same first-creation rule as the dialog, but the pull-down
        // close is turned on.
        if (!TextUtils.isEmpty(webSheet) && savedInstanceState == null) {
            ServiceManager.getService(BrowserService.class).buildWebDialog(webSheet)
                    .setHeight(400).setPullDownClose(true).build()
                    .show(getSupportFragmentManager(), "web_sheet");
        }
        String hostWebPage = getIntent().getStringExtra(EXTRA_HOST_WEB_PAGE);
        // Looked up before the check so that, on a recreation, the page restored under its tag can
        // be reused instead of built again.
        Fragment restoredPage = getSupportFragmentManager().findFragmentByTag(EXTRA_HOST_WEB_PAGE);
        // The block runs on first creation, or on a recreation only if the restored page is a
        // LiveHostBrowserFragment; the cast below depends on that second case.
        if (!TextUtils.isEmpty(hostWebPage) && (savedInstanceState == null || restoredPage instanceof LiveHostBrowserFragment)) {
            // the SDK's page over the host's own web view, with a back button and sharing
            Bundle args = new Bundle();
            args.putString("url", hostWebPage);
            args.putBoolean("show_back", true);
            args.putBoolean("enable_share", true);
            args.putBoolean("hide_system_video_poster", true);
            LiveHostBrowserFragment page = savedInstanceState == null ? new LiveHostBrowserFragment() : (LiveHostBrowserFragment) restoredPage;
            if (savedInstanceState == null) {
                // Arguments are set only on the new instance; the restored one already carries its
                // own.
                page.setArguments(args);
            }
            // the host shows no progress of its own; its listener lets the page follow its loads
            page.setProgressListener(new com.bytedance.android.live.browser.webview.fragment.AbsHybridFragment.ProgressListener() {
                public void onPageError() {
                }

                public void onPageFinished() {
                }

                public void onProgressChanged(int progress) {
                }
            });
            // the host closes the page through its listener
            page.setPageStateListener(new com.bytedance.android.live.browser.webview.fragment.AbsHybridFragment.PageStateListener() {
                public void onPageClosed() {
                    // commitAllowingStateLoss lets a close that arrives after the activity saved
                    // its state remove the page, instead of throwing IllegalStateException.
                    getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
                }

                public void onPageLoaded() {
                }
            });
            if (savedInstanceState == null) {
                // commitNow adds the page synchronously, so it is in the manager under its tag
                // before onCreate goes on.
                getSupportFragmentManager().beginTransaction().add(content.getId(), page, EXTRA_HOST_WEB_PAGE).commitNow();
            }
        }
        // The three feeds share the one container, so if several flags are set they are stacked in
        // the order drawer, live, tab. On a recreation they return from saved state and are not
        // added again.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_DRAWER_FEED, false)) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), new DrawerFeedLiveFragment(), "drawer_feed").commitNow();
        }
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_LIVE_FEED, false)) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), new FeedFragmentProvider().createLiveFragment(), "live_feed").commitNow();
        }
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_TAB_FEED, false)) {
            // The fragment factory is asked for the feed of the host key "example_host".
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), new FeedFragmentFactory().getFragment("example_host"), "tab_feed").commitNow();
        }
        // Unlike most of the other pages, this block runs on every creation, because the callback
        // and the event-bus subscription belong to this activity instance.
        if (getIntent().getBooleanExtra(EXTRA_SEARCH, false)) {
            SearchCallback searchCallback = new SearchCallback() {
                public void onItemClick(Bundle bundle, int index) {
                    setTitle("search result " + index + " opened");
                }

                public int getMoveDirection() {
                    return 0;
                }

                public void onLabelVisibilityChanged(boolean show) {
                }

                public void onKeyboardHidden() {
                }
            };
            // On a recreation the page is looked up by its tag and may be null, so the cast below
            // is guarded by instanceof. Otherwise a new page is built for this container.
            Fragment search = savedInstanceState != null ? getSupportFragmentManager().findFragmentByTag("search") : ServiceManager.getService(ISearchService.class)
                    .createSearchResultFragment(this, content, new Bundle(), searchCallback);
            // A new page is added synchronously, so the lifecycle callback below can compare
            // against this same instance.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(content.getId(), search, "search").commitNow();
            } else if (search instanceof com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment) {
                // the restored page comes back without the host's callback
                ((com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment) search).setDrawerCallback(searchCallback);
            }
            // no room plays on this page: a room that the search asks for is opened through the SDK's room link
            searchRooms = EventBus.getInstance().observe(BundleParams.class).subscribe(params -> {
                SchemaRequests.SchemaParams room = new SchemaRequests.SchemaParams();
                room.roomId = params.id;
                // If the event carries extras, enterFrom is their "enter_from" string, which is
                // null when that key is absent. Otherwise it falls back to the event's name.
                room.enterFrom = params.extras != null ? params.extras.getString("enter_from") : params.name;
                room.enterMethod = "live_search";
                ServiceManager.getService(ILiveActionHandler.class).openRoom(this, room);
            });
            String keyword = getIntent().getStringExtra(EXTRA_SEARCH_KEYWORD);
            // The keyword is typed only on first creation, and only when it is non-empty.
            if (!TextUtils.isEmpty(keyword) && savedInstanceState == null) {
                // the page's input is made with its view, once the activity starts
                getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment f, android.view.View v, Bundle state) {
                        // The identity check skips every other fragment's view, so only the search
                        // page gets the keyword.
                        if (f == search) {
                            ((com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment) search).getInput().setText(keyword);
                        }
                    }
                }, false);
            }
        }
        // This block has no saved-state check, so the guide is asked for on every creation,
        // including after the rotation to portrait.
        String authorize = getIntent().getStringExtra(EXTRA_AUTHORIZE_GUIDE);
        if (!TextUtils.isEmpty(authorize)) {
            // the host asks for the guide of a source's authorizations, shown once the page is portrait
            com.bytedance.android.live.user.UserHostService users = ServiceManager.getService(com.bytedance.android.live.user.UserHostService.class);
            // the old page's end reset the guide, so its restored dialog goes and the guide is asked for again
            Fragment oldGuide = getSupportFragmentManager()
                    .findFragmentByTag(com.bytedance.android.livesdk.authorize.AuthorizeGuideService.AuthorizeGuideDialog.class.getName());
            // commitNow removes the old dialog before the guide is asked for again, so the old and
            // new dialogs never sit under the same tag.
            if (oldGuide != null) {
                getSupportFragmentManager().beginTransaction().remove(oldGuide).commitNow();
            }
            // The guide is requested first, then the orientation is forced to portrait, then the
            // resume stream is subscribed. The subscription's result or error sets the title, so
            // the title shows the outcome.
            users.showAuthorizeGuideDialogAfterSwitchToPortrait(this, com.bytedance.android.live.user.AuthorizeSource.valueOf(authorize));
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            authorizeResult = users.resumeShowAuthorizeGuideDialogAfterSwitchedToPortrait(this)
                    .subscribe(result -> setTitle("authorized " + result.getAuthorized()), error -> setTitle("no authorize guide"));
        }
        String schema = getIntent().getStringExtra(EXTRA_SCHEMA);
        // The link is handled last and only on first creation, so a recreation does not open it a
        // second time.
        if (!TextUtils.isEmpty(schema) && savedInstanceState == null) {
            ServiceManager.getService(ILiveActionHandler.class).handle(this, schema);
        }
    }

    /**
     * Set only in onCreate's authorize branch; it stays null when no authorize_guide extra is
     * given.
     */
    private io.reactivex.disposables.Disposable authorizeResult;

    @Override
    protected void onDestroy() {
        // Each subscription is null-checked because it exists only when its extra was given. Both
        // are disposed before super.onDestroy.
        if (authorizeResult != null) {
            authorizeResult.dispose();
        }
        if (searchRooms != null) {
            searchRooms.dispose();
        }
        super.onDestroy();
    }

    /** What the page shows: the web dialog's page, the pull-down panel, the search's words, the drawer feed's rooms, one line each. */
    String describe() {
        // Sections appear in a fixed order: web dialog, web panel, host web page, search,
        // authorize guide, live feed, tab feed, drawer feed. A section is written only if its tag
        // finds a fragment of the expected type.
        StringBuilder out = new StringBuilder();
        androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag("web_dialog");
        if (dialog instanceof com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) {
            out.append("web dialog page ").append(((com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) dialog).getUrl()).append('\n');
        }
        androidx.fragment.app.Fragment sheet = getSupportFragmentManager().findFragmentByTag("web_sheet");
        if (sheet instanceof com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) {
            out.append("web panel (a pull down closes it) page ").append(((com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) sheet).getUrl()).append('\n');
        }
        androidx.fragment.app.Fragment hostPage = getSupportFragmentManager().findFragmentByTag(EXTRA_HOST_WEB_PAGE);
        // getWebView is null until the page's view exists, so a page that has not built its view
        // yet adds no line.
        if (hostPage instanceof LiveHostBrowserFragment && ((LiveHostBrowserFragment) hostPage).getWebView() != null) {
            out.append("host web view page ")
                    .append(((LiveHostBrowserFragment) hostPage).getWebView().getUrl()).append('\n');
        }
        androidx.fragment.app.Fragment search = getSupportFragmentManager().findFragmentByTag("search");
        if (search instanceof com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment) {
            com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment page = (com.bytedance.android.live.search.impl.search.LiveSearchContainerFragment) search;
            out.append("search \"").append(page.getInput().getText()).append("\" suggests");
            // The first suggestion follows a space and the rest follow ", ". For example, input
            // "pop" with two suggestions gives: search "pop" suggests pop music, pop live.
            for (int i = 0; i < page.getSuggestions().getChildCount(); i++) {
                out.append(i == 0 ? " " : ", ").append(((android.widget.TextView) page.getSuggestions().getChildAt(i)).getText());
            }
            out.append('\n');
        }
        androidx.fragment.app.Fragment guide = getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.authorize.AuthorizeGuideService.AuthorizeGuideDialog.class.getName());
        // The guide is found by its dialog class name, the same tag onCreate uses to remove it. It
        // is skipped until the dialog has a view.
        if (guide != null && guide.getView() != null) {
            android.view.ViewGroup items = guide.getView().findViewById(com.bytedance.android.livesdk.R.id.item_container);
            out.append("authorize guide asks for");
            for (int i = 0; i < items.getChildCount(); i++) {
                // Each row of the item container is read through its title view, one title per
                // row.
                out.append(i == 0 ? " " : ", ").append(((android.widget.TextView) items.getChildAt(i)
                        .findViewById(com.bytedance.android.livesdk.R.id.authorize_item_title)).getText());
            }
            out.append('\n');
        }
        androidx.fragment.app.Fragment liveFeed = getSupportFragmentManager().findFragmentByTag("live_feed");
        if (liveFeed instanceof com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment
                && ((com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment) liveFeed).viewModel.itemsData.getValue() != null) {
            for (com.bytedance.android.live.base.model.feed.FeedItem item : ((com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment) liveFeed).viewModel.itemsData.getValue()) {
                out.append("live feed room ").append(item.getRoom().getId()).append(" \"").append(item.getRoom().title).append("\"\n");
            }
        }
        androidx.fragment.app.Fragment tabFeed = getSupportFragmentManager().findFragmentByTag("tab_feed");
        if (tabFeed instanceof com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment) {
            for (com.bytedance.android.live.base.model.feed.FeedItem item : ((com.bytedance.android.livesdk.feed.fragment.FeedLiveFragment) tabFeed).getItems()) {
                out.append("tab feed room ").append(item.getRoom().getId()).append(" \"").append(item.getRoom().title).append("\"\n");
            }
        }
        androidx.fragment.app.Fragment feed = getSupportFragmentManager().findFragmentByTag("drawer_feed");
        if (feed instanceof DrawerFeedLiveFragment) {
            // Drawer rows also carry the owner's nickname, for example: drawer feed room 7 "music"
            // by dj.
            for (com.bytedance.android.live.base.model.feed.FeedItem item : ((DrawerFeedLiveFragment) feed).getItems()) {
                out.append("drawer feed room ").append(item.getRoom().getId()).append(" \"").append(item.getRoom().title)
                        .append("\" by ").append(item.getRoom().getOwner().getNickName()).append('\n');
            }
        }
        return out.toString();
    }
}

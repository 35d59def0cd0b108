/*
 * Full-screen dialog fragment that slides a DrawerLayout in from the end edge and hosts a feed
 * fragment or a search fragment inside it. The call order matters. newInstance stores the
 * listeners, arguments and data center. onCreate sets the style, and onCreateView inflates
 * rootView. onViewCreated then binds views through rootView, picks one of three header layouts,
 * sizes the drawer and posts LiveDrawerDialog$3 to open it and attach fragments. Closing the
 * drawer by any route reaches the internal drawer listener, which dismisses the dialog. When
 * isFloatViewEnabled holds, lifecycle callbacks and back handling are forwarded to the float
 * window fragment listener.
 */
package com.bytedance.android.livesdk.drawer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.BaseDialogFragment;
import com.bytedance.android.live.search.api.ISearchResultFragment;
import com.bytedance.android.live.search.api.ISearchService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager;
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.floatview.FloatWindowGuide;
import com.bytedance.android.livesdk.floatview.FloatWindowManager;
import com.bytedance.android.livesdkapi.view.PlayerOverlay;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Drawer dialog from the right side for switching lives.
 */
public class LiveDrawerDialog extends BaseDialogFragment implements PlayerOverlay.Host {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Null until onViewCreated. Each method that closes or touches the drawer first checks that it
     * is non-null and attached to a window.
     */
    public DrawerLayout drawerLayout;
    public DouyinLoadingLayout loadingLayout;
    /**
     * Both fragments are created lazily by the posted runnable, which writes these public fields
     * directly.
     */
    public Fragment feedFragment;
    public Fragment searchFragment;
    /**
     * The last fragment given to switchFragment as the target. It lets repeated switches to the
     * same fragment skip the transaction.
     */
    private Fragment currentFragment;
    /**
     * Assigned in onCreateView. It is cast to FrameLayout for every float window listener call, so
     * the inflated root must be a FrameLayout whenever float mode applies.
     */
    public View rootView;
    private View headerView;
    private View closeView;
    private View followHeader;
    private TextView titleText;
    private View maskView;
    public RelativeLayout searchContainer;
    /**
     * Caller-supplied listeners from newInstance. May be null or empty.
     */
    private List<DrawerLayout.DrawerListener> drawerListeners;

    /**
     * Turns every way of closing the drawer into a dismissal of the whole dialog. It also keeps
     * the DialogManager count balanced across opening and closing.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onDrawerStateChanged(int newState) {
            if (PatchProxy.proxy(new Object[]{newState}, this, patchRedirect, false, 27184).isSupported) {
                return;
            }
            // Fires when drawer motion settles. If it settles closed, for example a drag released
            // short of open, the dialog is dismissed. Allowing state loss lets this run even after
            // the host's state was saved.
            if (newState == DrawerLayout.STATE_IDLE) {
                if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END)) {
                    // close the drawer
                    drawerLayout.closeDrawer(Gravity.END);
                    dismissAllowingStateLoss();
                }
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            if (PatchProxy.proxy(new Object[]{drawerView}, this, patchRedirect, false, 27182).isSupported) {
                return;
            }
            // Matched by the decrement in onDrawerClosed.
            DialogManager.getInstance().increment();
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (PatchProxy.proxy(new Object[]{drawerView}, this, patchRedirect, false, 27183).isSupported) {
                return;
            }
            DialogManager.getInstance().decrement();
            dismissAllowingStateLoss();
        }
    };

    /**
     * Passed as arguments to the feed and search fragments.
     */
    public Bundle dialogArgs;
    /**
     * Source of the current room under "data_room". May be null.
     */
    public DataCenter dataCenter;

    /**
     * The three values are kept only in fields, not in the fragment's arguments. A fragment
     * re-created by the framework from saved state starts with them null.
     */
    public static LiveDrawerDialog newInstance(List<DrawerLayout.DrawerListener> drawerListeners, Bundle dialogArgs, DataCenter dataCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawerListeners, dialogArgs, dataCenter}, null, patchRedirect, true, 27193);
        if (result.isSupported) {
            return (LiveDrawerDialog) result.result;
        }
        LiveDrawerDialog dialogFragment = new LiveDrawerDialog();
        dialogFragment.drawerListeners = drawerListeners;
        dialogFragment.dialogArgs = dialogArgs;
        dialogFragment.dataCenter = dataCenter;
        return dialogFragment;
    }

    /**
     * True exactly when FloatWindowGuide reports a room not owned by the user. The result is
     * re-read on each call, and it drives the layout branch, the lifecycle forwarding and the back
     * handling.
     */
    private boolean isFloatViewEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27201);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (FloatWindowGuide.INSTANCE.isNotOwnerRoom()) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 27191).isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // Views are found through rootView, which onCreateView assigned to the same view.
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        headerView = rootView.findViewById(R.id.layout_room_list_header);
        closeView = rootView.findViewById(R.id.layout_room_list_close);
        followHeader = rootView.findViewById(R.id.ug_live_drawer_follow_header);
        titleText = rootView.findViewById(R.id.ug_live_drawer_follow_left);
        maskView = rootView.findViewById(R.id.view_drawer_mask);
        searchContainer = rootView.findViewById(R.id.drawer_search_fragment_container);

        // The internal listener is registered before the caller's listeners, which follow in list
        // order.
        drawerLayout.addDrawerListener(drawerListener);
        if (Lists.notEmpty(drawerListeners)) {
            for (DrawerLayout.DrawerListener listener : drawerListeners) {
                drawerLayout.addDrawerListener(listener);
            }
        }

        final ViewGroup drawer = rootView.findViewById(R.id.drawer);
        final ViewGroup topContainer = rootView.findViewById(R.id.top_view);
        // padding is the dp subtracted from the screen width to get the drawer width. paddingTop
        // is handed to the posted runnable.
        float padding = 50f;
        float paddingTop = 0f;
        // Float mode uses a full-width drawer, a follow header instead of the list header, and a
        // mask that acts like back when tapped.
        if (isFloatViewEnabled()) {
            padding = 0f;
            paddingTop = 32f;
            topContainer.setPadding((int) UIUtils.dip2Px(this.getContext(), 16), (int) UIUtils.dip2Px(getContext(), 6), (int) UIUtils.dip2Px(this.getContext(), 16), 0);
            closeView.setVisibility(View.GONE);

            followHeader.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            maskView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27170).isSupported) {
                        return;
                    }
                    onBackPressed();
                }
            });
            // A negative left margin of 16dp pulls the right part of the follow header toward the
            // left part.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.findViewById(R.id.ug_live_drawer_follow_right).getLayoutParams();
            layoutParams.leftMargin = (int) UIUtils.dip2Px(getContext(), -16f);
            disallowDrawerIntercept(true);

            drawer.setBackgroundColor(Color.parseColor("#f3000000"));
            topContainer.setBackgroundColor(Color.parseColor("#f3000000"));
            // Title precedence: a non-empty drawer subtitle wins. Otherwise the page name picks a
            // fixed title for the follow or fresh homepage, and any other page keeps the app
            // string. LiveDrawerHelper uses the same selection.
            String title = ResourceUtils.getAppString(2131572458);
            String eventPage = NearbyDrawerManager.getInstance().getPageName();
            String subTitle = NearbyDrawerManager.getInstance().getDrawerSubtitle();
            if (!TextUtils.isEmpty(subTitle)) {
                title = subTitle;
            } else if (TextUtils.equals(eventPage, "homepage_follow")) {
                title = "更多关注";
            } else if (TextUtils.equals(eventPage, "homepage_fresh")) {
                title = "更多同城";
            }
            titleText.setText(title);
        } else {
            // A nonzero cover style setting shows a close button instead of the header. Top
            // padding is 16dp when a search fragment can still be created and 44dp otherwise.
            if (LiveSettingKeys.LIVE_COVER_STYLE_OPT.getValue() != 0) {
                headerView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
                float paddingBottom = 44f;

                ISearchService searchService = ServiceManager.getService(ISearchService.class);
                if (searchFragment == null && searchService != null && searchService.supportSearch() && getContext() != null) {
                    paddingBottom = 16f;
                }
                topContainer.setPadding((int) UIUtils.dip2Px(getContext(), 8), (int) UIUtils.dip2Px(this.getContext(), paddingBottom), (int) UIUtils.dip2Px(getContext(), 8), 0);
                topContainer.setBackgroundColor(Color.parseColor("#f3000000"));
                padding = 12f;
                paddingTop = 16f;
            } else {
                padding = 50f;
                paddingTop = 12f;
                headerView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.GONE);
                topContainer.setPadding(0, (int) UIUtils.dip2Px(this.getContext(), 14), 0, 0);
                topContainer.setBackgroundResource(2130843943);
            }
        }
        // Worked example: a 1080px screen at density 3 with padding 50 gives 1080 - 150 = 930px.
        // Float mode gives the full 1080px. A non-positive width returns early, which skips the
        // close listener, the sizing, the posted setup and the key listener, so the drawer is
        // never opened.
        final int width = (int) (UIUtils.getScreenWidth(this.getContext()) - UIUtils.dip2Px(getContext(), padding));
        if (width <= 0) {
            return;
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 27171).isSupported) {
                    return;
                }
                // The drawer closes only when the dialog's own redirect reports the call as
                // unsupported and the drawer is attached. The drawer listener then dismisses the
                // dialog.
                if (!PatchProxy.proxy(new Object[]{(byte) 0}, LiveDrawerDialog.this, LiveDrawerDialog.patchRedirect, false, 27188).isSupported
                        && drawerLayout != null && ViewCompat.isAttachedToWindow(drawerLayout)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
            }
        });

        // The drawer panel is sized before the setup runnable opens it.
        ViewGroup.LayoutParams layoutParams = drawer.getLayoutParams();
        layoutParams.width = width;
        drawer.setLayoutParams(layoutParams);

        final float extraPadding = paddingTop;
        // Posting defers opening and fragment creation until the drawer's message queue runs the
        // task, after the view is laid out.
        drawerLayout.post(new LiveDrawerDialog$3(this, topContainer, extraPadding));

        // Only the back key's up action is handled, so one press is handled once rather than for
        // both down and up. Returning onBackPressed's result lets an unconsumed back fall through
        // to the dialog's default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, patchRedirect, false, 27181);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                    return LiveDrawerDialog.this.onBackPressed();
                }
                return false;
            }
        });
    }

    /**
     * The from fragment is hidden if it is added. The to fragment is added into
     * drawer_fragment_container the first time and shown after that. A null target does nothing.
     * Example from the setup runnable with search S and feed F: current becomes F, S is hidden if
     * added, F is added, and S is then told it is not visible.
     */
    public final void switchFragment(Fragment from, Fragment to) {
        if (PatchProxy.proxy(new Object[]{from, to}, this, patchRedirect, false, 27190).isSupported) {
            return;
        }
        if (to == null) {
            return;
        }

        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // An already-added fragment is only shown, so its state is kept rather than added
            // twice.
            if (!to.isAdded()) {
                // hide from
                if (from != null && from.isAdded()) {
                    transaction.hide(from);
                }
                // add to
                transaction.add(R.id.drawer_fragment_container, to).commitAllowingStateLoss();
            } else {
                // hide from
                if (from != null && from.isAdded()) {
                    transaction.hide(from);
                }
                // show to
                transaction.show(to).commitAllowingStateLoss();
            }
        }

        // This runs even when no transaction happened, so the search fragment's visibility always
        // matches the current target.
        if (searchFragment instanceof ISearchResultFragment) {
            ((ISearchResultFragment) searchFragment).setVisibleToUser(currentFragment == searchFragment);
        }
    }

    /**
     * Float mode pairs these four callbacks: attach on start, show on resume, hide on pause and
     * detach on stop.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27189).isSupported) {
            return;
        }
        super.onStart();
        if (isFloatViewEnabled()) {
            FloatWindowManager.Companion.getFragmentListener().attachFragment(this, (FrameLayout) rootView);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27196).isSupported) {
            return;
        }
        super.onResume();
        if (isFloatViewEnabled()) {
            FloatWindowManager.Companion.getFragmentListener().showFragment(this, (FrameLayout) rootView);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27199).isSupported) {
            return;
        }

        super.onPause();
        if (isFloatViewEnabled()) {
            FloatWindowManager.Companion.getFragmentListener().hideFragment(this, (FrameLayout) rootView);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27185).isSupported) {
            return;
        }
        super.onStop();
        if (isFloatViewEnabled()) {
            FloatWindowManager.Companion.getFragmentListener().detachFragment(this, (FrameLayout) rootView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27198).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // On Lollipop and later, the window draws the system bar backgrounds itself, with a black
        // navigation bar, and fills the screen (-1 is MATCH_PARENT for both sides). DeviceUtils
        // decides separately whether to clear the full-screen flag.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // handle navigation bar and full screen
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(Color.BLACK);
                window.setLayout(-1, -1);
            }
            if (getActivity() != null && DeviceUtils.shouldClearFullScreen(getActivity())) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 27192);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Stored in rootView because onViewCreated, the setup runnable and the float window calls
        // all read views through the field.
        rootView = inflater.inflate(2131692932, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 27186).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Sets the dialog's normal style and theme before it is created.
        setStyle(STYLE_NORMAL, 2131493882);
    }

    /**
     * Consumes back only while the drawer is attached and open. Closing the drawer leads the
     * drawer listener to dismiss the dialog, and float mode also asks the float window listener to
     * replace this fragment. Returns false otherwise.
     */
    @Override
    public final boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27194);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (drawerLayout != null && ViewCompat.isAttachedToWindow(drawerLayout)) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);

                if (isFloatViewEnabled()) {
                    FloatWindowManager.Companion.getFragmentListener().replaceFragment(this, (FrameLayout) rootView);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Called from the mask setup and from the feed's start callback. It has no effect until the
     * drawer is attached to a window.
     */
    public final void disallowDrawerIntercept(boolean disallow) {
        if (PatchProxy.proxy(new Object[]{(byte) 1}, this, patchRedirect, false, 27195).isSupported) {
            return;
        }
        if (drawerLayout != null && ViewCompat.isAttachedToWindow(drawerLayout)) {
            // disallow drawer to intercept our touch
            drawerLayout.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * PlayerOverlay.Host values: the overlay is enabled and its title is the fixed "toplive".
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle() {
        return "toplive";
    }

    /**
     * Finishing goes through back handling, so the drawer animates closed and the listener
     * dismisses. Nothing happens if the drawer is not open.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27202).isSupported) {
            return;
        }
        onBackPressed();
    }

    /**
     * Does nothing until the setup runnable has found loadingLayout. It is called by the feed's
     * stop callback and before a direct search jump.
     */
    public final void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27200).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

}

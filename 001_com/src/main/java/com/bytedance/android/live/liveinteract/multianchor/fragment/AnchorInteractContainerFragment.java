/*
 * Builds a two-page ViewPager, with PK rivals at index 0 and anchor link at index 1, plus a
 * separate tab bar that follows it. onCreateView picks the opening page from the requested page
 * and canPk, then bolds the chosen tab's title through updateTab; the tab listeners attached
 * afterwards react to later changes. The tab bar is not inside the returned root and is reached
 * only through getContainer.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.google.android.material.tabs.TabLayout;

/**
 * The anchor's interact page in the link dialog: a PK tab (the PK rivals) and an anchor link tab
 * (the anchors to link with), with the settings of the tab shown and the PK feedback. The PK tab
 * can't be chosen while more than two anchors are linked.
 */
public class AnchorInteractContainerFragment extends InteractDialogFragmentBaseContract.View<InteractDialogFragmentBaseContract.BasePresenter> {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public DataCenter dataCenter;
    private ViewGroup tabContainer;
    private int page;

    /**
     * Sets dialogView, dataCenter and page straight on the new instance; onCreateView reads all
     * three, so they must be set before the fragment's view is created.
     */
    public static AnchorInteractContainerFragment newInstance(InteractDialogCallbackContract.DialogView dialogView, DataCenter dataCenter, int page) {
        AnchorInteractContainerFragment fragment = new AnchorInteractContainerFragment();
        fragment.dialogView = dialogView;
        fragment.dataCenter = dataCenter;
        fragment.page = page;
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public ViewGroup getContainer() {
        // Null until onCreateView has inflated the tab bar.
        return tabContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttlive_anchor_interact_container_fragment, container, false);
        viewPager = root.findViewById(R.id.vp_container);
        // Both pages are built once per view creation and the adapter hands out these same
        // instances; getCount and the tab loop below both use 2 and must stay in step with the
        // pages.
        final Fragment pkPage = InteractPKUserListFragment.newInstance(dialogView, 2, dataCenter);
        final Fragment linkPage = AnchorLinkUserListFragment.newInstance(dialogView, dataCenter);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? pkPage : linkPage;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ResourceUtils.getAppString(position == 0 ? R.string.ttlive_anchor_interact_pk : R.string.ttlive_anchor_interact_link);
            }
        });
        // Trace: page 0 asks for PK, but with linkUserCount 3 canPk is false and the pager opens
        // on 1, the link page; any other page value is used as given.
        viewPager.setCurrentItem(page == 0 && !canPk() ? 1 : page);

        // Inflated with no parent, so the tab bar is not part of root; setupWithViewPager then
        // makes one tab per adapter page, titled by getPageTitle.
        tabContainer = (ViewGroup) inflater.inflate(R.layout.ttlive_anchor_interact_tab_layout, null);
        tabLayout = tabContainer.findViewById(R.id.tablayout_container);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setCurrentItem so the bold tab matches the page really shown, including the
        // switch from PK to link above.
        for (int i = 0; i < 2; i++) {
            updateTab(tabLayout.getTabAt(i), i == viewPager.getCurrentItem());
        }
        tabLayout.addOnTabSelectedListener(new AnchorInteractContainerFragment$4(this));
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setOnTouchListener(new AnchorInteractContainerFragment$5(this));
        tabContainer.findViewById(R.id.title_settings).setOnClickListener(new AnchorInteractContainerFragment$3(this));
        tabContainer.findViewById(R.id.pk_feedback).setOnClickListener(new AnchorInteractContainerFragment$6(this));
        return root;
    }

    /** Shows the tab's title bold while it is chosen. */
    void updateTab(TabLayout.Tab tab, boolean selected) {
        // Rebuilds the span from the plain text each time, so a tab that was bold loses the style
        // when updated with selected false.
        SpannableString text = new SpannableString(tab.getText().toString());
        AnchorInteractContainerFragment$7.applySpan(text, new StyleSpan(selected ? Typeface.BOLD : Typeface.NORMAL), 0, text.length(), 17);
        tab.setText(text);
    }

    /** A PK is two anchors: not while more are linked. */
    boolean canPk() {
        // Example: 2 linked users gives true, 3 gives false.
        return LinkCrossRoomDataHolder.getInstance().linkUserCount <= 2;
    }
}

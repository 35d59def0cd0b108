/*
 * Builds the wallet home screen: a two-page ViewPager with a cash page and a diamond page, and two
 * tab cards above it. onCreateView inflates the layout, wires the bill and close buttons, computes
 * a width scale and builds the pager. It then picks the starting tab from arguments or the saved
 * preference, lays the cards out for it, and subscribes to wallet-center changes for the
 * fragment's lifetime. Tab clicks go through tabClickListener, which animates card size, color,
 * offset and label fades and saves the choice. formatAmount renders balances for the helper
 * classes that write into the public text fields.
 */
package com.bytedance.android.live.wallet.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VCDWalletAndDiamondFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView amountText;
    public TextView countText;
    public TextView noteText;
    ViewPager pager;
    private WalletAndDiamondPagerAdapter pagerAdapter;
    View cashTab;
    View diamondTab;
    View cashLabelOne;
    View cashLabelTwo;
    View diamondLabelOne;
    View diamondLabelTwo;
    View cashDecor;
    View diamondDecor;
    /**
     * Pixels per design unit, set in onCreateView. Every tab width, margin and diamond-side offset
     * is multiplied by it.
     */
    float scale;
    /**
     * The last size-and-color animation started by a tab click. New clicks are ignored while it is
     * still running.
     */
    AnimatorSet tabAnimator;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 16443);
        if (result.isSupported) {
            return (View) result.result;
        }
        View root = layoutInflater.inflate(2131693235, viewGroup, false);
        // A patch may take over all of this view binding. Whatever runs must still assign pager
        // and the tab views, because the pager setup that follows uses them.
        if (!PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 16445).isSupported) {
            root.findViewById(2131176473).setOnClickListener(new BillRecordClickListener(this));
            root.findViewById(2131169627).setOnClickListener(new ActivityCloseClickListener(this));
            this.pager = (ViewPager) root.findViewById(2131177623);
            this.pager.setOverScrollMode(2);
            // Ratio of the usable width to the 351dp design width
            this.scale = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2Px(getContext(), 28.0f)) / 351.0f;
            this.cashTab = root.findViewById(2131168514);
            this.diamondTab = root.findViewById(2131168511);
            this.cashTab.setOnClickListener(this.tabClickListener);
            this.diamondTab.setOnClickListener(this.tabClickListener);
            this.cashLabelOne = root.findViewById(2131170128);
            this.cashLabelTwo = root.findViewById(2131170129);
            this.diamondLabelOne = root.findViewById(2131169754);
            this.diamondLabelTwo = root.findViewById(2131169756);
            this.cashDecor = root.findViewById(2131171136);
            this.diamondDecor = root.findViewById(2131170984);
            this.amountText = (TextView) root.findViewById(2131176476);
            this.countText = (TextView) root.findViewById(2131176475);
            this.noteText = (TextView) root.findViewById(2131176167);
            ((TextView) root.findViewById(2131176357)).setText(ResourceUtils.getAppStringWithArgs(2131571922, new Object[]{ServiceManager.getService(IWalletService.class).getHostWalletSetting().get("vcd_coin_mark")}));
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16441).isSupported) {
            List<Fragment> fragments = new ArrayList<>();
            Bundle walletArgs = new Bundle();
            // Page order sets the tab indices used everywhere below: 0 is the wallet page, 1 is
            // the diamond page. The wallet page gets a WalletInfoListener so its data reaches this
            // fragment's text fields.
            fragments.add(VCDWalletFragment.newInstance(walletArgs, new WalletInfoListener(this)));
            fragments.add(VCDDiamondFragment.newInstance(new Bundle()));
            this.pagerAdapter = new WalletAndDiamondPagerAdapter(getChildFragmentManager(), fragments);
            this.pager.setAdapter(this.pagerAdapter);
            // -1 means no tab was requested, either because there are no arguments or because the
            // key is absent. In that case the tab saved by the last tab click is used.
            int i = getArguments() != null ? getArguments().getInt("wallet_tab_key", -1) : -1;
            if (i == -1) {
                i = LivePluginProperties.WALLET_SELECTED_TAB.getValue().intValue();
            }
            if (!PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 16442).isSupported) {
                // Clamp to the two pages. For example, a stored 5 becomes 1 and -3 becomes 0.
                if (i < 0) {
                    i = 0;
                } else if (i > 1) {
                    i = 1;
                }
                this.pager.setCurrentItem(i);
                View selectedTab;
                View unselectedTab;
                View dimmedDecor;
                // Each card has two labels. LabelOne shows while that card is selected and
                // LabelTwo while it is not, so the opposite pair is hidden here.
                if (i == 0) {
                    this.cashLabelTwo.setAlpha(0.0f);
                    this.diamondLabelOne.setAlpha(0.0f);
                    selectedTab = this.cashTab;
                    unselectedTab = this.diamondTab;
                    dimmedDecor = this.diamondDecor;
                } else {
                    this.cashLabelOne.setAlpha(0.0f);
                    this.diamondLabelTwo.setAlpha(0.0f);
                    selectedTab = this.diamondTab;
                    unselectedTab = this.cashTab;
                    dimmedDecor = this.cashDecor;
                }
                // The selected card is 196 units by 102dp, the unselected one 167 units by 94dp.
                // At scale 2.84 that is about 556px against 473px wide, after truncation to int.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) selectedTab.getLayoutParams();
                marginLayoutParams.width = (int) (this.scale * 196.0f);
                marginLayoutParams.height = (int) DensityUtils.dip2Px(getContext(), 102.0f);
                // The diamond card gets the 12-unit left margin in both branches, so the margin
                // never moves between cards.
                if (i == 1) {
                    marginLayoutParams.leftMargin = (int) (this.scale * 12.0f);
                }
                selectedTab.setLayoutParams(marginLayoutParams);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) unselectedTab.getLayoutParams();
                marginLayoutParams2.width = (int) (this.scale * 167.0f);
                marginLayoutParams2.height = (int) DensityUtils.dip2Px(getContext(), 94.0f);
                if (unselectedTab == this.diamondTab) {
                    marginLayoutParams2.leftMargin = (int) (this.scale * 12.0f);
                }
                unselectedTab.setLayoutParams(marginLayoutParams2);
                // With diamonds selected, both cards shift left by 16dp plus 12 units and the cash
                // decoration shifts 16dp right. These match the end values of the click animation,
                // so a later click on cash animates them back to 0.
                if (i == 1) {
                    unselectedTab.setTranslationX(-DensityUtils.dip2Px(getContext(), 16.0f) - this.scale * 12.0f);
                    selectedTab.setTranslationX(-DensityUtils.dip2Px(getContext(), 16.0f) - this.scale * 12.0f);
                    this.cashDecor.animate().translationX(DensityUtils.dip2Px(getContext(), 16.0f));
                }
                // The unselected card's decoration is dimmed to 0.55. The note text is dimmed only
                // while cash is selected, the same rule the click animation applies.
                dimmedDecor.setAlpha(0.55f);
                if (i == 0) {
                    this.noteText.setAlpha(0.55f);
                }
                // Only a GradientDrawable background can be recolored here. The selected card gets
                // the end color of the click animation's selected-card color change, and the other
                // card gets its start color.
                if (selectedTab.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) selectedTab.getBackground()).setColor(654311423);
                }
                if (unselectedTab.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) unselectedTab.getBackground()).setColor(268435455);
                }
            }
            ((AutoDisposeObservable) ServiceManager.getService(IWalletService.class).walletCenter().observeChanges().as(AutoDisposeUtils.bind(this))).subscribe(new WalletRefreshConsumer(this));
        }
        EventTracker.getInstance().sendLog("livesdk_wallet_homepage", new Object[0]);
        return root;
    }

    /**
     * Both tab cards share this listener. It maps the clicked view's id to a page index and
     * ignores any other id.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            int i;
            String eventName;
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16428).isSupported) {
                return;
            }
            int id = view.getId();
            if (id == 2131168514 || id == 2131168511) {
                if (id == 2131168511) {
                    i = 1;
                } else {
                    i = 0;
                }
                VCDWalletAndDiamondFragment fragment = VCDWalletAndDiamondFragment.this;
                // Nothing is animated if the tab is already current or the previous size animation
                // is still running. The tab is still saved and logged below.
                if (!PatchProxy.proxy(new Object[]{i}, fragment, VCDWalletAndDiamondFragment.changeQuickRedirect, false, 16439).isSupported
                        && fragment.pager.getCurrentItem() != i && (fragment.tabAnimator == null || !fragment.tabAnimator.isRunning())) {
                    fragment.pager.setCurrentItem(i);
                    View selectedTab;
                    View unselectedTab;
                    View[] shownLabels;
                    View[] hiddenLabels;
                    View shownDecor;
                    View dimmedDecor;
                    if (i == 0) {
                        selectedTab = fragment.cashTab;
                        unselectedTab = fragment.diamondTab;
                        shownLabels = new View[]{fragment.cashLabelOne, fragment.diamondLabelTwo};
                        hiddenLabels = new View[]{fragment.cashLabelTwo, fragment.diamondLabelOne};
                        shownDecor = fragment.cashDecor;
                        dimmedDecor = fragment.diamondDecor;
                    } else {
                        selectedTab = fragment.diamondTab;
                        unselectedTab = fragment.cashTab;
                        shownLabels = new View[]{fragment.cashLabelTwo, fragment.diamondLabelOne};
                        hiddenLabels = new View[]{fragment.cashLabelOne, fragment.diamondLabelTwo};
                        shownDecor = fragment.diamondDecor;
                        dimmedDecor = fragment.cashDecor;
                    }
                    // The "height" and "width" property names below resolve by reflection to
                    // ViewAnimSet's setHeight and setWidth. Renaming those setters would break the
                    // animation.
                    ViewAnimSet viewAnimSet = new ViewAnimSet(selectedTab);
                    ViewAnimSet viewAnimSet2 = new ViewAnimSet(unselectedTab);
                    fragment.tabAnimator = new AnimatorSet();
                    AnimatorSet animatorSet = fragment.tabAnimator;
                    Animator[] animatorArr = new Animator[6];
                    // Grows the chosen card from 94dp by 167 units to 102dp by 196 units and
                    // shrinks the other the opposite way, the same sizes onCreateView sets without
                    // animation.
                    animatorArr[0] = ObjectAnimator.ofFloat(viewAnimSet, "height", new float[]{DensityUtils.dip2Px(fragment.getContext(), 94.0f), DensityUtils.dip2Px(fragment.getContext(), 102.0f)});
                    animatorArr[1] = ObjectAnimator.ofFloat(viewAnimSet, "width", new float[]{fragment.scale * 167.0f, fragment.scale * 196.0f});
                    animatorArr[2] = ObjectAnimator.ofFloat(viewAnimSet2, "height", new float[]{DensityUtils.dip2Px(fragment.getContext(), 102.0f), DensityUtils.dip2Px(fragment.getContext(), 94.0f)});
                    animatorArr[3] = ObjectAnimator.ofFloat(viewAnimSet2, "width", new float[]{fragment.scale * 196.0f, fragment.scale * 167.0f});
                    // ofInt on the background's "color" property drives its setColor.
                    // ArgbEvaluator blends each channel separately, where plain int interpolation
                    // would pass through unrelated colors.
                    ValueAnimator selectedColor = ObjectAnimator.ofInt(selectedTab.getBackground(), "color", new int[]{268435455, 654311423});
                    selectedColor.setEvaluator(new ArgbEvaluator());
                    animatorArr[4] = selectedColor;
                    ValueAnimator unselectedColor = ObjectAnimator.ofInt(unselectedTab.getBackground(), "color", new int[]{654311423, 268435455});
                    unselectedColor.setEvaluator(new ArgbEvaluator());
                    animatorArr[5] = unselectedColor;
                    animatorSet.playTogether(animatorArr);
                    // The 300ms duration covers only the six animations in this set; the view
                    // property animations below are separate.
                    fragment.tabAnimator.setDuration(300);
                    fragment.tabAnimator.start();
                    // Cards end at 0 for cash or at -(16dp + 12 units) for diamonds. At density 3
                    // and scale 2.84 that is -(48 + 34) = about -82px.
                    float translationX = 0.0f;
                    if (i == 1) {
                        translationX = -(DensityUtils.dip2Px(fragment.getContext(), 16.0f) + (fragment.scale * 12.0f));
                    }
                    selectedTab.animate().translationX(translationX).start();
                    unselectedTab.animate().translationX(translationX).start();
                    // Only cashDecor moves: back to 0 for cash, 16dp to the right for diamonds.
                    // The variable is reused, so it still holds 0 when i is 0.
                    ViewPropertyAnimator decorAnimator = fragment.cashDecor.animate();
                    if (i != 0) {
                        translationX = DensityUtils.dip2Px(fragment.getContext(), 16.0f);
                    }
                    decorAnimator.translationX(translationX);
                    // Fades in the selected-state label of the chosen card and the
                    // unselected-state label of the other card, and fades out the opposite pair.
                    for (View label : shownLabels) {
                        label.animate().alpha(1.0f).start();
                    }
                    for (View label : hiddenLabels) {
                        label.animate().alpha(0.0f).start();
                    }
                    shownDecor.animate().alpha(1.0f).start();
                    dimmedDecor.animate().alpha(0.55f).start();
                    if (i == 1) {
                        fragment.noteText.animate().alpha(1.0f).start();
                    } else {
                        fragment.noteText.animate().alpha(0.55f).start();
                    }
                }
                // This is saved even when the guard above skipped the animation. onCreateView
                // reads it whenever no tab argument is given.
                LivePluginProperties.WALLET_SELECTED_TAB.setValue(Integer.valueOf(i));
                EventTracker tracker = EventTracker.getInstance();
                if (i == 0) {
                    eventName = "livesdk_wallet_my_cash_tab_click";
                } else {
                    eventName = "livesdk_wallet_my_diamonds_tab_click";
                }
                tracker.sendLog(eventName, new Object[0]);
            }
        }
    };

    /**
     * Animation target that truncates a float to int and writes it into the wrapped view's layout
     * params, then requests layout. Nothing happens while the view has no layout params.
     */
    public static class ViewAnimSet {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View view;

        public ViewAnimSet(View view) {
            this.view = view;
        }

        public void setHeight(float f) {
            if (PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 16433).isSupported) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) f;
                this.view.requestLayout();
            }
        }

        public void setWidth(float f) {
            if (PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 16434).isSupported) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) f;
                this.view.requestLayout();
            }
        }
    }

    /**
     * The fragment hands an implementation of this to the wallet page's factory when the page is
     * created.
     */
    public interface WalletInfoCallback {
        void onWalletInfo(WalletInfo walletInfo);
    }

    /**
     * Serves a fixed list of pre-built page fragments. A null list becomes an empty one, so
     * getCount returns 0 instead of throwing.
     */
    public static class WalletAndDiamondPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        List<Fragment> fragments;

        private WalletAndDiamondPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            List<Fragment> fragmentList = fragments;
            if (fragments == null) {
                fragmentList = new ArrayList<>();
            }
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16436);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.fragments.size();
        }

        public Fragment getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 16435);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // The position must be inside the list; as built in onCreateView, 0 is the wallet page
            // and 1 the diamond page.
            return this.fragments.get(i);
        }
    }

    /**
     * Divides j by f in float arithmetic and formats the result with grouping and exactly two
     * decimals. The last three characters (separator and two digits) are drawn at 20dp. For
     * example, j=123456 and f=100 give "1,234.56" with ".56" at 20dp.
     */
    public final CharSequence formatAmount(long j, float f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(j), f}, this, changeQuickRedirect, false, 16437);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new DecimalFormat("###,##0.00").format(BigDecimal.valueOf(j / f)));
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), spannableStringBuilder.length() - 3, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }
}

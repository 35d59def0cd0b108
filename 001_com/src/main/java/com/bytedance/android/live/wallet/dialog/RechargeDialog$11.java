/*
 * Page-change listener for the recharge dialog's pager. On each selected page it highlights the
 * matching indicator dot. The first time a page is selected while the promotion panel is still in
 * place, it slides that panel off to the right and records that the recharge guide was shown.
 * Scroll-progress and scroll-state callbacks do nothing.
 */
package com.bytedance.android.live.wallet.dialog;

import android.animation.ObjectAnimator;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.properties.LiveProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RechargeDialog$11 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$11(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 16144).isSupported) {
            // Indicator children line up with pages by index, so child i gets the selected
            // drawable only when i equals position and the other drawable otherwise.
            for (int i = 0; i < this.rechargeDialog.indicatorLayout.getChildCount(); ++i) {
                this.rechargeDialog.indicatorLayout.getChildAt(i).setBackgroundResource(position == i ? 2130845533 : 2130845534);
            }
            // A translation of 0 means the panel is still showing; once slid out its translationX
            // equals its width, so later page changes skip this whole block.
            if (this.rechargeDialog.promoPanel.getTranslationX() == 0.0F) {
                // Slide the promotion panel out of view
                RechargeDialog dialog = this.rechargeDialog;
                if (!PatchProxy.proxy(new Object[]{(byte) 1}, dialog, RechargeDialog.patchRedirect, false, 16178).isSupported) {
                    int width = dialog.promoPanel.getWidth();
                    // Animates from 0 to the panel's current width; for example, a 300 px wide
                    // panel ends at translationX 300, just past its right edge, over 500 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(dialog.promoPanel, "translationX", new float[]{0.0F, width});
                    animator.setDuration(500L);
                    animator.start();
                    // Cancels the dialog's other panel animator, if any, so two animations do not
                    // drive the same panel at once.
                    if (dialog.promoPanelAnimator != null) {
                        dialog.promoPanelAnimator.cancel();
                    }
                }
                // The guide flag is stored even when the slide-out block is skipped.
                LiveProperties.RECHARGE_GUIDE_SHOWN.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

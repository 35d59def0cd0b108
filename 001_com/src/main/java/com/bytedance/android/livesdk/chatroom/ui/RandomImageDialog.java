/*
 * Shows a dialog with three randomly chosen decoration images and confirm and cancel actions, and
 * counts itself in DialogManager while it is started. The constructor inflates the layout and
 * finds the views, but keeps the image area invisible. showRandomImages then fills the three image
 * views from DecorationImageRepository, using pickDistinctIndices, and reveals the area. Callers
 * attach click handling through the two listener setters, and consumeFirstShowFlag reads and sets
 * a persisted shown marker. Every method first lets a Robust patch take over and returns early if
 * one does.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Random;

public final class RandomImageDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View contentView;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private HSImageView imageFirst;
    private HSImageView imageSecond;
    private HSImageView imageThird;
    private TextView confirmButton;
    private TextView cancelButton;

    public RandomImageDialog(Context context) {
        super(context, R.style.ttlive_dialog);
        this.context = context;
        // Inflation must happen before initView, which finds every view inside contentView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.ttlive_dialog_random_image, null);
        this.setContentView(contentView);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22664).isSupported) {
            return;
        }
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_shield_randomly_id);
        // Stays hidden until showRandomImages reaches its last line.
        contentLayout.setVisibility(View.INVISIBLE);

        rootLayout = (RelativeLayout) contentView.findViewById(R.id.ttlive_decoration_report_diy_bottom_toast_layout);
        imageFirst = (HSImageView) contentView.findViewById(R.id.ttlive_iv_random_image_1);
        imageSecond = (HSImageView) contentView.findViewById(R.id.ttlive_iv_random_image_2);
        imageThird = (HSImageView) contentView.findViewById(R.id.ttlive_iv_random_image_3);
        confirmButton = (TextView) contentView.findViewById(R.id.ttlive_tv_resource_report_confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.ttlive_tv_resource_report_cancel);
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22662).isSupported) {
            return;
        }
        super.onStart();
        // Each start adds one to DialogManager, and the matching onStop removes one.
        DialogManager.getInstance().increment();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22661).isSupported) {
            return;
        }
        super.onStop();
        DialogManager.getInstance().decrement();
    }

    public final boolean consumeFirstShowFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22663);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns true when the property already holds "true". Otherwise it stores "true" and
        // returns false, so the first call answers false and later calls answer true.
        if (TextUtils.equals((String) LivePluginProperties.RANDOM_IMAGE_DIALOG_SHOWN.getValue(), "true")) {
            return true;
        } else {
            LivePluginProperties.RANDOM_IMAGE_DIALOG_SHOWN.setValue("true");
            return false;
        }
    }

    public final void showRandomImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22665).isSupported) {
            return;
        }
        List<String> imageUrls = DecorationImageRepository.getImageUrls();
        // A null list skips image loading but still reaches the line that reveals the content.
        if (imageUrls != null) {
            // A list of two or fewer URLs returns before the content is revealed. A three-URL list
            // also stops below, because hi is then 2 and pickDistinctIndices returns null, so
            // images load only from four URLs upward.
            if (imageUrls.size() <= 2) {
                return;
            }
            int[] indices = pickDistinctIndices(0, imageUrls.size() - 1, 3);
            if (indices == null) {
                return;
            }
            ImageLoader.load(imageFirst, imageUrls.get(indices[0]));
            ImageLoader.load(imageSecond, imageUrls.get(indices[1]));
            ImageLoader.load(imageThird, imageUrls.get(indices[2]));
        }

        contentLayout.setVisibility(View.VISIBLE);
    }

    public final void setCloseClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22667).isSupported) {
            return;
        }
        cancelButton.setOnClickListener(listener);
        // Tapping the root layout fires the same listener as the cancel button.
        rootLayout.setOnClickListener(listener);
    }

    public final void setConfirmClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22666).isSupported) {
            return;
        }
        confirmButton.setOnClickListener(listener);
    }

    /**
     * Returns k distinct values from the inclusive range lo..hi in random order. Returns null when
     * lo is negative, when k exceeds the range size, or when hi is 2 or less.
     */
    public static int[] pickDistinctIndices(int lo, int hi, int k) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lo, hi, k}, null, changeQuickRedirect, true, 22668);
        if (result.isSupported) {
            return (int[]) result.result;
        }

        final int size = hi - lo + 1;
        if (lo < 0 || k > size || hi <= 2) {
            return null;
        }

        // srcs holds the values still available to pick, lo through hi.
        int[] srcs = new int[size];
        for (int i = 0; i < size; i++) {
            srcs[i] = lo + i;
        }

        // Partial Fisher-Yates shuffle: move each picked index out of the remaining range
        int[] res = new int[k];
        Random rand = new Random();
        int bound = size;
        for (int j = 0; j < k; j++) {
            int index = rand.nextInt();
            // bound is used first and then decremented. The remainder of a possibly negative int
            // lies strictly between -bound and bound, so abs yields a slot in 0..bound-1 among the
            // values still available.
            index = Math.abs(index % bound--);
            res[j] = srcs[index];
            // The picked slot is overwritten by the last still-available value, which shrinks the
            // pool by one without repeats. For lo=0, hi=4, picking slot 1 first leaves 0, 4, 2, 3
            // for the next draw.
            srcs[index] = srcs[bound];
        }
        return res;
    }
}

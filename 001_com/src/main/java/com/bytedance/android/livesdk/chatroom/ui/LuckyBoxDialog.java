/*
 * Lets the user choose a send amount for a lucky box and whether it opens later, passing send and
 * close clicks to caller-given listeners. onCreate inflates the layout, wires both buttons, sets
 * the delay switch from a config flag or host preference, builds the amount and description lists,
 * then binds the first box. bindSelectedBox fills the title, confirm visibility, amounts and
 * countdown label from one BannerList; getSelectedDiamonds and isDelayed read the choices
 * afterwards.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformService;
import com.bytedance.android.livehostapi.platform.preference.PreferenceKey;
import com.bytedance.android.livesdk.chatroom.model.BannerList;
import com.bytedance.android.livesdk.config.LiveConfigs;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public final class LuckyBoxDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    private List<BannerList> boxes;
    /**
     * When non-empty, bindSelectedBox marks only the chosen box's view selected; a null or empty
     * map skips that step.
     */
    private Map<BannerList, TextView> boxViews;
    private CheckBox delaySwitch;
    private LinearLayoutManager layoutManager;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private LuckyBoxDescriptionAdapter descriptionAdapter;
    private LuckyBoxSendAdapter.Callback sendListener;
    private BannerList selectedBox;
    /**
     * When true, onCreate does not post the ViewScaleRunnable to the container.
     */
    private boolean skipAnimation;
    private LuckyBoxSendAdapter sendAdapter;
    private View confirmView;
    private TextView subtitleView;
    private TextView titleView;

    public LuckyBoxDialog(Context context) {
        super(context);
    }

    /** The kinds of box to pick from (the first is shown) with the send and close actions. */
    public LuckyBoxDialog(Context context, List<BannerList> boxes, View.OnClickListener onSend, View.OnClickListener onClose) {
        super(context);
        this.boxes = boxes;
        this.primaryClickListener = onSend;
        this.secondaryClickListener = onClose;
    }

    /**
     * Needs onCreate to have found the views and built sendAdapter first. The confirm view is
     * hidden when the box has no description, and the box's remaining time goes into the delay
     * switch label.
     */
    private void bindSelectedBox(BannerList bannerList) {
        if (!PatchProxy.proxy(new Object[]{bannerList}, this, patchRedirect, false, 22490).isSupported) {
            if (boxViews != null && boxViews.size() > 0) {
                for (BannerList box : boxes) {
                    // Every box in boxes needs an entry in boxViews, or get returns null and
                    // setSelected throws.
                    boxViews.get(box).setSelected(box == bannerList);
                }
            }
            titleView.setText(bannerList.text.title);
            if (TextUtils.isEmpty(bannerList.text.description)) {
                confirmView.setVisibility(View.GONE);
            } else {
                confirmView.setVisibility(View.VISIBLE);
            }
            LuckyBoxSendAdapter luckyBoxSendAdapter = sendAdapter;
            List list = bannerList.sendItems;
            if (!PatchProxy.proxy(new Object[]{list}, luckyBoxSendAdapter, LuckyBoxSendAdapter.patchRedirect, false, 22469).isSupported) {
                luckyBoxSendAdapter.items = list;
                // Resetting the index on each rebind keeps it inside the new list, whatever was
                // picked for an earlier box.
                luckyBoxSendAdapter.selectedIndex = 0;
                luckyBoxSendAdapter.notifyDataSetChanged();
                list.get(luckyBoxSendAdapter.selectedIndex);
            }
            delaySwitch.setText(ResourceUtils.getAppStringWithArgs(2131572203, new Object[]{TimeUtils.formatClock(bannerList.remainingSeconds)}));
        }
    }

    /** The diamonds of the amount picked (the first until another is picked), or 0 before the dialog shows a box. */
    public long getSelectedDiamonds() {
        if (sendAdapter == null || sendAdapter.items == null || sendAdapter.items.isEmpty()) {
            return 0L;
        }
        return sendAdapter.items.get(sendAdapter.selectedIndex);
    }

    /** Whether the box is to open later (the delay switch is on). */
    public boolean isDelayed() {
        // delaySwitch is null before onCreate, which reads as not delayed.
        return delaySwitch != null && delaySwitch.isChecked();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 22481).isSupported) {
            super.onCreate(bundle);
            Window window = getWindow();
            // Without a window the dialog dismisses itself and skips all setup, so the view fields
            // stay null and getSelectedDiamonds returns 0.
            if (window == null) {
                dismiss();
                return;
            }
            // Window features must be requested before setContentView, which is why this comes
            // first.
            window.requestFeature(1);
            window.setBackgroundDrawable(new BitmapDrawable());
            setContentView(2131693018);
            View container = findViewById(2131170434);
            if (!this.skipAnimation) {
                // Posting defers the scale to the UI thread's queue, after this setup has
                // finished.
                container.post(new ViewScaleRunnable(container));
            }
            this.titleView = (TextView) findViewById(2131176844);
            this.confirmView = findViewById(2131166313);
            this.subtitleView = (TextView) findViewById(2131176149);
            this.delaySwitch = (CheckBox) findViewById(2131166604);
            View closeView = findViewById(2131166353);
            // The caller's listeners go directly on the views; a null one leaves that view with no
            // click handler.
            this.confirmView.setOnClickListener(this.primaryClickListener);
            closeView.setOnClickListener(this.secondaryClickListener);
            // If the config flag disables delayed boxes, the switch is forced off and hidden so
            // isDelayed returns false; otherwise it starts from the host's saved preference.
            if (LiveConfigs.DISABLE_DELAYED_LUCKY_BOX.getValue().booleanValue()) {
                this.delaySwitch.setChecked(false);
                this.delaySwitch.setVisibility(View.GONE);
            } else {
                this.delaySwitch.setChecked(ServiceManager.getService(HostPlatformService.class).getPreferences().getBoolean(PreferenceKey.SEND_DELAY_RED_ENVELOPE));
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            RecyclerView sendListView = (RecyclerView) findViewById(2131170694);
            this.sendAdapter = new LuckyBoxSendAdapter(inflater, this.sendListener);
            sendListView.setAdapter(this.sendAdapter);
            sendListView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            RecyclerView descriptionListView = (RecyclerView) findViewById(2131170687);
            this.descriptionAdapter = new LuckyBoxDescriptionAdapter(inflater, 2131693707);
            descriptionListView.setAdapter(this.descriptionAdapter);
            // Descriptions are laid out three to a row.
            this.layoutManager = new GridLayoutManager(getContext(), 3);
            descriptionListView.setLayoutManager(this.layoutManager);
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22488).isSupported) {
                // With at least one box, a LinearLayout is hidden and a label shows the first
                // box's name; with none, no box is bound and the title, amounts and switch label
                // stay as inflated.
                if (this.boxes != null && this.boxes.size() > 0) {
                    ((LinearLayout) findViewById(2131174899)).setVisibility(View.GONE);
                    TextView textView = (TextView) findViewById(2131172330);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(this.boxes.get(0).name);
                    BannerList bannerList = this.boxes.get(0);
                    if (!PatchProxy.proxy(new Object[]{bannerList}, this, patchRedirect, false, 22489).isSupported) {
                        // bindSelectedBox does not update selectedBox, so it is recorded here.
                        this.selectedBox = bannerList;
                        bindSelectedBox(bannerList);
                    }
                }
            }
        }
    }
}

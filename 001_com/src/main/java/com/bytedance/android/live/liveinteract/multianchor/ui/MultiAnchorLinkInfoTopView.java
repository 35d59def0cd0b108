/*
 * Shows the multi-anchor link status bar: an icon, a title, an end-action text and up to four
 * anchor slots. initView inflates the layout once per constructor. bind then sets the texts from
 * the link mode and fills the slots from a user list. Tapping the action text opens a confirmation
 * dialog using the mode and data center that the last bind call stored.
 */
package com.bytedance.android.live.liveinteract.multianchor.ui;

import com.bytedance.android.livesdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.multianchor.dialog.AnchorLinkTopViewConfirmationDialog;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MultiAnchorLinkInfoTopView extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * views
     */
    private ImageView statusIcon;

    private TextView titleText;

    private TextView actionText;

    private MultiAnchorLinkInfoTopSubView firstSubView;

    private MultiAnchorLinkInfoTopSubView secondSubView;

    private MultiAnchorLinkInfoTopSubView thirdSubView;

    private MultiAnchorLinkInfoTopSubView fourthSubView;

    /**
     * Set by bind and read by onClick. It is 0 until bind runs.
     */
    private int linkMode;

    /**
     * Set by bind and passed both to the sub views and to the dialog. It is null until bind runs.
     */
    private DataCenter dataCenter;

    public MultiAnchorLinkInfoTopView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MultiAnchorLinkInfoTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiAnchorLinkInfoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true makes rootView this view. Every id below must exist in the
     * layout, or the listener calls throw a NullPointerException.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13192).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_multi_live_top_view, this, true);
        statusIcon = rootView.findViewById(R.id.match_iv_status_resource);
        titleText = rootView.findViewById(R.id.match_tv_match_status);
        actionText = rootView.findViewById(R.id.match_text_end_match_action);
        firstSubView = rootView.findViewById(R.id.match_first_anchor);
        secondSubView = rootView.findViewById(R.id.match_second_anchor);
        thirdSubView = rootView.findViewById(R.id.match_third_anchor);
        fourthSubView = rootView.findViewById(R.id.match_fourth_anchor);

        // This view is the listener for all five children, but onClick acts only on the action
        // text's id.
        firstSubView.setOnClickListener(this);
        secondSubView.setOnClickListener(this);
        thirdSubView.setOnClickListener(this);
        fourthSubView.setOnClickListener(this);
        actionText.setOnClickListener(this);
    }

    /**
     * 数据绑定
     *
     * @param linkMode link mode
     * @param users    users dataList
     */
    public final void bind(int linkMode, List<AnchorLinkUser> users, DataCenter dataCenter) {
        // Robust hook: a patch for id 13194 replaces the whole bind.
        if (PatchProxy.proxy(new Object[]{linkMode, users, dataCenter}, this, changeQuickRedirect, false, 13194).isSupported) {
            return;
        }
        // Stored first so that a later tap on the action text opens the dialog for this mode.
        this.linkMode = linkMode;
        this.dataCenter = dataCenter;

        // A mode other than 1, 2 or 3 leaves the icon and both texts as they were before.
        if (linkMode == 1) {
            this.statusIcon.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.ic_anchor_connecting_multi_link));
            this.titleText.setText(R.string.ttlive_button_end_link);
            this.actionText.setText(R.string.ttlive_confirm_end_link);
        } else if (linkMode == 2) {
            this.statusIcon.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.ic_anchor_connecting_multi_link));
            this.titleText.setText(R.string.ttlive_TopMatchAnchor_00003);
            this.actionText.setText(R.string.ttlive_confirm_end_pk);
        } else if (linkMode == 3) {
            this.statusIcon.setImageDrawable(ResourceUtils.getAppDrawable(R.drawable.ic_anchor_connecting_beautiful));
            this.titleText.setText(R.string.ttlive_ConnectTop_00003);
            this.actionText.setText(R.string.ttlive_ConfirmEndTheConnect);
        }

        // The number of users fills the slots in order and resets the rest. Example: two users
        // bind the first and second slots and reset the third and fourth. A null list throws here.
        if (users.size() == 0) {
            firstSubView.reset();
            secondSubView.reset();
            thirdSubView.reset();
            fourthSubView.reset();
        } else if (users.size() == 1) {
            // Only the first slot is bound with the flag set to true.
            firstSubView.bind(users.get(0), true, this.dataCenter);
            secondSubView.reset();
            thirdSubView.reset();
            fourthSubView.reset();
        } else if (users.size() == 2) {
            firstSubView.bind(users.get(0), true, this.dataCenter);
            secondSubView.bind(users.get(1), false, this.dataCenter);
            thirdSubView.reset();
            fourthSubView.reset();
        } else if (users.size() == 3) {
            firstSubView.bind(users.get(0), true, this.dataCenter);
            secondSubView.bind(users.get(1), false, this.dataCenter);
            thirdSubView.bind(users.get(2), false, this.dataCenter);
            fourthSubView.reset();
        } else if (users.size() >= 4) {
            firstSubView.bind(users.get(0), true, this.dataCenter);
            secondSubView.bind(users.get(1), false, this.dataCenter);
            thirdSubView.bind(users.get(2), false, this.dataCenter);
            fourthSubView.bind(users.get(3), false, this.dataCenter);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13193).isSupported) {
            return;
        }
        // The dialog gets a null user, unlike the per-anchor click handler, which can pass one.
        if (v.getId() == R.id.match_text_end_match_action) {
            new AnchorLinkTopViewConfirmationDialog(linkMode, dataCenter, getContext(), null).show();
        }
    }
}

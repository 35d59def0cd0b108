/*
 * Builds the first page of the anchor interact dialog, which offers a link option and a PK option,
 * each made of a container, an icon, a title and a description view. onCreateView routes those
 * views to onClick and hides the link option when the anchor link setting is off. onClick sets
 * LinkCrossRoomDataHolder or the dialog's dataHolder for the chosen mode, moves dialogView to the
 * next page with dataCenter, and logs the click.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventParams;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AnchorInteractEntranceFragment extends InteractDialogFragmentBaseContract.View<InteractDialogFragmentBaseContract.BasePresenter> implements OnClickListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Neither dataCenter nor room is assigned in this class; onClick hands the values present at
     * click time to the next page and to the click logs.
     */
    public DataCenter dataCenter;
    public Room room;

    @Override
    public final float getDimRatio() {
        return 152.0f;
    }

    /**
     * The title is a string resource unless a PatchProxy redirector supplies it.
     */
    @Override
    public final String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 13074);
        return result.isSupported ? (String) result.result : ResourceUtils.getAppString(2131569837);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirector, false, 13072).isSupported) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Each option's four views all share this fragment as click listener, so a tap on the icon,
     * title or description acts like a tap on its container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, redirector, false, 13076);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(2131693196, container, false);
        View linkView = view.findViewById(2131166016);
        View linkIconView = view.findViewById(2131169874);
        TextView linkTitleView = (TextView) view.findViewById(2131176379);
        TextView linkDescView = (TextView) view.findViewById(2131176380);
        View pkView = view.findViewById(2131166023);
        View pkIconView = view.findViewById(2131169965);
        TextView pkTitleView = (TextView) view.findViewById(2131176555);
        TextView pkDescView = (TextView) view.findViewById(2131176556);
        view.findViewById(2131166012);
        view.findViewById(2131169862);
        view.findViewById(2131176347);
        view.findViewById(2131176348);
        linkView.setOnClickListener(this);
        linkIconView.setOnClickListener(this);
        linkTitleView.setOnClickListener(this);
        linkDescView.setOnClickListener(this);
        pkView.setOnClickListener(this);
        pkIconView.setOnClickListener(this);
        pkTitleView.setOnClickListener(this);
        pkDescView.setOnClickListener(this);
        // With anchor link disabled, the four link views are hidden and the PK container gets a 12
        // dp left margin through dp2px; with it enabled, one extra view is made visible instead.
        if (!LiveSettingKeys.LIVE_ANCHOR_LINK_ENABLE.getValue().booleanValue()) {
            linkView.setVisibility(View.GONE);
            linkIconView.setVisibility(View.GONE);
            linkTitleView.setVisibility(View.GONE);
            linkDescView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams pkLp = (ConstraintLayout.LayoutParams) pkView.getLayoutParams();
            pkLp.leftMargin = ResourceUtils.dp2px(12.0f);
            pkView.setLayoutParams(pkLp);
        } else {
            view.findViewById(2131176813).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, redirector, false, 13075).isSupported) {
            // Each case group holds the four view ids of one option, so a group runs one action
            // and returns; any other id does nothing.
            switch (v.getId()) {
                case 2131166012:
                case 2131169862:
                case 2131176347:
                case 2131176348:
                    // The dialog's dataHolder gets invite type 2, no invitee (user id 0) and a PK
                    // duration of 300 before the match page opens. Unlike the other groups,
                    // resetFragments is not called first, and the log carries an EventParams value
                    // of false plus the holder's log data.
                    this.dataHolder.inviteType = 2;
                    this.dataHolder.inviteeUserId = 0L;
                    this.dataHolder.pkDuration = 300;
                    this.dialogView.goToFragment(InteractPKMatchFragment.newInstance(this.dialogView, this.dataCenter, 0));
                    EventTracker.getInstance().sendLog("connection_invite", new EventParams().setValue(Boolean.FALSE), LinkCrossRoomDataHolder.getInstance().getLogData(), Room.class);
                    return;
                case 2131166016:
                case 2131169874:
                case 2131176379:
                case 2131176380:
                    // isPkMode is written to the shared holder before resetFragments and the page
                    // change, so the flag is already false when the link user list page is
                    // created.
                    LinkCrossRoomDataHolder.getInstance().isPkMode = false;
                    this.dialogView.resetFragments();
                    this.dialogView.goToFragment(AnchorLinkUserListFragment.newInstance(this.dialogView, this.dataCenter));
                    EventTracker.getInstance().sendLog("livesdk_connection_icon_click", this.room);
                    return;
                case 2131166023:
                case 2131169965:
                case 2131176555:
                case 2131176556:
                    // Mirrors the link option with isPkMode set to true, then opens the PK user
                    // list with the arguments 2 and true alongside dialogView and dataCenter.
                    LinkCrossRoomDataHolder.getInstance().isPkMode = true;
                    this.dialogView.resetFragments();
                    this.dialogView.goToFragment(InteractPKUserListFragment.newInstance(this.dialogView, 2, this.dataCenter, true));
                    EventTracker.getInstance().sendLog("livesdk_pk_icon_click", this.room);
                    return;
                default:
                    return;
            }
        }
    }
}

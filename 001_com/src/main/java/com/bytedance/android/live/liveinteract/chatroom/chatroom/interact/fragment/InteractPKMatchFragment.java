/*
 * Runs the random PK match page. When the view is created it registers with the shared
 * AutoMatchManager and asks its presenter for a match, passing the current time in seconds. When
 * the view is destroyed it unregisters and releases the presenter. The manager's callbacks then
 * drive the title, subtitle and status button. A success that carries a rival room goes to the
 * presenter's inviteBattle, and the result of that invite comes back through onInviteSucceed or
 * onInviteFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchCallbacks;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKMatchContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKMatchPresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's random PK page: opening it starts a random match (within the day's quota,
 * InteractDialogPKMatchPresenter.requestMatch); the rival AutoMatchManager finds is invited to a PK.
 * Its buttons stop the match and go back (PkMatchStopClickListener) or give up the random match for
 * the PK rivals list (PkMatchStartClickListener).
 */
public class InteractPKMatchFragment extends InteractDialogPKMatchContract.View
        implements AutoMatchCallbacks.AutoMatchListener {
    public static ChangeQuickRedirect patchRedirect;
    /** Where the page was opened from. */
    public static final String REASON = "random_match";

    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    public int source;
    public TextView titleText;
    public TextView subTitleText;
    public TextView statusButton;

    /**
     * Both dialog and the inherited dialogView point at the same dialog. The presenter is built
     * here, before any view exists, so the text fields stay null until onCreateView runs.
     */
    public static InteractPKMatchFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext, int source) {
        InteractPKMatchFragment fragment = new InteractPKMatchFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.dataContext = dataContext;
        fragment.source = source;
        fragment.presenter = new InteractDialogPKMatchPresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_match_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_match, container, false);
        titleText = view.findViewById(R.id.pk_match_title);
        subTitleText = view.findViewById(R.id.pk_match_subtitle);
        statusButton = view.findViewById(R.id.pk_match_start);
        statusButton.setOnClickListener(new PkMatchStartClickListener(this));
        view.findViewById(R.id.pk_match_stop).setOnClickListener(new PkMatchStopClickListener(this));
        // The listener is added before requestMatch, so the page can receive callbacks that the
        // request starts.
        AutoMatchManager.getInstance().addListener(this);
        // The time is passed in whole seconds because integer division drops the milliseconds. For
        // example, 12345 ms becomes 12.
        presenter.requestMatch(System.currentTimeMillis() / 1000);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The page unregisters first, so the manager no longer calls back into a page whose views
        // are going away, and only then is the presenter released.
        AutoMatchManager.getInstance().removeListener(this);
        presenter.release();
        super.onDestroyView();
    }

    /** Shows {@code resId} on the page's status button. */
    public void showStatus(int resId) {
        // The button is null before onCreateView, so the call does nothing then.
        if (statusButton != null) {
            statusButton.setText(resId);
        }
    }

    @Override
    public void onMatchLimitReached(String message) {
        titleText.setText(R.string.ttlive_pk_match_failed);
        subTitleText.setText(message);
    }

    @Override
    public void onInviteSucceed(Room room, int countLimit) {
        // When the room has no owner, the room id is shown as the name instead. For example, id 42
        // shows "42".
        String name = room.getOwner() != null ? room.getOwner().getNickName() : String.valueOf(room.getId());
        titleText.setText(getString(R.string.ttlive_pk_match_invited, name));
        subTitleText.setText("");
    }

    @Override
    public void onInviteFailed(Throwable throwable) {
        titleText.setText(R.string.ttlive_pk_match_failed);
        // A null message becomes empty text.
        subTitleText.setText(throwable.getMessage() == null ? "" : throwable.getMessage());
    }

    @Override
    public boolean onMatchStart() {
        // Only titleText is checked because subTitleText is assigned in the same onCreateView, so
        // both are set or both are null.
        if (titleText != null) {
            titleText.setText(R.string.ttlive_pk_matching);
            subTitleText.setText("");
        }
        // Returns false, like every callback here except onMatchSuccess. That one returns true
        // only after it has sent an invite.
        return false;
    }

    /** A tick with no rival yet: the match goes on. */
    @Override
    public boolean onMatchFound(LinkAutoMatchModel model, boolean firstRequest) {
        return false;
    }

    /** The rival found is invited to a PK of the count limit set. */
    @Override
    public boolean onMatchSuccess(LinkAutoMatchModel model) {
        Room rival = model.getRivalRoom();
        // If there is no rival room, or the view is no longer valid, no invite is sent and the
        // method returns false.
        if (rival == null || !isViewValid()) {
            return false;
        }
        // The call passes the rival room, the rival owner's user id, REASON, 0 and the
        // PK_COUNT_LIMIT property value.
        presenter.inviteBattle(rival, rival.getOwnerUserId(), REASON, 0, LivePluginProperties.PK_COUNT_LIMIT.getValue());
        return true;
    }

    @Override
    public boolean onMatchFailed() {
        // Failure, error and cancellation all end the same way, through onMatchEnded.
        return onMatchEnded();
    }

    @Override
    public boolean onMatchError(ApiException2 exception) {
        return onMatchEnded();
    }

    @Override
    public boolean onMatchCancelled() {
        return onMatchEnded();
    }

    /**
     * Sets the title to the failed text and relabels the status button as a rematch. It returns
     * false for each of its three callers.
     */
    private boolean onMatchEnded() {
        if (titleText != null) {
            titleText.setText(R.string.ttlive_pk_match_failed);
        }
        showStatus(R.string.ttlive_pk_rematch);
        return false;
    }
}

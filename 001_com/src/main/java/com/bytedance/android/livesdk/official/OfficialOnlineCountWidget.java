/*
 * Shows the room's online count as adaptively formatted text and opens the official activity
 * dialog when the content is tapped. onInit binds the count view, creates the presenter and
 * installs the click handler; onLoad attaches the presenter to this widget and shows the room's
 * current user count, and onUnload detaches it. Every count that reaches the screen goes through
 * updateMemberCount, which also writes it to dataCenter under data_member_count, the same key
 * OfficialInfoWidget reads. Most methods first let PatchProxy redirect the call when patchRedirect
 * supports it.
 */
package com.bytedance.android.livesdk.official;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.official.feed.OfficialActivityDialog;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.livesdk.chatroom.helper.PresenterFactory;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.rank.IWatchUserListView;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OfficialOnlineCountWidget extends LiveRecyclableWidget implements IWatchUserListView {
    public static ChangeQuickRedirect patchRedirect;
    private TextView countView;
    private BasePresenter<IWatchUserListView> presenter;

    @Override
    public final void onLoadFailed(Exception exc) {
    }

    @Override
    public final void onUserListLoaded(List<? extends DailyRankItem> seats, List<? extends DailyRankItem> ranks) {
    }

    @Override
    public int getLayoutId() {
        return 2131693083;
    }

    @Override
    public void onInit(Object[] objArr) {
        if (!PatchProxy.isSupport(new Object[]{objArr}, this, patchRedirect, false, 35932)) {
            this.countView = (TextView) findViewById(2131167564);
            this.presenter = PresenterFactory.createWatchUserPresenter();
            // a tap on the count opens the activity's live rooms
            this.contentView.setOnClickListener(v -> showActivityDialog());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{objArr}, this, patchRedirect, false, 35932);
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (!PatchProxy.isSupport(new Object[]{objArr}, this, patchRedirect, false, 35933)) {
            if (this.presenter != null) {
                this.presenter.attachView(this);
            }
            Room room = (Room) this.dataCenter.get("data_room", null);
            // With no room in dataCenter the text keeps its layout value until onUserCountChanged
            // is called.
            if (room != null) {
                updateMemberCount(room.getUserCount());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{objArr}, this, patchRedirect, false, 35933);
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 35934)) {
            // Counterpart of the attach in onLoad; the presenter is created in onInit, and the
            // null check guards the case where it was not.
            if (this.presenter != null) {
                this.presenter.detachView();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 35934);
    }

    /** The official activity's dialog (its live rooms) over the room. */
    void showActivityDialog() {
        // Showing the dialog needs a FragmentActivity's support fragment manager; from any other
        // context, or when isViewValid is false, the tap does nothing.
        if (isViewValid() && context instanceof FragmentActivity) {
            OfficialActivityDialog.newInstance(dataCenter, null)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), OfficialActivityDialog.TAG);
        }
    }

    private void updateMemberCount(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35937)) {
            // Both the dataCenter write and the text change are skipped when isViewValid is false,
            // so a callback arriving at that point leaves the stored count alone.
            if (isViewValid()) {
                this.dataCenter.put("data_member_count", Integer.valueOf(i));
                showCount(i);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35937);
    }

    @Override
    public final void onUserCountChanged(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35936)) {
            // Negative counts are dropped; zero and above go to updateMemberCount with no
            // official-info check of the kind OfficialInfoWidget makes.
            if (i >= 0) {
                updateMemberCount(i);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35936);
    }

    @Override
    public final void logThrowable(Throwable th) {
        if (!PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, 35935)) {
            ViewModule.logThrowable(this, th);
        } else {
            PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, 35935);
        }
    }

    @Override
    public final String getLogTag() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 35938) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 35938) : ViewModule.getLogTag(this);
    }

    private void showCount(int i) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35931)) {
            // The caller has already checked the view, and countView was bound in onInit, so no
            // null check is made here.
            this.countView.setText(CountFormatter.formatCountAdaptive(i));
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 35931);
        }
    }
}

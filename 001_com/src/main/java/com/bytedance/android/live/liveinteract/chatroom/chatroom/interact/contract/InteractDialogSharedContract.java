/*
 * Describes a shared list row. View2 is what a row can show, such as the user, enabled, loading,
 * visibility, selection and time. The presenter holds the row's LinkMicUser, user id, status and
 * impression id and reads its enabled and selected state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdk.common.ValueHolder;
import com.bytedance.android.livesdk.common.ValueItem;

public final class InteractDialogSharedContract {
    /**
     * Is a ValueItem, so it can be held by the ValueHolder the presenter extends.
     */
    public interface View2 extends ValueItem {
        void setEnabled(boolean enabled);

        void setLoading(boolean loading);

        void setVisibility(boolean visible);

        void showUser(User user);

        void updateItemState(int position, boolean selected);

        void updateTime(long time);
    }

    /**
     * Typed as ValueHolder of View2, unlike the dialog presenters that extend BasePresenter.
     */
    public static abstract class Presenter extends ValueHolder<View2> {
        public abstract LinkMicUser getItem();

        public abstract String getImprId();

        public abstract long getUserId();

        public abstract User getUser();

        public abstract boolean isEnabled();

        public abstract boolean isSelected();

        public abstract void setItem(LinkMicUser linkMicUser);

        public abstract void setStatus(int status);

        public abstract void setUserId(long userId);
    }
}

package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The link state of one side of the room's link-mic (a guest's or the anchor's): its state (0 when
 * idle, 1 while applying, 2 while linked), whether a request is in flight, and the viewers who
 * applied. The consumers of its requests hand their failures to handleError.
 */
public class InteractRoomState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int STATE_IDLE = 0;
    public static final int STATE_APPLYING = 1;
    public static final int STATE_LINKED = 2;

    /** A request of this state is in flight; ErrorResetConsumer clears it when one fails. */
    public boolean inProgress;
    public final List<LinkMicUser> applyList = new ArrayList<>();
    /** The guests let into the link now. */
    public final List<LinkMicUser> onlineUsers = new ArrayList<>();
    private int state = STATE_IDLE;
    private Throwable lastError;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Keeps and logs the failure; the state stays as it was. */
    public void handleError(Throwable throwable) {
        lastError = throwable;
        LiveLogger.error("InteractRoomState", throwable);
    }

    /** Back to idle: no request in flight, no applicants. */
    public void reset() {
        state = STATE_IDLE;
        inProgress = false;
        applyList.clear();
        onlineUsers.clear();
    }

    /** The user of the list with this id or sec uid, or null. */
    public LinkMicUser findUser(long userId, String secUid) {
        for (LinkMicUser user : applyList) {
            if (user.getUser() != null && (user.getUser().getId() == userId
                    || (secUid != null && !secUid.isEmpty() && secUid.equals(user.getUser().getSecUid())))) {
                return user;
            }
        }
        return null;
    }
}

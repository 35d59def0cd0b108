/*
 * Holds the callbacks and contract for searching PK rivals. SearchCallback routes a row's invite
 * and cancel through its two onSearched forms. SearchErrorCallback reports a failed search or a
 * search started from history. The page shows a found room, a rival's config, errors and the
 * room's battle setting.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;

public final class InteractDialogPKSearchContract {
    /**
     * An implementation only needs the two onSearched methods, since the defaults below feed into
     * them.
     */
    public interface SearchCallback {
        void onSearched(int position, PkRival rival);

        void onSearched(PkRival rival);

        /** A found anchor's row asks to invite it (its rows name the two forms so). */
        default void inviteRival(int position, PkRival rival) {
            onSearched(position, rival);
        }

        /**
         * A cancel reaches implementations as the one-argument onSearched, so that method must
         * treat the call as a cancel.
         */
        default void cancelRivalInvite(PkRival rival) {
            onSearched(rival);
        }
    }

    /**
     * Reports a search error as a message and restarts a search from a history keyword.
     */
    public interface SearchErrorCallback {
        void onError(String message);

        /** A search of {@code keyword} started from the history list. */
        void onSearch(String keyword);
    }

    /**
     * Declares no operations of its own, only the view binding from the base.
     */
    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void onRoomFound(long roomId);

        public abstract void showConfig(PkRival rival);

        public abstract void showError(Throwable throwable);

        /**
         * The overload that ties an error to the rival whose action failed.
         */
        public abstract void showError(Throwable throwable, PkRival rival);

        public abstract void showSetting(BattleSettingInRoom battleSettingInRoom);
    }
}

package com.bytedance.android.livesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that sits at the bottom of the screen across its whole width (a sheet). A back press or a
 * touch outside hides it unless its {@link Callback} keeps it open or refuses the hiding.
 */
public class LiveBottomSheetDialog extends Dialog {
    /** The action of hiding the sheet, as a bottom sheet's hidden state. */
    public static final int ACTION_HIDE = 5;

    /** Asked before the sheet takes an action such as {@link #ACTION_HIDE}. */
    public interface Callback {
        boolean onAction(int action);

        boolean shouldKeepOpen();
    }

    /**
     * Asked whether the sheet may be dismissed, at all and in a given state of the sheet, and, let go
     * after a drag ({@link LiveBottomSheetBehavior}), whether it closes with its top at a position (px).
     */
    public interface DismissCallback {
        boolean canDismiss();

        default boolean canDismissAt(int state) {
            return true;
        }

        default boolean shouldDismissAt(int position) {
            return true;
        }
    }

    /**
     * A {@link DismissCallback} under the gift panel's names: it may be dismissed while it does not
     * follow the drag, and at a state while that state is enabled.
     */
    public interface DismissInterceptor extends DismissCallback {
        boolean isEnabledAt(int state);

        @Override
        default boolean canDismissAt(int state) {
            return isEnabledAt(state);
        }
    }

    /**
     * A {@link DismissCallback} under the airdrop panel's names: the sheet may be dismissed while it
     * does not follow the drag ({@link #disableFollowPan}), and slid (per count of seats shown).
     */
    public interface BehaviorCallback extends DismissCallback {
        boolean disableFollowPan();

        boolean isSlideEnabled(int totalSeatCount);

        @Override
        default boolean canDismiss() {
            return disableFollowPan();
        }

        @Override
        default boolean canDismissAt(int state) {
            return isSlideEnabled(state);
        }
    }

    /**
     * A {@link Callback} under the record panel's names: the sheet stays open unless it may be
     * cancelled, and takes an action when it may be cancelled on it.
     */
    public interface CancelPolicy extends Callback {
        boolean canCancel();

        boolean canCancelOnAction(int action);

        @Override
        default boolean onAction(int action) {
            return canCancelOnAction(action);
        }

        @Override
        default boolean shouldKeepOpen() {
            return !canCancel();
        }
    }

    private Callback callback;

    public LiveBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void cancel() {
        if (callback != null && (callback.shouldKeepOpen() || !callback.onAction(ACTION_HIDE))) {
            return;
        }
        super.cancel();
    }
}

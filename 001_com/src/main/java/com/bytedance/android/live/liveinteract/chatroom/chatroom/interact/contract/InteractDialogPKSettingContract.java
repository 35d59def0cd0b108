package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

/**
 * PK setting pair. setRange(min, max) on the presenter mirrors showRange(min, max) on the view.
 * getMaxCount and getType describe the current setting.
 */
public final class InteractDialogPKSettingContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract String getLabel();

        public abstract int getMaxCount();

        public abstract int getType();

        public abstract void setRange(int min, int max);

        public abstract void setText(String text);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showNumber(int number);

        public abstract void showRange(int min, int max);
    }
}

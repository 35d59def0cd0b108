/*
 * Pairs an abstract presenter that keeps a battle's duration, count limit and title with an
 * abstract page that shows a number, a range and duration changes. The concrete helpers only
 * forward to the abstract accessors or to the page.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

public final class InteractDialogPKSettingContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract int getDuration();

        public abstract int getCountLimit();

        public abstract void setSettings(int duration, int maxCount);

        public abstract void setTitle(String title);

        public abstract String getTitle();

        /**
         * getLabel, getMaxCount, getType and setText are aliases. Note that getType returns the
         * duration, not a separate type.
         */
        public String getLabel() {
            return getTitle();
        }

        public int getMaxCount() {
            return getCountLimit();
        }

        public int getType() {
            return getDuration();
        }

        public void setRange(int min, int max) {
            // Goes straight to the page without touching the presenter's stored settings, so view
            // must already be set.
            view.showRange(min, max);
        }

        public void setText(String text) {
            setTitle(text);
        }

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void showNumber(int number);

        public abstract void showRange(int min, int max);

        public abstract void onDurationChanged(int duration);
    }
}

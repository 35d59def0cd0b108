/*
 * Holds the base presenter and page types that every interact dialog contract extends. A presenter
 * keeps the page it serves in view, and a page keeps its presenter and the DialogView hosting it.
 * Both read the shared LinkCrossRoomDataHolder singleton. Rx subscriptions bind to the lifecycle
 * owner that dialogView reports, so dialogView must be set on the page before bindToView,
 * bindLifecycle or bindUntilDestroy runs, or these calls throw a NullPointerException. Most
 * methods first ask PatchProxy, and when it reports the call as supported, its result is returned
 * in place of the body.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import android.view.ViewGroup;


import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.common.ValueHolder;
import com.bytedance.android.livesdk.common.ValueItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InteractDialogFragmentBaseContract {
    /**
     * Generic over its page type, so subclasses call their own page's methods through view with no
     * cast.
     */
    public static abstract class BasePresenter<V extends View> extends ValueHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Uses the concrete subclass's simple name, so log lines name the real presenter.
         */
        final String tag = getClass().getSimpleName();
        public V view;

        protected final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.getInstance();

        /**
         * The page is stored and also handed to the ValueHolder base through setValue.
         */
        public BasePresenter(V v) {
            this.view = v;
            setValue(this.view);
        }

        public final void handleError(Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 11550).isSupported) {
                return;
            }
            // The error is only logged under the presenter's tag and is never rethrown, so callers
            // go on as if it were handled.
            LiveLogger.logStackTrace(6, this.tag, throwable.getStackTrace());
        }

        /**
         * Binds to the dialog's lifecycle owner through bindOwner. A PatchProxy check keyed on the
         * page's own patchRedirect runs first and can replace the result.
         */
        public final <S> AutoDisposeConverter<S> bindToView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11548);
            if (result.isSupported) {
                return (AutoDisposeConverter) result.result;
            }
            View currentView = this.view;
            PatchProxyResult viewResult = PatchProxy.proxy(new Object[0], currentView, View.patchRedirect, false, 11551);
            if (viewResult.isSupported) {
                return (AutoDisposeConverter) viewResult.result;
            }
            // Throws if view or its dialogView is still null.
            return AutoDisposeHelper.bindOwner(currentView.dialogView.getLifecycleOwner());
        }

        /**
         * Delegates to the page's bindUntilDestroy, so both presenter binders end up on the same
         * dialog lifecycle owner.
         */
        public final <R> AutoDisposeConverter<R> bindLifecycle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11549);
            if (result.isSupported) {
                return (AutoDisposeConverter) result.result;
            }
            return this.view.bindUntilDestroy();
        }
    }

    /**
     * A fragment shown inside the interact dialog; presenter and dialogView are public fields that
     * whoever builds the page fills in.
     */
    public static abstract class View<T extends BasePresenter> extends BaseFragment implements ValueItem {
        public static ChangeQuickRedirect patchRedirect;
        public InteractDialogCallbackContract.DialogView dialogView;
        public final String tag = getClass().getSimpleName();
        public T presenter;

        /**
         * Each of these view hooks returns null by default, and a page overrides only the ones it
         * supplies, so the dialog must accept null from each.
         */
        public ViewGroup getContainer() {
            return null;
        }

        public android.view.View getContentView() {
            return null;
        }

        public android.view.View getHeaderView() {
            return null;
        }

        /** A page's own title bar, shown by the dialog in place of the plain title; none by default. */
        public ViewGroup getTitleView() {
            return null;
        }

        public android.view.View getLeftButtonView() {
            return null;
        }

        public android.view.View getRightButtonView() {
            return null;
        }

        /** Whether the page is on screen, so its views may be touched. */
        public boolean isViewValid() {
            // All three checks must pass, and getView() is null before the fragment's view exists
            // and after it is torn down.
            return isAdded() && getView() != null && !destroyed;
        }

        public abstract float getDimRatio();

        public abstract String getTitle();

        protected final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.getInstance();

        /**
         * Uses AutoDisposeHelper.bind rather than bindOwner, and dialogView must be non-null here.
         */
        public final <R> AutoDisposeConverter<R> bindUntilDestroy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11552);
            if (result.isSupported) {
                return (AutoDisposeConverter) result.result;
            }
            return AutoDisposeHelper.bind(this.dialogView.getLifecycleOwner());
        }
    }
}

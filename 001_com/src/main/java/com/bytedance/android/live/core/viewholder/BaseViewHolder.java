/*
 * Base RecyclerView holder that binds one item of type T and tracks whether it is attached through
 * a public flag that attach and detach set. Subclasses register RxJava disposables through
 * addDisposable, and clearDisposables drops them all at once. isLazy lets a subclass ask for
 * delayed binding; the base returns false.
 */
package com.bytedance.android.live.core.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base view holder.
 *
 * @param <T> data class of this view holder.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static Object identity(Object o) {
        return o;
    }

    /** Implement me! */
    public abstract void bind(T data, int itemCount);

    public void clearDisposables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8463).isSupported) {
            return;
        }
        // clear disposes every added disposable but, unlike dispose, leaves the composite usable,
        // so addDisposable keeps working after a rebind.
        this.disposables.clear();
    }

    /** delay bind */
    public boolean isLazy() {
        return false;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
    }

    public final void addDisposable(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 8462).isSupported) {
            return;
        }
        this.disposables.add(disposable);
    }
}

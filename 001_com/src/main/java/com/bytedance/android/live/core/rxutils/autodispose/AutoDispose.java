package com.bytedance.android.live.core.rxutils.autodispose;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.live.core.utils.ActivityUtils;

import io.reactivex.Completable;

/**
 * Binds a stream to a scope, for {@code stream.as(AutoDispose.bind(scope))}: a lifecycle owner
 * (an activity, a fragment, a widget) until it is destroyed, a view until it leaves its window, a
 * dialog through the activity it shows in.
 */
public final class AutoDispose {
    private AutoDispose() {
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return bind(LifecycleScope.from(owner.getLifecycle()));
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleScope scope) {
        return new AutoDisposeConverter<>(scope.end);
    }

    public static <T> AutoDisposeConverter<T> bind(final View view) {
        return new AutoDisposeConverter<>(Completable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onComplete();
                }
            };
            view.addOnAttachStateChangeListener(listener);
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        }));
    }

    /** A dialog's scope is that of the activity it shows in; none when it shows in none. */
    public static <T> AutoDisposeConverter<T> bind(Dialog dialog) {
        Context context = dialog.getContext();
        Object owner = dialog instanceof LifecycleOwner ? dialog : ActivityUtils.getActivity(context);
        if (owner instanceof LifecycleOwner) {
            return bind((LifecycleOwner) owner);
        }
        return new AutoDisposeConverter<>(Completable.never());
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner owner) {
        return bind(owner);
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleScope scope) {
        return bind(scope);
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return bind(owner);
    }

    public static <T> AutoDisposeConverter<T> from(LifecycleOwner owner) {
        return bind(owner);
    }

    public static <T> AutoDisposeConverter<T> forView(View view) {
        return bind(view);
    }
}

/*
 * Turns a fragment's lifecycle callbacks into a stream: each overridden callback runs the
 * superclass step and then pushes the matching LifecycleEvent into lifecycleSubject, which
 * LifecycleBinder wraps and hands to its transformers. Every override first asks PatchProxy
 * whether patchRedirect supplies a replacement; when it does, the whole body is skipped, so
 * neither super nor the event runs. onCreateView inflates nothing, so the fragment adds no UI to
 * its host.
 */
package com.bytedance.android.live.core.rxutils.rxlifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.BehaviorSubject;

public class BindingFragment extends Fragment {
    /**
     * Static redirect consulted by every override through PatchProxy.proxy; a supported result
     * replaces the method body entirely.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * BehaviorSubject replays the most recent event to each new subscriber, so a stream bound
     * after RESUME still sees RESUME first; it starts empty and is not completed in this class,
     * not even on DESTROY.
     */
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Older Activity overload of onAttach; it emits ATTACH just as the Context overload below
     * does.
     */
    public void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 7514).isSupported) {
            super.onAttach(activity);
            // super runs before the event is published, so subscribers react only after the
            // framework has finished that step; every callback here keeps this order.
            this.lifecycleSubject.onNext(LifecycleEvent.ATTACH);
        }
    }

    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 7510).isSupported) {
            super.onAttach(context);
            this.lifecycleSubject.onNext(LifecycleEvent.ATTACH);
        }
    }

    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 7507).isSupported) {
            super.onCreate(bundle);
            this.lifecycleSubject.onNext(LifecycleEvent.CREATE);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 7516);
        if (result.isSupported) {
            return (View) result.result;
        }
        // CREATE_VIEW is emitted although no view is built; returning null without calling super
        // leaves the fragment without a view.
        this.lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
        return null;
    }

    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7511).isSupported) {
            super.onDestroy();
            // DESTROY is an ordinary onNext; a stream ends here only if it was bound with
            // bindUntilEvent(DESTROY).
            this.lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        }
    }

    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7515).isSupported) {
            super.onDestroyView();
            this.lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        }
    }

    public void onDetach() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7513).isSupported) {
            super.onDetach();
            this.lifecycleSubject.onNext(LifecycleEvent.DETACH);
        }
    }

    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7512).isSupported) {
            super.onPause();
            this.lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        }
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7509).isSupported) {
            super.onResume();
            this.lifecycleSubject.onNext(LifecycleEvent.RESUME);
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7508).isSupported) {
            super.onStart();
            this.lifecycleSubject.onNext(LifecycleEvent.START);
        }
    }

    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7506).isSupported) {
            super.onStop();
            this.lifecycleSubject.onNext(LifecycleEvent.STOP);
        }
    }
}

/*
 * Fragment added without a container that carries a list of ViewModules along its host's
 * lifecycle. attach builds a new instance, stores the context, root view and saved state, and adds
 * it to the host fragment's child FragmentManager. onCreate attaches every module to those stored
 * values, and onDestroy releases and clears them once, guarded by lifecycleState. The other
 * callbacks call super and record the stage number.
 */
package com.bytedance.android.livesdk.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewModuleManager extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    private static final String fragmentTag = ViewModuleManager.class.getCanonicalName();
    /**
     * Copy-on-write, so each loop iterates a snapshot and a module added or removed during a
     * callback cannot break the iteration.
     */
    private List<ViewModule> modules = new CopyOnWriteArrayList();
    private View rootView;
    private Context context;
    private Bundle savedState;

    /**
     * The context comes from the host's getContext, which is null while the host is not attached.
     */
    public static ViewModuleManager attach(Fragment fragment, View view, Bundle savedState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment, view, savedState}, null, patchRedirect, true, 26941);
        if (proxy.isSupported) {
            return (ViewModuleManager) proxy.result;
        }
        return createAndAttach(fragment.getChildFragmentManager(), fragment.getContext(), view, savedState);
    }

    private static ViewModuleManager createAndAttach(FragmentManager fragmentManager, Context context, View view, Bundle savedState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragmentManager, context, view, savedState}, null, patchRedirect, true, 26939);
        if (proxy.isSupported) {
            return (ViewModuleManager) proxy.result;
        }
        ViewModuleManager fragment = new ViewModuleManager();
        // Fields are set before the commit because commitNowAllowingStateLoss moves the fragment
        // up to the host's state immediately, so onCreate may run before this method returns.
        fragment.initialize(context, view, savedState);
        fragmentManager.beginTransaction()
                .add(fragment, fragmentTag)
                .commitNowAllowingStateLoss();
        return fragment;
    }

    private void initialize(Context context, View view, Bundle savedState) {
        this.context = context;
        this.rootView = view;
        this.savedState = savedState;
    }

    /**
     * Stage numbers: 0 new, 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed.
     */
    private int lifecycleState = 0;

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 26933).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        lifecycleState = 1;
        for (ViewModule module : modules) {
            // Modules receive the state stored by attach, not the state passed to this callback.
            module.attach(context, rootView, savedState);
        }
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26934).isSupported) {
            return;
        }
        super.onStart();
        lifecycleState = 2;
        for (ViewModule module : modules) {
        }
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26936).isSupported) {
            return;
        }
        super.onResume();
        lifecycleState = 3;
        for (ViewModule module : modules) {
        }
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26938).isSupported) {
            return;
        }
        super.onPause();
        lifecycleState = 4;
        for (ViewModule module : modules) {
        }
    }

    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26932).isSupported) {
            return;
        }
        super.onStop();
        lifecycleState = 5;
        for (ViewModule module : modules) {
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26937).isSupported) {
            return;
        }
        // A second onDestroy returns here without releasing modules again or calling
        // super.onDestroy.
        if (lifecycleState == 6) {
            return;
        }
        lifecycleState = 6;
        for (ViewModule module : modules) {
            module.release();
        }
        // The list is emptied after every module is released, so none stays attached to this
        // fragment.
        modules.clear();
        super.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, patchRedirect, false, 26940).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        for (ViewModule module : modules) {
        }
    }
}

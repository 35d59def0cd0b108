/*
 * An asset-load callback for TaskFinishAnimationWidget. When an animation asset loads, it commits
 * a ResourceDirLoadTask for the returned path to TaskManager. The widget's handler is the
 * receiver, and 100 is the message code that handleMsg checks for.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsLoadCallback;
import com.bytedance.android.livesdk.utils.ResourceDirLoader;
import com.bytedance.android.livesdk.utils.ResourceDirLoadTask;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.thread.task.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TaskFinishAnimationWidget$3 extends AssetsLoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    final TaskFinishAnimationWidget widget;

    TaskFinishAnimationWidget$3(TaskFinishAnimationWidget taskFinishAnimationWidget) {
        super();
        this.widget = taskFinishAnimationWidget;
    }

    /**
     * The task is built from the loaded path str and the constant 7. Its result comes back through
     * the widget's WeakHandler, which was created on the main looper.
     */
    @Override
    public final void onLoadSuccess(long id, String str) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(id), str}, this, patchRedirect, false, 5283).isSupported) {
            WeakHandler weakHandler = this.widget.handler;
            // The loaded resource is delivered to the widget's handler as message 100
            if (!PatchProxy.proxy(new Object[]{weakHandler, str, Integer.valueOf(7), Integer.valueOf(100)}, null, ResourceDirLoader.redirect, true, 38761).isSupported) {
                TaskManager.inst().commit(weakHandler, new ResourceDirLoadTask(str, 7), 100);
            }
        }
    }

    /**
     * A failed load is ignored. No message reaches handleMsg, so no Lottie animation starts for
     * that event.
     */
    @Override
    public final void onLoadFailed(Throwable throwable) {
    }
}

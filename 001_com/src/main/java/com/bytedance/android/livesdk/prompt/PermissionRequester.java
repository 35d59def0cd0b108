/*
 * Carries one optional task from withTask or onDismiss to the permission request. request wraps
 * the caller's callback so that onGranted and onDenied each pass the result on first and then run
 * the task. with and request(activity) each build a new requester, so a task set on one requester
 * never reaches another.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;

/**
 * Asks for permissions in an activity through PromptBuilder. A task given with withTask (or
 * onDismiss) runs once the request has ended, after the result reached the callback.
 */
public class PermissionRequester {
    private final Activity activity;
    private Runnable task;

    PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public static PermissionRequester request(Activity activity) {
        return with(activity);
    }

    public PermissionRequester withTask(Runnable task) {
        this.task = task;
        return this;
    }

    public PermissionRequester onDismiss(Runnable task) {
        return withTask(task);
    }

    public void request(final PermissionMessages callback, String... permissions) {
        // The task is read now, so a later withTask on the same requester does not reach a request
        // already under way; a null task is skipped.
        final Runnable after = task;
        new PromptBuilder(activity).show(new PermissionMessages() {
            @Override
            public void onGranted(String... granted) {
                callback.onGranted(granted);
                if (after != null) {
                    after.run();
                }
            }

            @Override
            public void onDenied(String... denied) {
                callback.onDenied(denied);
                if (after != null) {
                    after.run();
                }
            }
        }, permissions);
    }

    public void check(PermissionMessages callback, String... permissions) {
        request(callback, permissions);
    }
}

/*
 * Strategy for answering a permission request, which reports the outcome to the given
 * PromptListener.
 */
package com.bytedance.android.livesdk.prompt.callback;

import android.app.Activity;

public interface PromptHandler {
            void handle(Activity activity, PromptListener promptListener,
                                                String[] permissions, String[] rejectedPermissions);
}

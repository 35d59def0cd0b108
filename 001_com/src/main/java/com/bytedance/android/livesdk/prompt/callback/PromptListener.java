/*
 * Receives a prompt's outcome: onConfirm on acceptance, onCancel when the prompt is cancelled.
 */
package com.bytedance.android.livesdk.prompt.callback;

public interface PromptListener {
            void onConfirm();

            void onCancel();
}

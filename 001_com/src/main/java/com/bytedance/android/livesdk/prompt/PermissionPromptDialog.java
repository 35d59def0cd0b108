/*
 * Concrete permission prompt that fills BasePromptDialog's template from string resources. It
 * gives a fixed title, a message formatted around text built from the requested permissions, and
 * its own confirm label in place of the base default. Each getter lets a patch hook return the
 * text instead.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PermissionPromptDialog extends BasePromptDialog {
                    /**
                     * This class has its own redirect field, separate from BasePromptDialog's, and
                     * the hooks in these overrides are looked up through it.
                     */
                    public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String getTitle(Activity activity,
                                                               String... permissions) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[] {
                                                                activity, permissions
                                }, this, changeQuickRedirect, false, 36358);
                                if (result.isSupported) {
                                                return (String) result.result;
                }

                                // The permissions argument does not affect the title, so every
                                // request shows the same resource string.
                                return activity.getString(2131572034);
            }

            @Override
            public final String getMessage(Activity activity,
                                                                 String... permissions) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[] {
                                                                activity, permissions
                                }, this, changeQuickRedirect, false, 36359);
                                if (result.isSupported) {
                                                return (String) result.result;
                }

                                // PermissionMessages turns the requested permissions into text,
                                // which becomes the single format argument of the message
                                // resource.
                                return activity.getString(2131572033,
                                                PermissionMessages.getPermissionsMessage(activity, permissions));
            }

            @Override
            public final String getConfirmText(Activity activity) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[] {
                                                activity
                                }, this, changeQuickRedirect, false, 36360);
                                if (result.isSupported) {
                                                return (String) result.result;
                }

                                // Replaces the base confirm text with a resource of its own for
                                // this prompt's positive button.
                                return activity.getString(2131572322);
            }
}

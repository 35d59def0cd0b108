/*
 * Fans ToolbarListener calls out to two listeners so a single caller keeps two toolbars in step.
 * ToolbarManager builds it over the room and fans toolbars. Each add, remove, set and update call
 * is forwarded to first and then to second with the same arguments. isButtonVisible answers true
 * when either listener reports the button visible. Every method first offers the call to the
 * PatchProxy hook and skips its own body when a patch handles it. disableButton and enableButton
 * are not overridden, so they keep the interface's empty defaults.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CompositeToolbarListener implements ToolbarListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only assigned in the constructor and never null-checked, so both listeners must be non-null
     * or the first forwarded call throws NullPointerException.
     */
    private ToolbarListener first;
    private ToolbarListener second;

    /**
     * Package-private. ToolbarManager passes the current room and fans toolbars, so this composite
     * is only valid while those two instances are live.
     */
    CompositeToolbarListener(ToolbarListener first, ToolbarListener second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void updateButtonBadge(ToolbarButton toolbarButton, int i) {
        // When a hot patch claims the call, isSupported is true and neither wrapped listener is
        // touched.
        if (PatchProxy.proxy(new Object[]{toolbarButton, i}, this, changeQuickRedirect, false, 25086).isSupported) {
            return;
        }
        // Order is fixed: first is updated before second. If first throws, second never receives
        // the badge value, and the two toolbars drift apart.
        this.first.updateButtonBadge(toolbarButton, i);
        this.second.updateButtonBadge(toolbarButton, i);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void updateButtonAction(ToolbarButton toolbarButton, ToolbarCommand toolbarCommand) {
        if (PatchProxy.proxy(new Object[]{toolbarButton, toolbarCommand}, this, changeQuickRedirect, false, 25090).isSupported) {
            return;
        }
        // The same ToolbarCommand object reaches both listeners, so neither should mutate it
        // expecting the other not to see the change.
        this.first.updateButtonAction(toolbarButton, toolbarCommand);
        this.second.updateButtonAction(toolbarButton, toolbarCommand);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void setButtonClickListener(ToolbarButton toolbarButton, ToolbarListener.ToolbarViewListener toolbarViewListener) {
        if (PatchProxy.proxy(new Object[]{toolbarButton, toolbarViewListener}, this, changeQuickRedirect, false, 25089).isSupported) {
            return;
        }
        // One listener instance is registered on both toolbars, so a single handler may receive
        // clicks from two button views.
        this.first.setButtonClickListener(toolbarButton, toolbarViewListener);
        this.second.setButtonClickListener(toolbarButton, toolbarViewListener);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void updateButtonText(ToolbarButton toolbarButton, String str) {
        if (PatchProxy.proxy(new Object[]{toolbarButton, str}, this, changeQuickRedirect, false, 25094).isSupported) {
            return;
        }
        this.first.updateButtonText(toolbarButton, str);
        this.second.updateButtonText(toolbarButton, str);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void addButton(ToolbarItem toolbarItem) {
        if (PatchProxy.proxy(new Object[]{toolbarItem}, this, changeQuickRedirect, false, 25091).isSupported) {
            return;
        }
        // The same ToolbarItem instance goes to both toolbars. A later removeButtonEntry with that
        // item therefore reaches both.
        this.first.addButton(toolbarItem);
        this.second.addButton(toolbarItem);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void addButtonAt(ToolbarItem toolbarItem, int i) {
        if (PatchProxy.proxy(new Object[]{toolbarItem, i}, this, changeQuickRedirect, false, 25093).isSupported) {
            return;
        }
        // The same index i is passed to both toolbars no matter how many buttons each already
        // holds. For example, i = 2 is used as-is for room and fans alike.
        this.first.addButtonAt(toolbarItem, i);
        this.second.addButtonAt(toolbarItem, i);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void addButtonWithListener(ToolbarItem toolbarItem, ToolbarListener.ToolbarViewListener toolbarViewListener) {
        if (PatchProxy.proxy(new Object[]{toolbarItem, toolbarViewListener}, this, changeQuickRedirect, false, 25075).isSupported) {
            return;
        }
        // Adding with a listener forwards the identical listener object. Pass that same object to
        // removeButtonListener to detach it from both.
        this.first.addButtonWithListener(toolbarItem, toolbarViewListener);
        this.second.addButtonWithListener(toolbarItem, toolbarViewListener);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void onToolbarEvent(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25088);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final boolean isButtonVisible(ToolbarButton toolbarButton) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toolbarButton}, this, changeQuickRedirect, false, 25082);
        if (result.isSupported) {
            // A patched result arrives boxed and is unboxed here. A null result would throw on
            // unboxing.
            return (Boolean) result.result;
        }
        // Short-circuit OR: second is queried only when first says false. For example, first=false
        // and second=true gives true, while both false gives false. A button shown on either
        // toolbar counts as visible.
        if (this.first.isButtonVisible(toolbarButton) || this.second.isButtonVisible(toolbarButton)) {
            return true;
        }
        return false;
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void removeButton(ToolbarButton toolbarButton) {
        if (PatchProxy.proxy(new Object[]{toolbarButton}, this, changeQuickRedirect, false, 25073).isSupported) {
            return;
        }
        // Removal follows the same first-then-second order as adding, so a failure in first leaves
        // the button on second.
        this.first.removeButton(toolbarButton);
        this.second.removeButton(toolbarButton);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void removeButtonListener(ToolbarButton toolbarButton, ToolbarListener.ToolbarViewListener toolbarViewListener) {
        if (PatchProxy.proxy(new Object[]{toolbarButton, toolbarViewListener}, this, changeQuickRedirect, false, 25080).isSupported) {
            return;
        }
        // The listener is removed from both toolbars in order. This mirrors setButtonClickListener
        // and addButtonWithListener, which registered it on both.
        this.first.removeButtonListener(toolbarButton, toolbarViewListener);
        this.second.removeButtonListener(toolbarButton, toolbarViewListener);
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
    public final void removeButtonEntry(ToolbarItem toolbarItem) {
        if (PatchProxy.proxy(new Object[]{toolbarItem}, this, changeQuickRedirect, false, 25083).isSupported) {
            return;
        }
        // Entry removal by ToolbarItem is forwarded to both, matching addButton and addButtonAt,
        // which put the same item into both toolbars.
        this.first.removeButtonEntry(toolbarItem);
        this.second.removeButtonEntry(toolbarItem);
    }
}

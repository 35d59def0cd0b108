/*
 * Handles a JS bridge call that anchors a text hint to a room toolbar button and closes it again
 * on a timer. invoke maps the requested type to a ToolbarButton, finds that button's view in the
 * room toolbar's view map and calls showPopup. It reports success whether or not a popup was
 * shown. showPopup, dismissPopup and onTerminate share the popup and disposable fields. A new
 * popup first closes the previous one and cancels its timer. A five-second timer then reaches
 * onPopupTimeout on the main thread through PopupDismissConsumer.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.popup.PopupBase;
import com.bytedance.ies.bridge.method.AbstractJsMethod;
import com.bytedance.ies.bridge.method.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shows a short hint popup on a toolbar button and hides it again after five seconds.
 */
@SuppressWarnings("WeakerAccess")
public final class PkToolbarPopupMethod extends AbstractJsMethod<PkToolbarPopupMethod.PopupParams, Object> {
    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The type value selects the toolbar button, and the text value is shown in the popup.
     */
    static final class PopupParams {
        @SerializedName("type")
        String type;
        @SerializedName("text")
        String text;
    }

    /**
     * Most recent popup. Each show replaces it, and it is kept after being dismissed.
     */
    private PopupBase popup;
    /**
     * Pending auto-dismiss timer for popup. It is disposed before a new popup is shown and on
     * terminate.
     */
    private Disposable disposable;

    @Override
    public void invoke(final PopupParams popupParams, BridgeContext bridgeContext) throws Exception {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{popupParams, bridgeContext}, this, patchRedirect, false, 32128).isSupported;
            if (isSupport) {
                return;
            }
        }
        // The view map is exposed by ToolbarBehaviorManager. Any other toolbar, a missing map, an
        // unknown type or a button without a view skips the popup with no error.
        ToolbarListener toolbarListener = ToolbarManager.getRoomToolbar();
        if (toolbarListener instanceof ToolbarBehaviorManager) {
            Map toolbarViews = ((ToolbarBehaviorManager) toolbarListener).toolbarViews;
            if (toolbarViews != null) {
                ToolbarButton toolbarButton = toToolbarButton(popupParams.type);
                if (toolbarButton != null) {
                    // The map is raw, so the key type and the View cast are not checked at compile
                    // time.
                    View anchorView = (View) toolbarViews.get(ToolbarItem.keyOf(toolbarButton));
                    if (anchorView != null) {
                        showPopup(anchorView, popupParams.text);
                    }
                }
            }
        }

        // Success is reported on every path that reaches here, including when nothing was shown.
        finishWithSuccess();
    }

    @Override
    public void onTerminate() {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32126).isSupported;
            if (isSupport) {
                return;
            }
        }
        if (disposable != null) {
            disposable.dispose();
        }
        dismissPopup();
    }

    private void showPopup(View anchor, String text) {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{anchor, text}, this, patchRedirect, false, 32129).isSupported;
            if (isSupport) {
                return;
            }
        }
        // The old popup is closed and its timer disposed first. Otherwise the old timer could
        // later close the new popup, because dismissPopup acts on whatever the popup field holds
        // at that moment.
        dismissPopup();
        if (disposable != null) {
            disposable.dispose();
        }
        // Inflating with a null parent means the hint layout's root layout parameters are not
        // applied.
        LayoutInflater inflater = LayoutInflater.from(callContext.context);
        View contentView = inflater.inflate(R.layout.ttlive_popup_hint, null);
        TextView textView = contentView.findViewById(R.id.ttlive_hint_text);
        textView.setText(text);

        popup = Popup.create(callContext.context)
              .setContentView(contentView)
              .setFocusable(true)
              .build();
        // The last two arguments are pixel offsets converted from 1 dp and -4 dp.
        popup.show(anchor, 1, 0, ResourceUtils.dp2px(1.0f), ResourceUtils.dp2px(-4.0f));
        // Single.timer emits 0L once after five seconds. observeOn moves the dismissal onto the
        // main thread, where the popup view lives.
        disposable = Single.timer(5, TimeUnit.SECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new PopupDismissConsumer(this));
    }

    /**
     * Only "pk" maps to a button. Any other value, including null, gives null, and calling equals
     * on the literal needs no null check.
     */
    private ToolbarButton toToolbarButton(String type) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, patchRedirect, false, 32127);
            if (proxy.isSupported) {
                return (ToolbarButton) proxy.result;
            }
        }
        if ("pk".equals(type)) {
            return ToolbarButton.PK;
        }
        return null;
    }

    /**
     * The isShowing check makes repeated calls harmless, such as the timer firing after the popup
     * was already closed.
     */
    void dismissPopup() {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32130).isSupported;
            if (isSupport) {
                return;
            }
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * time is the value the timer emitted and is not used.
     */
    void onPopupTimeout(Long time) {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{time}, this, patchRedirect, false, 32131).isSupported;
            if (isSupport) {
                return;
            }
        }
        dismissPopup();
    }
}

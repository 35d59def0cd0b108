/*
 * Base for the wallet section holders. It keeps the root view, the bound data and a first-show
 * flag, and calls initViews from its constructor when a root view is given. showErrorDialog builds
 * a non-cancelable one-button dialog. openScheme hands a link to the room service's action
 * handler, and isChargeDialogEnabled reads a live setting.
 */
package com.bytedance.android.live.wallet.entrance;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class WalletViewHolder<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts true. Subclasses clear it to run something once per holder, as WithdrawEntryHolder
     * does for its show event.
     */
    protected boolean firstShow = true;
    protected T data;
    protected View rootView;

    public abstract void initViews();

    /**
     * initViews runs here, before any subclass field initializer or constructor body. A subclass
     * field given an initializer would overwrite what initViews assigned. With a null view
     * initViews is never called and the subclass views stay null.
     */
    public WalletViewHolder(View view) {
        this.rootView = view;
        View root = this.rootView;
        if (root != null) {
            initViews();
        }
    }

    /**
     * Does nothing for a null context or a zero message id. The only button just dismisses the
     * dialog. The cancel flags are set on the shown dialog, so back presses and outside taps do
     * not close it.
     */
    public final void showErrorDialog(Context context, int i) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, this, patchRedirect, false, 16738).isSupported) {
            return;
        }
        if (context != null) {
            if (i != 0) {
                LiveDialog dialog = new LiveDialog.Builder(context, 1).setMessage(i).setButton(ResourceUtils.getAppString(2131570930), new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 16736).isSupported) {
                            dialogInterface.dismiss();
                        }
                    }
                }).show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    public final void openScheme(String str) {
        // Empty links are ignored, and so is a holder whose root view or context is missing.
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 16739).isSupported && !TextUtils.isEmpty(str) && this.rootView != null && this.rootView.getContext() != null) {
            ServiceManager.getService(RoomService2.class).actionHandler().handle(this.rootView.getContext(), str);
        }
    }

    public final boolean isChargeDialogEnabled() {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16737);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Enabled only when the setting equals 0; any other value returns false.
        if (LiveSettingKeys.LIVE_WALLET_CHARGE_DIALOG_AB.getValue().intValue() == 0) {
            z = true;
        }
        return z;
    }
}

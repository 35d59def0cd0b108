/*
 * Default top bar of the gift dialog: it inflates a single text view and sends a view-model event
 * when that text is tapped. showTopText asks the gift price provider, using a boolean flag and the
 * current dialog state, whether the bar applies. It fills the text from a settings key, with a
 * built-in resource as fallback. setViewModel must be called before showTopText or a tap, since
 * both read viewModelManager.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftPriceProvider;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveTopDefaultView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so that DefaultTopClickListener can send events through it.
     */
    GiftViewModelManager viewModelManager;
    private TextView textView;

    public LiveTopDefaultView(Context context) {
        this(context, null);
    }

    public LiveTopDefaultView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveTopDefaultView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // When a Robust patch supports construction, textView stays null and no click listener is
        // attached.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30458).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(2131693578, this);
        this.textView = (TextView) findViewById(2131167321);
        this.textView.setOnClickListener(new DefaultTopClickListener(this));
    }

    public final boolean showTopText(Boolean showTopText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{showTopText}, this, patchRedirect, false, 30456);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (showTopText == null) {
            return false;
        } else {
            // The provider decides from the flag and the manager's current state; on false the
            // text is left unchanged.
            if (!GiftSettings.getInstance().getProvider(GiftPriceProvider.class).shouldShowDefaultTop(showTopText.booleanValue(), this.viewModelManager.getCurrentState())) {
                return false;
            }
            // The setting holds a string resource id, and 2131570733 is used when the key yields
            // no value.
            this.textView.setText(GiftSettings.getInstance().getSetting(GiftSettingKeys.KEY_GIFT_DIALOG_DEFAULT_TOP_TEXT, Integer.valueOf(2131570733)).intValue());
            return true;
        }
    }

    public void setViewModel(GiftViewModelManager giftViewModelManager) {
        this.viewModelManager = giftViewModelManager;
    }
}

/*
 * Top-bar view for a gift page whose page type is 4. It inflates its own layout. bindGiftPage
 * reads the current page from a GiftDialogState and picks the header text by whether the logged-in
 * user has a noble level above zero. It also fills an optional operation banner, a left image and
 * a styled title, from the page's GiftOperation. Tapping the title hands the operation's scheme
 * and event name to NobleGiftClickListener. The boolean result tells the caller whether this view
 * applies to the current state.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.gift.model.GiftOperation;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveNobleGiftView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private HSImageView leftImageView;
    private TextView titleView;
    private HSImageView rightImageView;
    private TextView topTextView;

    public LiveNobleGiftView(Context context) {
        this(context, null);
    }

    public LiveNobleGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNobleGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When a Robust patch supports construction, the inflate and the lookups are skipped, so
        // all four view fields stay null.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30452).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(2131693581, this);
        this.topTextView = (TextView) findViewById(2131171987);
        this.leftImageView = (HSImageView) findViewById(2131172209);
        this.titleView = (TextView) findViewById(2131172213);
        this.rightImageView = (HSImageView) findViewById(2131172212);
    }

    /**
     * Returns false without touching any view for a null state, a null current page or any page
     * type other than 4; otherwise it updates the views and returns true.
     */
    public final boolean bindGiftPage(GiftDialogState giftPageState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{giftPageState}, this, patchRedirect, false, 30451);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (giftPageState == null) {
            return false;
        }
        GiftPage giftPage = giftPageState.getCurrentPage();
        if (giftPage == null) {
            return false;
        }
        if (giftPage.pageType != 4) {
            return false;
        }
        // Without an operation the banner views are hidden, but the header text below is still
        // set.
        if (giftPage.operation == null) {
            this.leftImageView.setVisibility(View.GONE);
            this.rightImageView.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
        }
        // openNoble stays false for a logged-out user, a null User, missing noble info, or a level
        // of zero or less; for example, level 0 picks resource 2131570730.
        boolean openNoble = false;
        if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
            User user = User.from(ServiceManager.getService(UserHostService.class).user().getCurrentUser());
            if (user != null && user.getNobleLevelInfo() != null && user.getNobleLevelInfo().getNobleLevel() > 0) {
                openNoble = true;
            }
        }
        this.topTextView.setText(openNoble ? 2131570731 : 2131570730);
        GiftOperation operation = giftPage.operation;
        if (operation != null) {
            ImageModel leftImage = operation.leftImage;
            String title = operation.title;
            String titleColor = operation.titleColor;
            int titleSize = operation.titleSize;
            String schemeUrl = operation.schemeUrl;
            ImageLoader.loadImage(this.leftImageView, leftImage);
            this.titleView.setText(title);
            // Catching Exception broadly also covers a null titleColor, so the size, listener and
            // visibility below are still applied.
            try {
                this.titleView.setTextColor(Color.parseColor(titleColor));
            } catch (Exception ignore) {
                // An invalid color string keeps the current text color.
            }
            // The int size is applied in setTextSize's default scaled-pixel unit.
            this.titleView.setTextSize((float) titleSize);
            // A new listener is created on each bind, so a tap uses this operation's scheme and
            // event name.
            this.titleView.setOnClickListener(new NobleGiftClickListener(this, schemeUrl, operation));
            // Visibility is recomputed on each bind, with 0 meaning VISIBLE and 8 meaning GONE. A
            // null leftImage hides the image, and a null or empty title hides the title.
            this.leftImageView.setVisibility(leftImage != null ? 0 : 8);
            this.titleView.setVisibility(TextUtils.isEmpty(title) ? 8 : 0);
        }
        return true;
    }
}

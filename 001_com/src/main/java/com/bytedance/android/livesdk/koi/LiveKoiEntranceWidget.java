/*
 * Shows the koi entrance in a room: an icon or looping animation plus a status text, kept in step
 * with status from a KoiEntrancePresenter, and a tap target that opens the director page link.
 * onInit looks up the child views; onLoad creates and binds the presenter, attaches the click
 * listener, sets the container margin and starts watching keyboard state; onUnload undoes these
 * steps. Status arrives through updateStatus (fetched) or updateStatusMessage (pushed). Both store
 * the link, show the content view, redraw the icon and text, and report the update. The stored
 * link is shared state, read by openDirectorSchema for taps and for the one-time automatic
 * opening.
 */
package com.bytedance.android.livesdk.koi;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.BaseDialogFragment;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.android.livesdk.message.model.GiftBannerMessage;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveKoiEntranceWidget extends LiveRecyclableWidget implements KoiEntrancePresenter.View, Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;
    private LottieAnimationView lottieView;
    private ImageView imageView;
    private TextView statusText;
    /**
     * Holds the last link received from either status source; while it is null or empty, taps do
     * nothing.
     */
    private String directorSchemaUrl;
    /**
     * Dismissed in onUnload if it is resumed at that time.
     */
    private BaseDialogFragment dialogFragment;
    private BasePresenter presenter;

    @Override
    public int getLayoutId() {
        return 2131693674;
    }

    @Override
    public void onLoad(Object[] objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 32249).isSupported) {
            // Binding the presenter starts the status request at once.
            this.presenter = new KoiEntrancePresenter();
            this.presenter.bindWidget(this);
            UIUtils.setClickListener(true, this.contentView, new EntranceClickListener(this));
            setMargin();
            if (this.dataCenter != null) {
                // observeForever is not tied to a lifecycle, so the matching removeObserver in
                // onUnload is what stops these callbacks.
                this.dataCenter.observeForever("data_keyboard_status_douyin", this);
            }
        }
    }

    private void setMargin() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32255).isSupported) {
            // Only the second margin argument is set, to 20 dp converted to pixels; the other
            // three are passed as -3.
            UIUtils.updateLayoutMargin(this.containerView, -3, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 20.0f), -3, -3);
        }
    }

    @Override
    public void onInit(Object[] objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 32248).isSupported) {
            // The views are looked up only once; updateIcon skips its work while either icon view
            // is missing.
            this.lottieView = (LottieAnimationView) this.contentView.findViewById(2131170176);
            this.imageView = (ImageView) this.contentView.findViewById(2131166014);
            this.statusText = (TextView) this.contentView.findViewById(2131170178);
        }
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32250).isSupported) {
            // The dialog is dismissed, with state loss allowed, only when it is resumed.
            if (this.dialogFragment != null && this.dialogFragment.resumed) {
                this.dialogFragment.dismissAllowingStateLoss();
                this.dialogFragment = null;
            }
            if (this.presenter != null) {
                // Detaching the presenter and removing the keyboard observer stop further
                // callbacks after unload.
                this.presenter.detach();
            }
            if (this.dataCenter != null) {
                this.dataCenter.removeObserver(this);
            }
        }
    }

    @Override
    public final void updateStatus(KoiRoomStatusResponse koiRoomStatusResponse) {
        String str;
        if (!PatchProxy.proxy(new Object[]{koiRoomStatusResponse}, this, patchRedirect, false, 32246).isSupported) {
            // A null body is not shown and leaves the previous link and icon in place, but it is
            // still reported as the bare class name.
            if (koiRoomStatusResponse != null) {
                UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
                this.directorSchemaUrl = koiRoomStatusResponse.directorSchemaUrl;
                // The link is stored before the one-time auto-open so that the new link is the one
                // opened.
                openDirectorSchemaOnce();
                updateIcon(koiRoomStatusResponse.status);
                updateStatusText(koiRoomStatusResponse.status);
            }
            if (koiRoomStatusResponse == null) {
                str = "KoiRoomStatusResponse";
            } else {
                // If toString throws, the method returns without reporting.
                try {
                    str = koiRoomStatusResponse.toString();
                } catch (Exception unused) {
                    return;
                }
            }
            try {
                // Report failures are ignored so that a logging problem cannot undo the UI update.
                reportStatusUpdate(str);
            } catch (Exception unused) {
            }
        }
    }

    private void openDirectorSchemaOnce() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32242).isSupported) {
            // A missing data center counts as not being the anchor.
            boolean isAnchor = this.dataCenter != null && this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
            // Viewers get the director page opened automatically only the first time
            if (!isAnchor && !LivePluginProperties.KOI_DIRECTOR_OPENED.getValue().booleanValue()) {
                // The flag is set before opening, so even when the link is empty and nothing
                // opens, later updates never try again.
                LivePluginProperties.KOI_DIRECTOR_OPENED.setValue(Boolean.TRUE);
                openDirectorSchema();
            }
        }
    }

    @Override
    public final void updateStatusMessage(GiftBannerMessage giftBannerMessage) {
        // Unlike updateStatus, this path never auto-opens the director page and ignores a null
        // message entirely.
        if (!PatchProxy.proxy(new Object[]{giftBannerMessage}, this, patchRedirect, false, 32258).isSupported && giftBannerMessage != null) {
            // The pushed link replaces the stored one even when it is null or empty, and that
            // disables taps until a new link arrives.
            this.directorSchemaUrl = giftBannerMessage.directorSchemaUrl;
            UIUtils.setViewVisibility(this.contentView, View.VISIBLE);
            updateIcon(giftBannerMessage.status);
            updateStatusText(giftBannerMessage.status);
            try {
                reportStatusUpdate(toString(giftBannerMessage));
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Uses the same layout as KoiRoomStatusResponse.toString under the message's own prefix; a
     * null message gives just the prefix.
     */
    private String toString(GiftBannerMessage giftBannerMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{giftBannerMessage}, this, patchRedirect, false, 32256);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (giftBannerMessage == null) {
            return "UpdateKoiRoomStatusMessage";
        }
        StringBuilder sb = new StringBuilder("UpdateKoiRoomStatusMessage{, curRoundIndex='");
        sb.append(giftBannerMessage.curRoundIndex);
        sb.append('\'');
        sb.append(", status='");
        sb.append(giftBannerMessage.status);
        sb.append('\'');
        sb.append(", directorSchemaUrl=");
        sb.append(giftBannerMessage.directorSchemaUrl);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Reports under code 0 and logs the same text at error level.
     */
    private void reportStatusUpdate(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 32247).isSupported) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("content", str);
            } catch (JSONException unused) {
            }
            EventReporter.report("ttlive_koi_indicator_status_update", 0, jSONObject);
            LiveLogger.error("KOI_INDICATOR_STATUS_UPDATE", str);
        }
    }

    /**
     * Status 1 plays the looping animation and hides the still image; status 0 shows one image,
     * and any other value shows a second one.
     */
    private void updateIcon(int status) {
        int imageRes;
        // Does nothing until onInit has found both icon views.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, patchRedirect, false, 32251).isSupported && this.lottieView != null && this.imageView != null) {
            if (status == 1) {
                playLottieAnimation();
                UIUtils.setViewVisibility(this.imageView, View.GONE);
                UIUtils.setViewVisibility(this.lottieView, View.VISIBLE);
            } else {
                UIUtils.setViewVisibility(this.imageView, View.VISIBLE);
                UIUtils.setViewVisibility(this.lottieView, View.GONE);
                ImageView imageView2 = this.imageView;
                if (status == 0) {
                    imageRes = 2130843890;
                } else {
                    imageRes = 2130843891;
                }
                imageView2.setImageResource(imageRes);
            }
        }
    }

    private void playLottieAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32245).isSupported && this.lottieView != null) {
            // Loads koi.json with its images from the koiimages asset folder and restarts the loop
            // each time status 1 arrives.
            this.lottieView.setAnimation("koi.json");
            this.lottieView.setImageAssetsFolder("koiimages");
            this.lottieView.loop(true);
            this.lottieView.playAnimation();
        }
    }

    /**
     * Package-visible so that EntranceClickListener can call it on a tap.
     */
    void openDirectorSchema() {
        // Needs a context, a registered router and a non-empty link; if any is missing, the tap or
        // auto-open is dropped without notice.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32244).isSupported && this.context != null && LinkRouterLocator.getRouter() != null && !StringUtils.isEmpty(this.directorSchemaUrl)) {
            LinkRouterLocator.getRouter().handleSchema(this.context, Uri.parse(this.directorSchemaUrl));
        }
    }

    private void updateStatusText(int status) {
        int textRes;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, patchRedirect, false, 32257).isSupported) {
            // Status 1 clears the text while the animation plays.
            if (status == 1) {
                this.statusText.setText("");
                return;
            }
            // Status 2 gets its own string, while 0 and every other value share one, so status 5
            // shows the same text as 0.
            if (status != 0) {
                if (status != 2) {
                    textRes = 2131570931;
                } else {
                    textRes = 2131570933;
                }
            } else {
                textRes = 2131570931;
            }
            if (this.statusText != null) {
                this.statusText.setText(textRes);
            }
        }
    }

    @Override
    public final void handleError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 32254).isSupported) {
            // handleError and getWidgetName both delegate to the shared ViewModule helpers.
            ViewModule.handleError(this, th);
        }
    }

    @Override
    public final String getWidgetName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32243);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ViewModule.getWidgetName(this);
    }

    @Override
    public void onChanged(KVData kVData) {
        // Ignores updates once the view is no longer valid, or when the key is empty or the data
        // is null.
        if (!PatchProxy.proxy(new Object[]{kVData}, this, patchRedirect, false, 32253).isSupported && isViewValid() && kVData != null && !TextUtils.isEmpty(kVData.getKey()) && kVData.getData() != null) {
            String key = kVData.getKey();
            char c = 65535;
            // The hash check is a quick filter before equals; only the keyboard key is acted on.
            if (key.hashCode() == 294674590 && key.equals("data_keyboard_status_douyin")) {
                c = 0;
            }
            if (c == 0) {
                // When the keyboard is shown (true), the container is hidden with GONE (8); when
                // it is hidden (false), the container is shown with VISIBLE (0). Data that is not
                // a Boolean would fail the cast.
                UIUtils.setViewVisibility(this.containerView, ((Boolean) kVData.getData()).booleanValue() ? 8 : 0);
            }
        }
    }
}

/*
 * Shows a debug panel for a live room with the user ID, device ID, room ID, anchor ID and the
 * current message fetch mode, WS or HTTP. onInit finds the views and must run first, because
 * onLoad writes into them. onLoad fills the labels from the stored room and the host service,
 * attaches the copy, send and toggle listeners from this package, and registers strategyListener
 * so that mode switches update the label. Those listeners read this widget's package-visible
 * fields at tap time. onUnload clears the strategy listener.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.message.MessageFetchStrategyManager;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DebugTestInfoWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is true when detailContainer was not visible at load time. ToggleDetailsClickListener
     * uses it to decide whether a tap shows or hides the container, and then flips it.
     */
    boolean detailsVisible;
    public TextView strategyText;
    /**
     * These are filled in onLoad and reused by SendLarkClickListener for the report. roomId and
     * anchorId stay null when no room is stored, so the labels read "Room ID: null".
     */
    String roomId;
    String anchorId;
    String did;
    String uid;
    ImageView toggleIcon;
    ViewGroup detailContainer;
    private TextView uidText;
    private TextView didText;
    private TextView roomIdText;
    private TextView anchorIdText;
    private Button copyButton;
    private Button sendLarkButton;

    /**
     * Each callback posts its label update to the Android main thread, so strategyText is only
     * touched on the UI thread, whatever thread the switch is reported on.
     */
    private MessageFetchStrategyManager.StrategyListener strategyListener = new MessageFetchStrategyManager.StrategyListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onSwitchToWs() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18447).isSupported) {
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18444).isSupported) {
                        return;
                    }
                    DebugTestInfoWidget.this.strategyText.setText("Message Fetch Strategy: WS");
                }
            });
        }

        @Override
        public final void onSwitchToHttp() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18446).isSupported) {
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18445).isSupported) {
                        return;
                    }
                    DebugTestInfoWidget.this.strategyText.setText("Message Fetch Strategy: HTTP");
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return 2131692890;
    }

    @Override
    public void onInit(Object... objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 18450).isSupported) {
            return;
        }
        // The views are looked up once here, and onLoad and every click listener use these
        // references afterwards.
        this.uidText = (TextView) findViewById(2131176879);
        this.didText = (TextView) findViewById(2131176169);
        this.roomIdText = (TextView) findViewById(2131176660);
        this.anchorIdText = (TextView) findViewById(2131175959);
        this.strategyText = (TextView) findViewById(2131176435);
        this.copyButton = (Button) findViewById(2131166284);
        this.sendLarkButton = (Button) findViewById(2131166354);
        this.toggleIcon = (ImageView) findViewById(2131167988);
        this.detailContainer = (ViewGroup) findViewById(2131169311);
    }

    @Override
    public void onLoad(Object... objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 18451).isSupported) {
            return;
        }
        // The flag becomes true only when the container exists and its visibility is not VISIBLE
        // (0), for example GONE. A missing or visible container gives false.
        boolean z = true;
        if (this.detailContainer == null || this.detailContainer.getVisibility() == 0) {
            z = false;
        }
        this.detailsVisible = z;
        // Without a data center, no label is set and no button gets a listener.
        if (this.dataCenter != null) {
            Room room = this.dataCenter.get("data_room", null);
            if (room != null) {
                this.roomId = String.valueOf(room.getId());
                this.anchorId = String.valueOf(room.getOwnerUserId());
            }
            this.uid = String.valueOf(TTLiveSDKContext.getHostService().user().getCurrentUserId());
            this.did = TTLiveSDKContext.getHostService().appContext().getServerDeviceId();
            TextView textView = this.uidText;
            StringBuilder sb = new StringBuilder("UID: ");
            sb.append(this.uid);
            textView.setText(sb.toString());
            TextView textView2 = this.didText;
            StringBuilder sb2 = new StringBuilder("DID: ");
            sb2.append(this.did);
            textView2.setText(sb2.toString());
            TextView textView3 = this.roomIdText;
            StringBuilder sb3 = new StringBuilder("Room ID: ");
            sb3.append(this.roomId);
            textView3.setText(sb3.toString());
            TextView textView4 = this.anchorIdText;
            StringBuilder sb4 = new StringBuilder("Anchor ID: ");
            sb4.append(this.anchorId);
            textView4.setText(sb4.toString());
            this.copyButton.setOnClickListener(new CopyClickListener(this));
            this.sendLarkButton.setOnClickListener(new EmailDialogClickListener(this));
            this.toggleIcon.setOnClickListener(new ToggleDetailsClickListener(this));
            // Registered here and undone in onUnload. The label is then set once from the current
            // mode, so it is correct before any switch event arrives.
            MessageFetchStrategyManager.getInstance().setStrategyListener(this.strategyListener);
            String str = "WS";
            if (!MessageFetchStrategyManager.getInstance().isWebSocket()) {
                str = "HTTP";
            }
            TextView textView5 = this.strategyText;
            StringBuilder sb5 = new StringBuilder("Message Fetch Strategy: ");
            sb5.append(str);
            textView5.setText(sb5.toString());
        }
    }

    @Override
    public void onUnload() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18452).isSupported) {
            MessageFetchStrategyManager.getInstance().setStrategyListener(null);
        }
    }

    /**
     * A GET call whose full URL is supplied at call time, with email and content sent as query
     * parameters.
     */
    interface SendLarkInterface {
        @GET
        Observable<ApiResponse2> sendLarkMessage(@Url String url, @Query(a = "email") String email, @Query(a = "content") String content);
    }
}

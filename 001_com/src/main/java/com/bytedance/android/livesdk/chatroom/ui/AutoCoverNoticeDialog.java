package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.message.model.AutoCoverMessage;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The anchor's notice of a cover that the live server picked from the live (an AutoCoverMessage):
 * "Use it" makes it the room's cover (the server's answer shows a toast, {@link ToastConsumer}),
 * "Keep mine" closes the notice.
 */
public class AutoCoverNoticeDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;

    private final long roomId;
    private final AutoCoverMessage message;

    public AutoCoverNoticeDialog(Context context, long roomId, AutoCoverMessage message) {
        super(context);
        this.roomId = roomId;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.auto_cover_notice_dialog);
        findViewById(R.id.auto_cover_notice_use).setOnClickListener(this);
        findViewById(R.id.auto_cover_notice_keep).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.auto_cover_notice_use && message.image != null) {
            // the answer comes after the notice closed: its toast tells the cover is set
            ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class)
                    .useAutoCover(roomId, message.image.uri)
                    .compose(RxUtils.createSubject())
                    .subscribe(ToastConsumer.$instance, error -> android.util.Log.w("AutoCoverNoticeDialog", "the cover was not set", error));
        }
        dismiss();
    }
}

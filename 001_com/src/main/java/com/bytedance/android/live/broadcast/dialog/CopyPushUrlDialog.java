/*
 * A dialog shows the push url it was built with. A tap on the copy button puts that url on the
 * system clipboard as plain text, shows a short toast and closes the dialog.
 */
package com.bytedance.android.live.broadcast.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The room's push url for the anchor's streaming app: shown with a button that copies it.
 */
public class CopyPushUrlDialog extends Dialog {
    private final String pushUrl;
    private final Room room;

    public CopyPushUrlDialog(Activity activity, String pushUrl, Room room) {
        super(activity);
        this.pushUrl = pushUrl;
        this.room = room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttlive_dialog_copy_push_url);
        ((TextView) findViewById(R.id.push_url_text)).setText(pushUrl);
        findViewById(R.id.push_url_copy).setOnClickListener(v -> {
            // The clipboard service is looked up on each tap, from the dialog's own context.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("push_url", pushUrl));
            Toast.makeText(getContext(), R.string.ttlive_push_url_copied, Toast.LENGTH_SHORT).show();
            // Closing right after the toast means one copy ends the dialog; copying again needs a
            // new dialog.
            dismiss();
        });
    }
}

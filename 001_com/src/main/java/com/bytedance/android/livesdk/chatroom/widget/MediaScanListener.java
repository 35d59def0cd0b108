/*
 * Called when the media scanner finishes with a file. It broadcasts a MEDIA_SCANNER_SCAN_FILE
 * intent carrying the scanned content Uri through the stored context, then logs the scanned path
 * under ImageShareDialog's tag.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaScanListener implements OnScanCompletedListener {
    public static ChangeQuickRedirect changeRedirect;

    final Context context;

    final ImageShareDialog dialog;

    MediaScanListener(ImageShareDialog imageShareDialog, Context context) {
        this.dialog = imageShareDialog;
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (PatchProxy.proxy(new Object[]{path, uri}, this, changeRedirect, false, 26225).isSupported) {
            return;
        }
        // The intent carries the Uri that the scanner returned, not the file path that was passed
        // in.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        this.context.sendBroadcast(intent);
        String tag = ImageShareDialog.tag;
        StringBuilder sb = new StringBuilder();
        sb.append("onScanCompleted,path=");
        sb.append(path);
        LiveLogger.debug(tag, sb.toString());
    }
}

// Stands in for the host app's HostActionImpl (its live module's actions, not in the tree): opens
// the host's pages and schemas with the platform's view intent; the host's video editor is not
// rebuilt, so joining videos fails.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.provider.IHostActionProvider;
import com.ss.android.ugc.aweme.live.LiveHostCallback;

public final class HostActionImpl implements IHostActionProvider, IHostAction {
    final LiveHostCallback callback;

    public HostActionImpl(LiveHostCallback callback) {
        this.callback = callback;
    }

    /** Opens the schema in the app that handles it; false when none does. */
    @Override
    public boolean handleSchema(Context context, String schema, Bundle extras) {
        if (context == null || schema == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public void openLiveLynx(String url, Bundle extras, Context context) {
        openLiveBrowser(url, extras, context);
    }

    /** The host's browser: the page opens where the platform opens links. */
    public void openLiveBrowser(String url, Bundle extras, Context context) {
        handleSchema(context, url, extras);
    }

    @Override
    public void openSignActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public int concatVideo(String[] paths, String outputPath) {
        return -1;
    }
}

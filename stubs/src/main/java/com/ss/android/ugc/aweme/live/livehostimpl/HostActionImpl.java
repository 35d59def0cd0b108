// Stands in for the host app's HostActionImpl (its live module's actions, not in the tree): opens
// the host's pages and schemas with the platform's view intent, and web pages in the host's own web
// view; the host's video editor is not rebuilt, so joining videos fails.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.browser.webview.fragment.AbsHybridFragment;
import com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.provider.IHostActionProvider;
import com.ss.android.ugc.aweme.live.LiveHostCallback;

public final class HostActionImpl implements IHostActionProvider, IHostAction {
    /** The tag of the host's web page in its screen. */
    public static final String BROWSER_TAG = "host_browser";
    final LiveHostCallback callback;

    public HostActionImpl(LiveHostCallback callback) {
        this.callback = callback;
    }

    /** Opens a web page in the host's own web view, another schema in the app that handles it; false when none does. */
    @Override
    public boolean handleSchema(Context context, String schema, Bundle extras) {
        if (context == null || schema == null) {
            return false;
        }
        String scheme = Uri.parse(schema).getScheme();
        if (("http".equals(scheme) || "https".equals(scheme)) && context instanceof FragmentActivity) {
            openLiveBrowser(schema, extras, context);
            return true;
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

    /**
     * The host's browser: a web page opens over the screen in the host's own web view (the SDK's page
     * over it, whose back button closes it); other links open where the platform opens them.
     */
    public void openLiveBrowser(String url, Bundle extras, Context context) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (!("http".equals(scheme) || "https".equals(scheme)) || !(context instanceof FragmentActivity)) {
            handleSchema(context, url, extras);
            return;
        }
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putString("url", url);
        LiveHostBrowserFragment page = new LiveHostBrowserFragment();
        page.setArguments(args);
        FragmentManager fragments = ((FragmentActivity) context).getSupportFragmentManager();
        // the host shows no progress of its own; its listener lets the page follow its loads
        page.setProgressListener(new AbsHybridFragment.ProgressListener() {
            public void onPageError() {
            }

            public void onPageFinished() {
            }

            public void onProgressChanged(int progress) {
            }
        });
        page.setPageStateListener(new AbsHybridFragment.PageStateListener() {
            public void onPageClosed() {
                fragments.beginTransaction().remove(page).commitAllowingStateLoss();
            }

            public void onPageLoaded() {
            }
        });
        fragments.beginTransaction().add(android.R.id.content, page, BROWSER_TAG).commitAllowingStateLoss();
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

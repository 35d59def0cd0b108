package com.example.host;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.DSSharedPrefer;
import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.router.DSRouter;
import com.bytedance.android.dy.sdk.api.router.DSRouterManager;

/**
 * The example host: starts the SDKs as a host app does and shows what they call back.
 */
public class HostActivity extends Activity {
    TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logView = new TextView(this);
        setContentView(logView);

        // the common API that every SDK uses
        DSTools.init(getApplication());
        DYLogger.setCallbacks(new DYLogger.Callbacks() {
            @Override
            public void onLog(int level, String className, String msg, Throwable tr) {
                show("log " + className + ": " + msg);
            }
        });
        DYLogger.openDebugMode();
        DSRouterManager.register(new DSRouter() {
            @Override
            public boolean match(Context context, Uri uri) {
                return "host".equals(uri.getHost());
            }

            @Override
            public boolean handle(Context context, Uri uri) {
                show("router opened " + uri);
                return true;
            }
        });
        DSRouterManager.open(this, "host/start");
        DSSharedPrefer prefer = new DSSharedPrefer();
        prefer.setValue("host_started", System.currentTimeMillis());
        show("prefs host_started=" + prefer.getString("host_started"));
    }

    void show(String line) {
        System.out.println("[host] " + line);
        logView.append(line + "\n");
    }
}

/*
 * Trampoline activity that hands its launching intent's data URI to the router manager, restricted
 * to public routers, then finishes at once without showing any UI.
 */
package com.bytedance.android.dy.sdk.api.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

@DSApiVersion(310)
public class DSRouterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null instead of the saved bundle, so no earlier state is restored.
        super.onCreate(null);
        Intent intent = getIntent();
        if (intent != null) {
            DSRouterManager.logD("DSRouterActivity : uri=" + intent.getData());
            DSRouterManager.open(this, intent.getData(), true);
        }
        finish();
    }
}

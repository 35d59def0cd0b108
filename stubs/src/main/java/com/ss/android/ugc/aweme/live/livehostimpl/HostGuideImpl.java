// Stands in for the host app's guides (not in the tree): the host shows its guide of a kind once, as
// a toast of the guide's text; the kinds shown are kept in the host's preferences.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.android.livehostapi.platform.IHostGuide;

public final class HostGuideImpl implements IHostGuide {
    @Override
    public void checkAndShowGuide(Activity activity, String type, String text) {
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        SharedPreferences shown = activity.getApplicationContext().getSharedPreferences("host_guides", Activity.MODE_PRIVATE);
        if (!shown.getBoolean(type, false)) {
            shown.edit().putBoolean(type, true).apply();
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }
}

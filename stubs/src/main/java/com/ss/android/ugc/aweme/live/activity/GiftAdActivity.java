// Stands in for the host app's GiftAdActivity (not in the tree): the host's gift ad page, which is
// not rebuilt. It shows the extras it was opened with.
package com.ss.android.ugc.aweme.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GiftAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        text.setText(String.valueOf(extras == null ? "" : extras.keySet()));
        setContentView(text);
    }
}

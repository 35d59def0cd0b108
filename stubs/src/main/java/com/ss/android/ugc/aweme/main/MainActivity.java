// Stands in for the host app's MainActivity (not in the tree): the host's main page, which the
// host's helpers and the push SDKs' hooks name. It shows the extras it was opened with.
package com.ss.android.ugc.aweme.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        text.setText(String.valueOf(extras == null ? "" : extras.keySet()));
        setContentView(text);
    }
}

// Stands in for the host app's LivePlayActivity (not in the tree): the host's page that a room is
// watched in. It holds the room id and the extras it was opened with, and shows the room's id.
package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LivePlayActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "live.intent.extra.ROOM_ID";

    public static void open(Context context, long roomId, Bundle bundle) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public long getRoomId() {
        return getIntent().getLongExtra(EXTRA_ROOM_ID, 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("room " + getRoomId());
        setContentView(text);
    }
}

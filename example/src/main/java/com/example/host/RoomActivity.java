package com.example.host;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The host's room page (G03): it opens the live SDK's room screen for the room it is given.
 */
public class RoomActivity extends FragmentActivity {
    LiveRoomFragment roomFragment;

    static Intent intent(Context context, long roomId, String title, long ownerId, String ownerName, int userCount) {
        return new Intent(context, RoomActivity.class)
                .putExtra("room_id", roomId).putExtra("title", title)
                .putExtra("owner_id", ownerId).putExtra("owner_name", ownerName)
                .putExtra("user_count", userCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Intent intent = getIntent();
        User owner = new User();
        owner.setId(intent.getLongExtra("owner_id", 0));
        owner.setNickName(intent.getStringExtra("owner_name"));
        Room room = new Room();
        room.setId(intent.getLongExtra("room_id", 0));
        room.title = intent.getStringExtra("title");
        room.userCount = intent.getIntExtra("user_count", 0);
        room.ownerUserId = owner.getId();
        room.setOwner(owner);
        roomFragment = LiveRoomFragment.newInstance(room, "example_host", "click");
        getSupportFragmentManager().beginTransaction().add(container.getId(), roomFragment, "live_room").commitNow();
    }

    /** The texts that the room screen shows, one line each. */
    String describe() {
        StringBuilder out = new StringBuilder();
        describe(roomFragment.getView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.bytedance.android.live.broadcast.choosemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The music game's song list over the local server: it lists the songs, and a song's play button
 * downloads the song and its beat and starts the game with them, which closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseMusicDialogFragmentTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void aSongIsDownloadedWithItsBeatAndStartsTheGame() {
        FragmentActivity activity = local.activity();
        // The downloads report from their own thread; their steps come back through the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        LiveService.getInstance().init();
        DataCenter dataCenter = new DataCenter();
        ChooseMusicDialogFragment dialog = new ChooseMusicDialogFragment();
        Bundle args = new Bundle();
        args.putLong("key_room_id", 42);
        args.putLong("key_effect_id", 7);
        dialog.setArguments(args);
        dialog.dataCenter = dataCenter;
        dialog.show(activity.getSupportFragmentManager(), "choose_music");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        // three songs, then the list's end row
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ChooseMusicViewHolder row = (ChooseMusicViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Sunny beat", ((TextView) row.itemView.findViewById(R.id.choose_music_title)).getText().toString());

        row.itemView.findViewById(R.id.choose_music_play).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (dataCenter.get("cmd_broadcast_music_game_start", null) == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Pair<LiveMusicState, LiveMusicState> started = dataCenter.get("cmd_broadcast_music_game_start", null);
        assertEquals("Sunny beat", started.getFirst().music.songName);
        assertEquals(900, started.getSecond().music.id);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // closed by the game's start, so no game end is reported
        assertNull(dataCenter.get("cmd_broadcast_game_finish", null));
    }
}

/*
 * Opens SelectGameDialogFragment over the activity from LocalBroadcastServer and checks that the
 * grid holds the server's three games in order, with the second one named Puzzle tower.
 * LiveService is initialised before the dialog is shown, and the main looper is idled so the
 * request and its result reach the list before anything is read.
 */
package com.bytedance.android.live.broadcast.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game list dialog of the anchor: it asks the live server for the games and shows each in the grid. */
@RunWith(RobolectricTestRunner.class)
public class SelectGameDialogFragmentTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theDialogListsTheServersGames() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        SelectGameDialogFragment dialog = new SelectGameDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "games");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getView().findViewById(R.id.select_game_list);
        // The adapter's item count equals the number of games the server returned.
        assertEquals(3, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Puzzle tower", ((TextView) second.findViewById(R.id.select_game_name)).getText().toString());
        // The progress shown while the list loads is gone once the request runs.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.select_game_progress).getVisibility());
    }
}

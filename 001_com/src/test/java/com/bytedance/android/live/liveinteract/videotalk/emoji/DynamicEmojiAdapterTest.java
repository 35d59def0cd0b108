/*
 * Robolectric test of the emoji grid adapter inside a real RecyclerView with a four-column grid
 * layout. The adapter gets a page of two emojis and two placeholder models. The grid is measured
 * and laid out so that view holders exist, and taps on cells are recorded by emoji name through
 * the selection callback. A second setData with different emojis must replace the shown items. A
 * tap at the same position then reports the new emoji.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DummyEmojiModel;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The video talk's emoji grid: the emojis and a page's placeholders, a tapped emoji chosen, a new list applied. */
@RunWith(RobolectricTestRunner.class)
public class DynamicEmojiAdapterTest {
    /**
     * Builds a minimal emoji: an id, a name and an image model whose uri is "emoji/" plus the id,
     * with no urls.
     */
    private static DynamicEmoji emoji(long id, String name) {
        DynamicEmoji emoji = new DynamicEmoji();
        emoji.emojiId = id;
        emoji.emojiName = name;
        emoji.emojiImage = new ImageModel("emoji/" + id, new ArrayList<>());
        return emoji;
    }

    @Test
    public void aTappedEmojiIsChosenAndANewListReplacesTheShownOne() {
        // Fresco must be initialized before image cells bind. The check skips a second
        // initialization when another test in the process already did it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        DynamicEmojiAdapter adapter = new DynamicEmojiAdapter();
        List<String> chosen = new ArrayList<>();
        adapter.setSelectionCallback(emoji -> chosen.add(emoji.emojiName));
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 4));
        grid.setAdapter(adapter);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(grid);

        List<EmojiBase> page = new ArrayList<>(List.of(emoji(1, "Dice"), emoji(2, "Rock"), new DummyEmojiModel(), new DummyEmojiModel()));
        adapter.setData(page);
        // Measuring and laying out at 1000 by 400 creates the view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 400);
        assertEquals(4, adapter.getItemCount());
        // Position 3 holds a DummyEmojiModel, so it reports the placeholder view type.
        assertEquals(DynamicEmojiAdapter.TYPE_PLACEHOLDER, adapter.getItemViewType(3));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // a placeholder cell is no emoji
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Only the tap at position 1 (Rock) reached the callback. The tap at position 2 landed on
        // a placeholder and added nothing.
        assertEquals(List.of("Rock"), chosen);

        adapter.setData(List.of(emoji(2, "Rock"), emoji(3, "Coin")));
        // The grid is measured and laid out again so its holders bind to the new list.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 400);
        // The item count follows the new list, two, not the earlier four.
        assertEquals(2, adapter.getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 now holds Coin, so the same tap adds Coin after the earlier Rock.
        assertEquals(List.of("Rock", "Coin"), chosen);
    }
}

/*
 * Exercises TagAdapter, StatAdapter and the nested StatTextAdapter by creating and binding view
 * holders directly, without a RecyclerView laying them out. Each adapter takes a callback that
 * receives a label, and the tests collect those labels in the reported list. After a click, the
 * tests read the last scheme recorded by the LivePlayTagInfo singleton. The last test binds one
 * holder to three stats in turn, to show that a reused row drops the previous row's figures.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.bf.LivePlayTagInfo;
import com.ss.android.ugc.aweme.discover.model.Stat;
import com.ss.android.ugc.aweme.discover.model.StatText;
import com.ss.android.ugc.aweme.discover.model.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A live card's tags and figures in the host's discover feed: each shows its text in its colour, and a
 * tap records the card's scheme and tells the host's report what was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCardViewHoldersTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    final List<String> reported = new ArrayList<>();
    /**
     * Serves as the parent for onCreateViewHolder; it is never attached to a window.
     */
    final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void aTagShowsItsTextAndATapRecordsItsScheme() {
        // "#FF0000" is the colour, parsed to Color.RED as checked below; "Top 10" is the text, and
        // the last argument is the scheme a tap records.
        Tag tag = new Tag("#FF0000", "Top 10", "sslocal://live/top");
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        TagAdapter adapter = new TagAdapter(label -> { reported.add(label); return kotlin.Unit.INSTANCE; });
        adapter.setTags(Arrays.asList(tag));
        TagViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        TextView text = holder.itemView.findViewById(R.id.user_no_textView);
        assertEquals("Top 10", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        text.performClick();
        List<String> recorded = LivePlayTagInfo.get().recorded();
        // Read from the end because the singleton's list can already hold schemes from earlier
        // taps.
        assertEquals("sslocal://live/top", recorded.get(recorded.size() - 1));
        // A tag tap reports the tag's own text.
        assertEquals(Arrays.asList("Top 10"), reported);
    }

    @Test
    public void aStatShowsItsFiguresAndATapReportsData() {
        Stat stat = new Stat("Viewers", "sslocal://live/stats",
                Arrays.asList(new StatText("#00FF00", "1.2w", 14f), new StatText("#0000FF", "35", 12f)));
        StatAdapter adapter = new StatAdapter(label -> { reported.add(label); return kotlin.Unit.INSTANCE; });
        adapter.setStats(Arrays.asList(stat));
        StatViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Viewers", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        RecyclerView details = holder.itemView.findViewById(R.id.detail_view);
        // Binding the stat set a StatTextAdapter on the holder's inner list.
        StatTextAdapter figures = (StatTextAdapter) details.getAdapter();
        assertEquals(2, figures.getItemCount());
        // The inner list is never laid out, so the second figure is bound by hand at position 1.
        StatTextViewHolder second = figures.onCreateViewHolder(details, 0);
        figures.onBindViewHolder(second, 1);
        TextView figure = second.itemView.findViewById(R.id.stat_text);
        assertEquals("35", figure.getText().toString());
        assertEquals(Color.BLUE, figure.getCurrentTextColor());

        holder.itemView.performClick();
        List<String> recorded = LivePlayTagInfo.get().recorded();
        assertEquals("sslocal://live/stats", recorded.get(recorded.size() - 1));
        // A stat tap reports the fixed label "data", not the stat's title.
        assertEquals(Arrays.asList("data"), reported);
    }

    @Test
    public void aReusedStatRowWithoutFiguresShowsNone() {
        StatAdapter adapter = new StatAdapter(label -> kotlin.Unit.INSTANCE);
        // Three stats: one with a figure, one with an empty list and one with a null list.
        adapter.setStats(Arrays.asList(new Stat("Viewers", "sslocal://a", Arrays.asList(new StatText("#00FF00", "1.2w", 14f))),
                new Stat("Empty", "sslocal://b", new ArrayList<>()), new Stat("None", "sslocal://c", null)));
        StatViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // The inner list is fetched once and reused, so each check sees what the next bind leaves
        // on that same view.
        RecyclerView details = holder.itemView.findViewById(R.id.detail_view);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // After the empty stat is bound, an adapter is still set but has no items, so row 0's
        // figure is gone.
        assertEquals(0, details.getAdapter().getItemCount());
        adapter.onBindViewHolder(holder, 2);
        // A null list removes the adapter altogether instead of leaving an empty one.
        assertNull(details.getAdapter());
    }
}

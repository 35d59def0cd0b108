/*
 * Checks DrawWordViewModel through the pieces that write into it. A DrawPaintAdapter bound to two
 * paint items puts a clicked paint into the model's topic and tracks the selected position. The
 * paint-mode and eraser click listeners set the score, and the nested response consumers set
 * result, state and time. Each test builds its own model, so no state passes between them. In the
 * first test the order of steps matters: both holders are bound before the click, and an item is
 * removed before the later click so that the holder's old position no longer maps to a paint.
 */
package com.bytedance.android.live.broadcast.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.model.DrawPaintItem;
import com.bytedance.android.live.broadcast.model.DrawWordResultData;
import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The draw-and-guess board: choosing a paint and a tool, and the word and submit answers. */
@RunWith(RobolectricTestRunner.class)
public class DrawWordViewModelTest {
    /**
     * Builds a paint item from an id and a value and gives it an icon from the framework's own
     * drawables, so binding a holder has a resource that exists.
     */
    private static DrawPaintItem paint(int id, long value) {
        DrawPaintItem item = new DrawPaintItem();
        item.paintId = id;
        item.paintValue = value;
        item.iconRes = android.R.drawable.btn_default;
        return item;
    }

    @Test
    public void choosingAPaintPublishesItAsTheTopicAndMarksItSelected() {
        DrawWordViewModel model = new DrawWordViewModel();
        DrawPaintAdapter adapter = new DrawPaintAdapter();
        // The adapter reports clicks to this model, so it must hold the model before any holder is
        // clicked.
        adapter.drawPaintViewModel = model;
        adapter.getPaintItems().add(paint(1, 0xFF000000L));
        adapter.getPaintItems().add(paint(2, 0xFFFF0000L));
        // onCreateViewHolder needs a parent to inflate into; a RecyclerView with a layout manager,
        // built on Robolectric's application context, is enough for that.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        DrawPaintAdapter.PaintViewHolder first = adapter.onCreateViewHolder(parent, 0);
        DrawPaintAdapter.PaintViewHolder second = adapter.onCreateViewHolder(parent, 0);
        // Binding gives each holder its adapter position, which the click below resolves back to a
        // paint item: the second holder's click at position 1 resolves to the paint with id 2.
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);

        second.getPaintImage().performClick();

        assertEquals(1, adapter.getSelectedPosition());
        assertEquals(Integer.valueOf(2), model.getTopic().getValue().paintId);
        assertEquals(Long.valueOf(0xFFFF0000L), model.getTopic().getValue().paintValue);
        // the items outside the selection sit 14dp lower
        adapter.onBindViewHolder(first, 0);
        // Only a positive margin is checked, not its pixel value, and only after position 0 is
        // bound again following the change of selection.
        assertTrue(((FrameLayout.LayoutParams) first.getPaintImage().getLayoutParams()).topMargin > 0);

        // a list that shrank below the clicked position publishes nothing
        adapter.getPaintItems().remove(1);
        // The topic is cleared first, so the null read after the click shows that this click
        // published nothing, rather than showing the earlier paint still in place.
        model.getTopic().setValue(null);
        second.getPaintImage().performClick();
        assertNull(model.getTopic().getValue());

        // Both listeners take the model and ignore which view is clicked; the test tells them
        // apart by the score each one writes, 6 for paint mode and 7 for the eraser.
        new PaintModeClickListener(model).onClick(first.itemView);
        assertEquals(Integer.valueOf(6), model.getScore().getValue());
        new EraserClickListener(model).onClick(first.itemView);
        assertEquals(Integer.valueOf(7), model.getScore().getValue());
    }

    @Test
    public void answersCarryTheirRequestKindAndASubmitEndsTheRoundEitherWay() throws Exception {
        DrawWordViewModel model = new DrawWordViewModel();
        // A new model starts with time at 10, which gives a baseline for the change the error
        // consumer makes below.
        assertEquals(Integer.valueOf(10), model.getTime().getValue());
        ApiResponse2<DrawWordResultData> words = new ApiResponse2<>();
        words.data = new DrawWordResultData();
        // A response that carries data is published as the result, with requestFlag taken from the
        // consumer's constructor argument, here true.
        new DrawWordViewModel.TopicResponseConsumer(model, true).accept(words);
        assertTrue(model.getResult().getValue().requestFlag);
        // A response without data replaces the earlier result with null rather than keeping it.
        new DrawWordViewModel.TopicResponseConsumer(model, true).accept(new ApiResponse2<>());
        assertNull(model.getResult().getValue());

        // A failed request sets state to 3 and time to 13.
        new DrawWordViewModel.ResetStateOnError(model).accept(new RuntimeException("offline"));
        assertEquals(Integer.valueOf(3), model.getState().getValue());
        assertEquals(Integer.valueOf(13), model.getTime().getValue());
        // State is set to 1 first, so reading 3 afterwards shows that a successful submit also
        // sets it, even when the response has no data.
        model.getState().setValue(1);
        new DrawWordViewModel.ResetStateOnSuccess(model).accept(new ApiResponse2<>());
        assertEquals(Integer.valueOf(3), model.getState().getValue());

        // Disposables.empty() returns a real Disposable, so the test can see that clearDisposables
        // both disposes the word request and drops the model's reference to it.
        Disposable word = Disposables.empty();
        model.setWordDisposable(word);
        model.clearDisposables();
        assertTrue(word.isDisposed());
        assertNull(model.getWordDisposable());
    }
}

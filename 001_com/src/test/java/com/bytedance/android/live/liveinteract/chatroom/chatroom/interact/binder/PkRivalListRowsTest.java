/*
 * Inflates a title row and a no-mutual-follower row through their binders into a plain
 * FrameLayout, binds items, and checks the text shown and the title's typeface.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKNoMutualFollowedViewHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKTitleViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rows of the PK rival list: section titles in their style, and the note when no one follows back. */
@RunWith(RobolectricTestRunner.class)
public class PkRivalListRowsTest {
    @Test
    public void titlesAndTheNoFollowerNoteShowTheirItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        PKTitleBinder titleBinder = new PKTitleBinder();
        // onCreateViewHolder inflates the row with the activity's inflater and parent; the holder
        // exposes its textView.
        PKTitleViewHolder header = titleBinder.onCreateViewHolder(inflater, parent);
        PKTitleBinder.Item headerItem = new PKTitleBinder.Item();
        headerItem.setTitle("Friends");
        // Style 1 renders the title bold.
        headerItem.setStyle(1);
        titleBinder.onBindViewHolder(header, headerItem);
        assertEquals("Friends", header.textView.getText().toString());
        assertEquals(Typeface.BOLD, header.textView.getTypeface().getStyle());

        PKTitleBinder.Item plainItem = new PKTitleBinder.Item();
        plainItem.setTitle("Recommended");
        // Rebinding the same holder with an item whose style was never set makes the title normal
        // again, so a reused bold row does not stay bold.
        titleBinder.onBindViewHolder(header, plainItem);
        assertEquals(Typeface.NORMAL, header.textView.getTypeface().getStyle());

        PKNoMutualFollowedBinder noteBinder = new PKNoMutualFollowedBinder();
        PKNoMutualFollowedViewHolder note = noteBinder.onCreateViewHolder(inflater, parent);
        PKNoMutualFollowedBinder.Item noteItem = new PKNoMutualFollowedBinder.Item();
        noteItem.setText("No mutual followers live");
        // The note row shows the item's text unchanged.
        noteBinder.onBindViewHolder(note, noteItem);
        assertEquals("No mutual followers live", note.textView.getText().toString());
    }
}

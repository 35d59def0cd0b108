package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.emoji.adapter.EmojiPanelAdapter;
import com.bytedance.android.live.emoji.listener.EmojiClickListener;
import com.bytedance.android.live.emoji.source.DefaultEmojiSource;
import com.bytedance.android.livesdk.R;

import java.util.ArrayList;

/**
 * The room's comment input with emojis: beside the field a switch between the keyboard and the
 * host's emojis (EmojiPanelAdapter, 7 columns of 3 rows a page, its delete key last). A tapped emoji
 * goes into the field as its code; delete takes the character before the cursor. Back from the
 * emojis the keyboard opens again ({@link LiveEmojiInputDialogFragment$5}).
 */
public class LiveEmojiInputDialogFragment extends SimpleInputDialogFragment implements EmojiClickListener {
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    RecyclerView emojiPanel;

    public static LiveEmojiInputDialogFragment newInstance(OnSendListener listener) {
        LiveEmojiInputDialogFragment fragment = new LiveEmojiInputDialogFragment();
        fragment.sendListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_emoji_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emojiPanel = view.findViewById(R.id.emoji_panel);
        view.findViewById(R.id.emoji_toggle).setOnClickListener(new LiveEmojiInputDialogFragment$5(this));
    }

    /** The keyboard closes and the emojis show, read from the host the first time. */
    void showEmojiPanel() {
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        if (emojiPanel.getAdapter() == null) {
            // the adapter makes a cell panelWidth / rows wide: a seventh of the screen
            EmojiPanelAdapter adapter = new EmojiPanelAdapter(getContext(), COLUMNS, ROWS, true,
                    getResources().getDisplayMetrics().widthPixels * ROWS / COLUMNS);
            adapter.clickListener = this;
            adapter.items.addAll(adapter.paginate(new ArrayList<>(new DefaultEmojiSource().getEmojis())));
            emojiPanel.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            emojiPanel.setAdapter(adapter);
        }
        emojiPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmojiClick(CardItem cardItem) {
        if (cardItem.type == CardItem.EmojiType.DeleteEmoji) {
            inputView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (!TextUtils.isEmpty(cardItem.description)) {
            inputView.getText().insert(Math.max(inputView.getSelectionStart(), 0), cardItem.description);
        }
    }
}

package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room's comment input: a text field and a send button. A send (the button or the keyboard's
 * send key) hands the trimmed, non-empty text to the listener and closes the input.
 */
public class SimpleInputDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Takes the text the viewer sends. */
    public interface OnSendListener {
        void onSend(String text);
    }

    OnSendListener sendListener;
    EditText inputView;
    View sendView;

    public static SimpleInputDialogFragment newInstance(OnSendListener listener) {
        SimpleInputDialogFragment fragment = new SimpleInputDialogFragment();
        fragment.sendListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_dialog_simple_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView = view.findViewById(R.id.simple_input_edit);
        sendView = view.findViewById(R.id.simple_input_send);
        inputView.setOnEditorActionListener(new SimpleInputEditorActionListener(this));
        sendView.setOnClickListener(new SimpleInputClickListener(this));
        view.post(new SimpleInputFocusRunnable(this));
    }

    /** The field takes the focus and the keyboard opens (the input's window resizes over it). */
    public void requestInputFocus() {
        handleDelayedTask(100L, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the keyboard over the field with {@code showFlags}, the input's window taking
     * {@code softInputMode}; while the field is not yet in a window, tried again {@code retryMillis}
     * later ({@link SimpleInputDelayedRunnable}). Nothing once the input is closed.
     */
    public void handleDelayedTask(long retryMillis, int softInputMode, int showFlags) {
        if (!isAdded() || inputView == null || getContext() == null) {
            return;
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(softInputMode);
        }
        if (inputView.getWindowToken() == null) {
            inputView.postDelayed(new SimpleInputDelayedRunnable(this, retryMillis, softInputMode, showFlags), retryMillis);
            return;
        }
        inputView.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(inputView, showFlags);
        }
    }

    public boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            send();
            return true;
        }
        return false;
    }

    public void handleClick(View view) {
        if (view == sendView) {
            send();
        }
    }

    private void send() {
        String text = inputView.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (sendListener != null) {
            sendListener.onSend(text);
        }
        inputView.setText("");
        dismissAllowingStateLoss();
    }
}

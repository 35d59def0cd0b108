package com.bytedance.android.live.uikit.dialog;

import android.content.DialogInterface.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Fills an {@link AlertDialog2}: title, message, buttons, and a list of items whose click goes to
 * the listener with the item's index and then closes the dialog.
 */
public class AlertController {
    private final AlertDialog2 dialog;

    AlertController(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public void setButton(int which, CharSequence text, OnClickListener listener) {
        dialog.setButton(which, text, listener);
    }

    public void setItems(CharSequence[] items, final OnClickListener listener) {
        ListView list = new ListView(dialog.getContext());
        list.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onClick(dialog, position);
            }
            dialog.dismiss();
        });
        dialog.setView(list);
    }
}

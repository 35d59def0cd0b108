package com.bytedance.android.live.wallet.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.livesdk.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

/**
 * The wallet's small dialogs (exchange, transfer, withdraw, payment): a title, the choices of which
 * one is picked, a line of text and one button, whose clicks go to the dialog's onButtonClick. A
 * failed request shows an alert whose button closes it; the requests end with the dialog.
 */
abstract class WalletChoiceDialog extends Dialog {
    final Activity activity;
    final CompositeDisposable disposables = new CompositeDisposable();
    TextView titleView;
    RadioGroup choices;
    TextView messageView;
    Button button;
    AlertDialog errorDialog;

    WalletChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(getContext());
        choices = new RadioGroup(getContext());
        messageView = new TextView(getContext());
        button = new Button(getContext());
        content.addView(titleView);
        content.addView(choices);
        content.addView(messageView);
        content.addView(button);
        setContentView(content);
        onContentCreated();
    }

    /** Fills the title, the button and its listener, and asks what the dialog shows. */
    abstract void onContentCreated();

    /** Adds a choice; onPicked runs when it is picked (the first one that can be picked is picked at once). */
    RadioButton addChoice(CharSequence text, boolean enabled, Runnable onPicked) {
        RadioButton choice = new RadioButton(getContext());
        choice.setId(choices.getChildCount() + 1);
        choice.setText(text);
        choice.setEnabled(enabled);
        choice.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                onPicked.run();
            }
        });
        choices.addView(choice);
        if (enabled && choices.getCheckedRadioButtonId() == -1) {
            choices.check(choice.getId());
        }
        return choice;
    }

    /** Tells that a request failed; the alert's button is the dialog's own dismiss listener. */
    void showError(DialogInterface.OnClickListener dismissListener) {
        errorDialog = new AlertDialog.Builder(getContext()).setMessage(R.string.ttlive_wallet_request_failed)
                .setPositiveButton(R.string.ttlive_wallet_ok, dismissListener).show();
    }

    static WalletApi api() {
        return ApiServiceProvider.getInstance().getService(WalletApi.class);
    }

    /** An amount in cents as yuan, e.g. 12345 as "123.45". */
    static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    @Override
    protected void onStop() {
        disposables.clear();
        super.onStop();
    }
}

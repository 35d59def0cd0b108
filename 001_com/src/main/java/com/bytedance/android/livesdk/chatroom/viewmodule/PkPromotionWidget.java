package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent;
import com.bytedance.android.livesdk.chatroom.presenter.PkPromotionPresenter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The promotion of the anchor's PK (a widget without a view): when a PK starts in the anchor's room
 * ("cmd_pk_state_change", state 0) its presenter asks whether the PK is promoted, and the anchor reads
 * the answer's prompt in a dialog whose one button closes it (PkPromotedCloseListener promoted,
 * PkNotPromotedCloseListener not promoted, PkOtherAnswerCloseListener any other answer).
 */
public class PkPromotionWidget extends Widget implements Observer<KVData>, PkPromotionPresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PkPromotionPresenter presenter = new PkPromotionPresenter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The answer's dialog while it shows. */
    public AlertDialog dialog;

    @Override
    public void onLoad(Object... args) {
        presenter.onLoad(this);
        dataCenter.observe("cmd_pk_state_change", this);
    }

    @Override
    public void onChanged(KVData data) {
        PkStateChangeEvent event = data == null ? null : data.<PkStateChangeEvent>getData();
        Room room = dataCenter.get("data_room", (Room) null);
        if (event != null && event.state == 0 && room != null && dataCenter.get("data_is_anchor", false)) {
            disposables.add(presenter.fetchPromotion(room.getId()));
        }
    }

    @Override
    public void onPromotion(PkPromotionPresenter.Promotion promotion) {
        if (context == null || TextUtils.isEmpty(promotion.prompt)) {
            return;
        }
        DialogInterface.OnClickListener close = promotion.status == 0 ? PkPromotedCloseListener.INSTANCE : promotion.status == 1 ? PkNotPromotedCloseListener.INSTANCE : PkOtherAnswerCloseListener.INSTANCE;
        dialog = new AlertDialog.Builder(context).setMessage(promotion.prompt)
                .setPositiveButton(R.string.pk_promotion_ok, close).show();
    }

    @Override
    public void onUnload() {
        dataCenter.removeObserver(this);
        disposables.clear();
        presenter.onUnload();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

package com.bytedance.android.livesdk.chatroom.widget;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.RoomDecorationSelectedEvent;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdk.chatroom.presenter.DecorationPresenter;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.Widget;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's decorations, over the picture: the cards that {@link DecorationPresenter} restores for
 * the anchor or that the room's MODIFY_DECORATION messages list for a viewer, each at its place on
 * the screen (a text card shows the anchor's audited text, else its own). The anchor puts up the
 * card picked in the decoration dialog (one picture and one text card at a time), writes a text
 * card's text with a tap, which goes to the server's audit, and takes a card down with a long press;
 * the cards up are kept for the anchor's next room. The decoration sets the server offers go in the
 * data center ("data_room_decoration_list") for the toolbar's decoration button.
 */
public class RoomDecorationWidget extends Widget implements DecorationPresenter.IView {
    public DecorationPresenter presenter;
    /** The cards up, in the order put up, and their views. */
    public final List<InteractCard> cards = new ArrayList<>();
    private final List<View> cardViews = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    public AlertDialog inputDialog;
    /** The reservation panel a viewer opened last. */
    public RoomPanelController reservationPanel;
    private boolean isAnchor;
    private long anchorId;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_room_decoration_widget;
    }

    @Override
    public void onLoad(Object... args) {
        Room room = dataCenter.get("data_room", null);
        isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);
        anchorId = room == null ? 0 : room.getOwnerUserId();
        presenter = new DecorationPresenter(room == null ? 0 : room.getId(), anchorId, isAnchor);
        presenter.onBind(this);
        if (isAnchor) {
            subscriptions.add(EventBus.getInstance().register(RoomDecorationSelectedEvent.class)
                    .subscribe(event -> putUp(event.card)));
        }
    }

    @Override
    public void onUnload() {
        subscriptions.clear();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (reservationPanel != null) {
            reservationPanel.dialog.dismiss();
        }
        presenter.onUnbind();
        presenter.onUnload();
    }

    /** The anchor's pick: it replaces the card of its kind, placed on this screen, and is kept. */
    void putUp(InteractCard picked) {
        InteractCard card = new InteractCard(picked);
        int[] grid = getGridPosition();
        card.width = grid[0];
        card.height = grid[1];
        if (card.posX < 0 || card.posY < 0) {
            card.posX = grid[0] / 8;
            card.posY = grid[1] / 4;
        }
        for (int i = cards.size() - 1; i >= 0; i--) {
            if ((cards.get(i).type == 1) == (card.type == 1)) {
                cards.remove(i);
            }
        }
        cards.add(card);
        presenter.onDecorationSelected(card);
        keep();
        show();
    }

    /** The anchor takes a card down. */
    void takeDown(InteractCard card) {
        cards.remove(card);
        if (card.isPlainCard()) {
            presenter.resetScheduled();
        }
        keep();
        show();
    }

    /** The cards up are kept for this anchor, as the presenter restores them. */
    private void keep() {
        LivePluginProperties.LIVE_DECORATION_ANCHOR_ID.setValue(anchorId);
        LivePluginProperties.LIVE_DECORATION_LIST.setValue(AppDependenciesImpl.getInstance().getGson().toJson(cards));
    }

    /** Lays the cards out anew. */
    private void show() {
        if (!isViewValid()) {
            return;
        }
        FrameLayout layer = (FrameLayout) contentView;
        layer.removeAllViews();
        cardViews.clear();
        for (InteractCard card : cards) {
            View view;
            if (card.type == 1) {
                TextView text = new TextView(context);
                text.setTextColor(color(card.textColor));
                text.setBackgroundColor(0x66000000);
                text.setPadding(12, 8, 12, 8);
                view = text;
                if (isAnchor) {
                    text.setOnClickListener(v -> write(card));
                }
            } else {
                ImageView image = new ImageView(context);
                ImageLoader.loadImage(image, card.image, R.drawable.ttlive_room_decoration_placeholder);
                view = image;
            }
            if (!isAnchor && card.isReservationCard()) {
                // a viewer's tap on a reservation card opens its reservations
                view.setOnClickListener(v -> {
                    reservationPanel = new RoomPanelController(context, card);
                    reservationPanel.show();
                });
            }
            if (isAnchor) {
                view.setOnLongClickListener(v -> {
                    takeDown(card);
                    return true;
                });
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Math.max(0, card.posX);
            params.topMargin = Math.max(0, card.posY);
            layer.addView(view, params);
            cardViews.add(view);
        }
        refreshTexts();
    }

    private static int color(String textColor) {
        try {
            return textColor == null || textColor.isEmpty() ? Color.WHITE : Color.parseColor(textColor);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    private void refreshTexts() {
        for (int i = 0; i < cards.size() && i < cardViews.size(); i++) {
            if (cardViews.get(i) instanceof TextView) {
                ((TextView) cardViews.get(i)).setText(presenter.getDecorationText(cards.get(i)));
            }
        }
    }

    /** The anchor writes a text card's text (up to its length); sending it asks the server's audit. */
    void write(InteractCard card) {
        EditText input = new EditText(context);
        input.setId(R.id.ttlive_decoration_text_input);
        if (card.maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(card.maxLength)});
        }
        if (!presenter.canSendMore()) {
            ToastUtils.showToast(context, R.string.ttlive_decoration_text_limit);
            return;
        }
        inputDialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(R.string.ttlive_decoration_text_send,
                        (dialog, which) -> presenter.sendDecorationText2(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showDecorationState(DecorationModel decorationModel) {
        dataCenter.put("data_room_decoration_list", decorationModel);
    }

    @Override
    public void showDecorationList(List<InteractCard> list) {
        cards.clear();
        cards.addAll(list);
        show();
    }

    @Override
    public void showWarning(String text) {
        ToastUtils.showToast(context, text);
    }

    @Override
    public void showDecorationText(String decoText) {
        refreshTexts();
    }

    @Override
    public void restoreDecorations(List<InteractCard> list) {
        showDecorationList(list);
    }

    @Override
    public void onTextAuditPassed() {
        inputDialog = null;
    }

    @Override
    public void onTextAuditRejected() {
        inputDialog = null;
    }

    /** The grid the cards are placed on: this screen's width and height. */
    @Override
    public int[] getGridPosition() {
        return new int[]{UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context)};
    }

    @Override
    public void clearDecorationText() {
        refreshTexts();
    }
}

/*
 * Listens for gift and free-cell gift room messages and passes each one, as a GiftMessage3, to the
 * attached view. It also tracks whether an animation is playing from TextParams events on the
 * EventBus. Both attach overloads run setupView, which registers the message listeners and the
 * EventBus subscription, and onDestroy disposes that subscription. Messages that arrive while no
 * view is attached are dropped, and GiftPopupManager sees each message first.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal;

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.event.EventBus;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftPopupManager;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.request.TextParams;
import com.bytedance.ies.mvp.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class NativeAnimPresenter extends BasePresenter implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A TextParams event of type 3 sets this true and type 4 sets it false, while other types
     * leave it unchanged.
     */
    private boolean animationPlaying;
    private boolean isPortrait;
    /**
     * setupView creates this EventBus subscription and onDestroy disposes it.
     */
    private Disposable subscribe;

    /**
     * setupView casts the attached widget to this interface, so a widget that does not implement
     * it fails with a ClassCastException.
     */
    public interface IView extends IWidget {
        void showGift(GiftMessage3 message);
    }

    @Override
    public final void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, patchRedirect, false, 30865).isSupported || getView() == null) {
            return;
        }
        // A true result means GiftPopupManager has handled the message, so the view does not show
        // it as well.
        if (GiftPopupManager.onMessage(iMessage, null)) {
            return;
        }
        switch (((BaseMessage) iMessage).getMessageType()) {
            case GIFT:
                // The room decodes a GIFT as GiftMessage3; its chat form (GiftMessage) is converted.
                GiftMessage3 gift = iMessage instanceof GiftMessage3 ? (GiftMessage3) iMessage : GiftMessage.convert((GiftMessage) iMessage, false);
                if (gift != null) {
                    ((IView) getView()).showGift(gift);
                }
                return;
            case FREE_CELL_GIFT_MESSAGE:
                // Free-cell gifts are always treated as the chat form and converted, and a null
                // result shows nothing.
                GiftMessage3 converted = GiftMessage.convert((GiftMessage) iMessage, false);
                if (converted != null) {
                    ((IView) getView()).showGift(converted);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30866).isSupported) {
            return;
        }
        // The subscription is disposed before super.onDestroy, so TextParams events stop reaching
        // this presenter once it is torn down.
        if (!(this.subscribe == null || this.subscribe.isDisposed())) {
            this.subscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void attach(IWidget iWidget) {
        setupView((IView) iWidget);
    }

    @Override
    public final void attach(BaseView baseView) {
        setupView((IView) baseView);
    }

    private void setupView(IView iView) {
        if (PatchProxy.proxy(new Object[]{iView}, this, patchRedirect, false, 30867).isSupported) {
            return;
        }
        super.attach(iView);
        // When the data center has no value under this key, portrait is assumed.
        this.isPortrait = this.dataCenter.get("data_is_portrait", Boolean.TRUE).booleanValue();
        // Room listeners are added only when a message manager exists, and without one only the
        // EventBus subscription is set up.
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.GIFT.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.FREE_CELL_GIFT_MESSAGE.getIntType(), this);
        }
        this.subscribe = EventBus.getInstance().register(TextParams.class).subscribe(new Consumer<TextParams>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void accept(TextParams textParams) throws Exception {
                if (!PatchProxy.proxy(new Object[]{textParams}, this, patchRedirect, false, 30864).isSupported) {
                    NativeAnimPresenter.this.onEvent(textParams);
                }
            }
        });
    }

    public final void onEvent(TextParams textParams) {
        if (textParams.type == 3) {
            this.animationPlaying = true;
        } else if (textParams.type == 4) {
            this.animationPlaying = false;
        }
    }
}

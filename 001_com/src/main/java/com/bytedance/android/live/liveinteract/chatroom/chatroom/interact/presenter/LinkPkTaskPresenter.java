package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.browser.jsbridge.event.LinkPkTaskEvent;
import com.bytedance.android.live.browser.jsbridge.event.VisibilityEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Feeds the PK task banner (a web page over the PK) with the room's link messages, each as JSON.
 * While the page is not ready the messages wait in the data center ("data_banner_pending_data");
 * the page says it is ready with a LinkPkTaskEvent, and its visibility bridge shows or hides it.
 */
public class LinkPkTaskPresenter extends BasePresenter<LinkPkTaskPresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public interface IView extends IWidget {
        /** Whether the banner's page can take messages now. */
        boolean isBannerReady();

        void sendToBanner(String json);

        void setBannerVisible(boolean visible);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(IView view) {
        super.attachView(view);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
        }
        disposables.add(EventBus.getInstance().register(LinkPkTaskEvent.class)
                .subscribe(new LinkPkTaskQueueEventConsumer(this), new LinkPkTaskErrorConsumer(this)));
        disposables.add(EventBus.getInstance().register(VisibilityEvent.class)
                .subscribe(new LinkPkTaskEventConsumer(this), new LinkPkTaskErrorConsumer(this)));
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    @Override
    public void onMessage(IMessage message) {
        if (!(message instanceof LinkMessage2) || getView() == null) {
            return;
        }
        disposables.add(Observable.just(message)
                .map(MessageToJsonFunction.INSTANCE)
                .subscribe(json -> {
                    if (getView() != null && getView().isBannerReady()) {
                        getView().sendToBanner(json);
                    } else {
                        new LinkPkTaskPendingDataConsumer(this).accept(json);
                    }
                }, new LinkPkTaskErrorConsumer(this)));
    }

    /** The banner's page is ready: the messages that waited for it go to it, in order. */
    @SuppressWarnings("unchecked")
    public void onEvent(LinkPkTaskEvent event) {
        if (getView() == null || dataCenter == null) {
            return;
        }
        List<String> pending = dataCenter.get("data_banner_pending_data");
        if (pending == null) {
            return;
        }
        dataCenter.put("data_banner_pending_data", new ArrayList<String>());
        for (String json : pending) {
            getView().sendToBanner(json);
        }
    }

    /** The page asks to be shown (visible 1) or hidden. */
    public void onEvent(VisibilityEvent event) {
        if (getView() != null) {
            getView().setBannerVisible(event.visible == 1);
        }
    }
}

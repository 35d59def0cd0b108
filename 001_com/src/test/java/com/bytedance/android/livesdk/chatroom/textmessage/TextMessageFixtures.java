package com.bytedance.android.livesdk.chatroom.textmessage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Room messages as the server sends them, decoded through the registry's map, and the chat-list
 * view that binds their items.
 */
final class TextMessageFixtures {
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    private TextMessageFixtures() {
    }

    static BaseMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        return (BaseMessage) DECODERS.get(type).decode(new ProtoReader(wire.bytes()));
    }

    /** The common header, with the server's display text when one is given. */
    static ProtoWire header(long messageId, ProtoWire displayText) {
        ProtoWire header = new ProtoWire().string(1, "WebcastMessage").varint(2, 6001).varint(3, messageId);
        return displayText == null ? header : header.message(8, displayText);
    }

    static ProtoWire user(long id, String nickName) {
        return new ProtoWire().varint(1, id).string(3, nickName);
    }

    static ProtoWire userPiece(long id, String nickName) {
        return new ProtoWire().varint(1, 11).message(21, new ProtoWire().message(1, user(id, nickName)));
    }

    static ProtoWire stringPiece(String text) {
        return new ProtoWire().varint(1, 1).string(11, text);
    }

    /**
     * The user that the host signed in, whom the display text's colours are worked out for, reached
     * through the SDK's user service.
     */
    static void signedIn(long userId) {
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("UserId") ? (Object) userId : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
    }

    static void signedOut() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(I18nProvider.class, null);
    }

    static View itemView() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ttlive_item_text_message, null);
    }

    /** The item bound by a new chat-list view holder, and the text view that shows it. */
    static TextView bind(BaseTextMessage2<?> item) {
        View view = itemView();
        new TextMessageViewHolder(view).bind(item, 0, new TextConfig(42f, 10));
        return view.findViewById(R.id.ttlive_text_message);
    }
}

/*
 * Serializes incoming messages to JSON strings with the shared Gson instance, for use as an Rx
 * mapping step. A LinkMessage2 is wrapped into an object whose "extra" member is the message and
 * whose "common" member is its base message; any other IMessage is serialized directly. One shared
 * INSTANCE is used. Two patch slots, one on this class and one static slot on LinkPkTaskPresenter,
 * can each replace the result.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.functions.Function;

public final class MessageToJsonFunction implements Function<IMessage, String> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The function is stateless, so one shared instance can serve every stream. The private
     * constructor keeps outside code from making more.
     */
    static final Function<IMessage, String> INSTANCE = new MessageToJsonFunction();

    private MessageToJsonFunction() {
    }

    @Override
    public final String apply(IMessage iMessage) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean z = false;
        Object[] objArr = {iMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, z, 12490);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null target with the static flag set checks the static slot on LinkPkTaskPresenter's
        // redirect; a supported result there replaces the whole conversion.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{iMessage}, null, LinkPkTaskPresenter.patchRedirect, true, 12497);
        if (staticResult.isSupported) {
            return (String) staticResult.result;
        }
        // Link messages become {"extra": message, "common": base message}; others are serialized as they are.
        if (iMessage instanceof LinkMessage2) {
            LinkMessage2 linkMessage = (LinkMessage2) iMessage;
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("extra", GsonProvider.getGson().toJsonTree(linkMessage));
            // Without a base message the "common" key is left out rather than set to JSON null,
            // giving for example {"extra":{...}}.
            if (linkMessage.baseMessage != null) {
                jsonObject.add("common", GsonProvider.getGson().toJsonTree(linkMessage.baseMessage));
            }
            return jsonObject.toString();
        }
        return GsonProvider.getGson().toJson(iMessage);
    }
}

/*
 * Builds gift-related model objects from gift list data and incoming live messages.
 * createGiftSendInfo wraps list data into a report record. createEffectInfo and
 * createAssetEffectInfo turn a gift message or an effect message into an EffectInfo with a
 * resolved effect asset path and a description. createGiftMessage and createGiftMessages build
 * locally inserted GiftMessage3 objects, one for the whole list or one per gift item. Both message
 * builders pick the sender by the same three-step rule: a display-text user whose id equals the
 * current user's id, then the supplied default sender, then the current host user.
 */
package com.bytedance.android.livesdk.gift.platform.core.event;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2;
import com.bytedance.android.livesdk.gift.effect.model.EffectInfo;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftItem;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.EffectAssetsManager;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdk.message.model.EffectMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.report.model.GiftSendInfo;
import com.bytedance.android.livesdkapi.message.BaseMessageData;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GiftMessageConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares ids only, and user must be non-null because getId is called on it. Both builders
     * check userValue.user for null before calling this.
     */
    private static boolean isSameUser(User user, long userId) {
        Long l = new Long(userId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user, l}, null, redirect, true, 31817);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (user.getId() == userId) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * giftListData must be non-null because its fields are read directly. When the gift id is not
     * in the GiftManager cache, the record gets a null Gift and gift type 0.
     */
    public static GiftSendInfo createGiftSendInfo(GiftListData giftListData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        int giftType = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftListData}, null, redirect, true, 31818);
        if (proxy.isSupported) {
            return (GiftSendInfo) proxy.result;
        }
        Gift findGiftById = GiftManager.inst().findGiftById(giftListData.giftId);
        if (findGiftById != null) {
            giftType = findGiftById.type;
        }
        return new GiftSendInfo(giftListData.giftId, findGiftById, giftListData.sendType, giftListData.sendScene, giftListData.sendSource, giftListData.comboCount, giftListData.repeatCount, giftListData.repeatEnd, giftType);
    }

    /**
     * Converts a received gift message into an EffectInfo. The result is null when the message is
     * null, has message id 0, has no sender, or names a gift missing from the cache. user may be
     * null, and it only affects which description is chosen.
     */
    public static EffectInfo createEffectInfo(GiftMessage3 giftMessage3, User user) {
        String str;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{giftMessage3, user}, null, redirect, true, 31820);
        if (proxy.isSupported) {
            return (EffectInfo) proxy.result;
        } else if (giftMessage3 == null || giftMessage3.getMessageId() == 0 || giftMessage3.fromUser == null) {
            return null;
        } else {
            Gift findGiftById = GiftManager.inst().findGiftById(giftMessage3.giftId);
            if (findGiftById == null) {
                return null;
            }
            // Looks up the local asset path of the gift's primary effect id in the "effects" asset
            // manager.
            String effectPath = EffectAssetsManager.getInstance("effects").getEffectPath(findGiftById.primaryEffectId);
            // Gifts aimed at someone other than the viewer show a formatted target text
            if (giftMessage3.toUser == null || giftMessage3.toUser.getId() <= 0 || (user != null && giftMessage3.toUser.getId() == user.getId())) {
                str = findGiftById.description;
            } else {
                // Example: a receiver with id 42 and a viewer with id 7 give this formatted
                // string, while viewer id 42, a null receiver or a receiver id of 0 give the
                // gift's own description. A null display name is replaced by an empty string
                // before formatting.
                str = ResourceUtils.getAppResources().getString(2131570721, new Object[]{MessageFormatter.getDisplayName(giftMessage3.toUser) == null ? "" : MessageFormatter.getDisplayName(giftMessage3.toUser)});
            }
            // Effect id, gift type and diamond count come from the cached gift, while priority,
            // repeat count, text effect, users and log id come from the message.
            return new EffectInfo().setMessageId(giftMessage3.getMessageId()).setEffectId(findGiftById.primaryEffectId).setGiftType(findGiftById.type).setResourcePath(effectPath).setTextEffect(giftMessage3.textEffect).setToUser(giftMessage3.toUser).setFromUser(giftMessage3.fromUser).setDescription(str).setPriority(giftMessage3.priority).setDiamondCount(findGiftById.diamondCount).setRepeatCount(giftMessage3.repeatCount).setLogId(giftMessage3.logId);
        }
    }

    /**
     * Converts an effect message into an EffectInfo without consulting the gift cache. The result
     * is null when the message is null or its message id is 0.
     */
    public static EffectInfo createAssetEffectInfo(EffectMessage message) {
        String i18nString;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, null, redirect, true, 31823);
        if (proxy.isSupported) {
            return (EffectInfo) proxy.result;
        } else if (message == null || message.getMessageId() == 0) {
            return null;
        } else {
            String effectPath = EffectAssetsManager.getInstance("effects").getEffectPath(message.effectId);
            String str = "";
            // Starts as an empty spannable, so a message without text still gets a non-null
            // description.
            Spannable spannableString = new SpannableString(str);
            if (message.text != null) {
                // The localized string for text.key is used only when the key is set and the
                // lookup is non-empty; otherwise defaultPattern becomes the template. When the key
                // resolves, the provider is queried twice.
                if (message.text.key == null || TextUtils.isEmpty(ServiceManager.getService(I18nProvider.class).getI18nString(message.text.key))) {
                    i18nString = message.text.defaultPattern;
                } else {
                    i18nString = ServiceManager.getService(I18nProvider.class).getI18nString(message.text.key);
                }
                // The chosen pattern and message.text are rendered together into a spannable,
                // drawn in a fixed app color resource.
                TextMessageUtils2.TextPieceConfig config = TextMessageUtils2.createConfig();
                config.textColor = ResourceUtils.getAppColor(2131627229);
                spannableString = TextMessageUtils2.parseText(i18nString, message.text, config).spannable;
            }
            // Unlike createEffectInfo, the diamond count comes from the message itself and
            // setLocal(true) is applied; no gift type, priority or text effect is set.
            return new EffectInfo().setMessageId(message.getMessageId()).setEffectId(message.effectId).setResourcePath(effectPath).setLocal(true).setToUser(message.toUser).setRepeatCount(message.repeatCount).setFromUser(message.fromUser).setDiamondCount(message.diamondCount).setDescriptionSpannable(spannableString).setLogId(message.logId);
        }
    }

    /**
     * Delegates with a null receiver, so the built message's toUser is null.
     */
    public static GiftMessage3 createGiftMessageWithoutTarget(long roomId, GiftListData giftListData, User user) {
        Long l = new Long(roomId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{l, giftListData, user}, null, redirect, true, 31824);
        if (proxy.isSupported) {
            return (GiftMessage3) proxy.result;
        }
        return createGiftMessage(roomId, giftListData, null, user);
    }

    /**
     * Builds one locally inserted gift message from list-level fields. giftListData must be
     * non-null. toUser is stored as given and may be null.
     */
    public static GiftMessage3 createGiftMessage(long roomId, GiftListData giftListData, User toUser, User defaultSender) {
        Long l = new Long(roomId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        User matchedUser = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{l, giftListData, toUser, defaultSender}, null, redirect, true, 31821);
        if (proxy.isSupported) {
            return (GiftMessage3) proxy.result;
        }
        GiftMessage3 giftMessage3 = new GiftMessage3();
        BaseMessageData baseMessageData = new BaseMessageData();
        baseMessageData.roomId = roomId;
        baseMessageData.messageId = giftListData.messageId;
        baseMessageData.showMsg = true;
        baseMessageData.createTime = giftListData.createTime;
        baseMessageData.displayText = giftListData.displayText;
        giftMessage3.baseMessage = baseMessageData;
        TextMessage textMessage = giftListData.displayText;
        // Prefer the current user when the display text mentions them
        if (textMessage != null && !CollectionUtils.isEmpty(textMessage.pieces)) {
            Iterator<UserMessage> it = textMessage.pieces.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UserMessage next = it.next();
                // The current user id is fetched from UserHostService for each piece, and pieces
                // without a user value are skipped. Example: pieces [text, user 5, user 9] with
                // current id 9 pick user 9, and the loop stops there.
                if (!(next.userValue == null || next.userValue.user == null || !isSameUser(next.userValue.user, ServiceManager.getService(UserHostService.class).user().getCurrentUserId()))) {
                    matchedUser = next.userValue.user;
                    break;
                }
            }
        }
        if (matchedUser != null) {
            giftMessage3.fromUser = matchedUser;
        } else if (defaultSender != null) {
            giftMessage3.fromUser = defaultSender;
        } else {
            // Used only when no text user matched and no default sender was given; the host's
            // current user is converted with User.from.
            giftMessage3.fromUser = User.from(ServiceManager.getService(UserHostService.class).user().getCurrentUser());
        }
        giftMessage3.repeatCount = giftListData.repeatCount;
        giftMessage3.groupCount = giftListData.groupCount;
        giftMessage3.groupId = giftListData.groupId;
        giftMessage3.giftId = giftListData.giftId;
        giftMessage3.toUser = toUser;
        giftMessage3.comboCount = giftListData.comboCount;
        giftMessage3.repeatEnd = giftListData.repeatEnd;
        giftMessage3.fanTicketCount = giftListData.fanTicketCount;
        // Both flags are set true on every message built by this method and by createGiftMessages.
        giftMessage3.isLocalGift = true;
        giftMessage3.isLocalInsertMsg = true;
        giftMessage3.logId = giftListData.logId;
        return giftMessage3;
    }

    /**
     * Builds one message per GiftItem, in list order. An empty list is returned rather than null
     * when giftListData or its item list is null, and an empty item list also yields an empty
     * list. Message id, create time, display text, gift id, repeat and combo counts, repeat end
     * and extra come from each item. Group fields, fan ticket count and log id are shared from the
     * list data.
     */
    public static List<GiftMessage3> createGiftMessages(long roomId, GiftListData giftListData, User toUser, User defaultSender) {
        Long l = new Long(roomId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{l, giftListData, toUser, defaultSender}, null, redirect, true, 31822);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        if (giftListData == null) {
            return arrayList;
        }
        List<GiftItem> list = giftListData.giftItems;
        if (list == null) {
            return arrayList;
        }
        for (GiftItem giftItem : list) {
            // Reset for each item, so a match in one item's text never carries into the next item.
            User matchedUser = null;
            GiftMessage3 giftMessage3 = new GiftMessage3();
            BaseMessageData baseMessageData = new BaseMessageData();
            baseMessageData.roomId = roomId;
            baseMessageData.messageId = giftItem.messageId;
            baseMessageData.showMsg = true;
            baseMessageData.createTime = giftItem.createTime;
            baseMessageData.displayText = giftItem.displayText;
            giftMessage3.baseMessage = baseMessageData;
            TextMessage textMessage = giftItem.displayText;
            // Applies the same sender rule as createGiftMessage to each item's own display text.
            if (textMessage != null && !CollectionUtils.isEmpty(textMessage.pieces)) {
                Iterator<UserMessage> it = textMessage.pieces.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UserMessage next = it.next();
                    if (!(next.userValue == null || next.userValue.user == null || !isSameUser(next.userValue.user, ServiceManager.getService(UserHostService.class).user().getCurrentUserId()))) {
                        matchedUser = next.userValue.user;
                        break;
                    }
                }
            }
            if (matchedUser != null) {
                giftMessage3.fromUser = matchedUser;
            } else if (defaultSender != null) {
                giftMessage3.fromUser = defaultSender;
            } else {
                giftMessage3.fromUser = User.from(ServiceManager.getService(UserHostService.class).user().getCurrentUser());
            }
            giftMessage3.repeatCount = giftItem.repeatCount;
            giftMessage3.groupCount = giftListData.groupCount;
            giftMessage3.groupId = giftListData.groupId;
            giftMessage3.giftId = giftItem.giftId;
            giftMessage3.toUser = toUser;
            giftMessage3.comboCount = giftItem.comboCount;
            giftMessage3.repeatEnd = giftItem.repeatEnd;
            giftMessage3.fanTicketCount = giftListData.fanTicketCount;
            giftMessage3.isLocalGift = true;
            giftMessage3.isLocalInsertMsg = true;
            giftMessage3.logId = giftListData.logId;
            // extra is copied only by this per-item builder; createGiftMessage leaves it unset.
            giftMessage3.extra = giftItem.extra;
            arrayList.add(giftMessage3);
        }
        return arrayList;
    }
}

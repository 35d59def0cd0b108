/*
 * Turns a list response of RoomInfo entries into FollowMessage objects and feeds each one to the
 * presenter's onMessage, marked as history rather than push. For each entry it either takes a
 * FollowMessage supplied by a Robust patch or copies the RoomInfo fields itself, converting the
 * nested image/text structs into ImageTextInfo objects. Fields that depend on the response as a
 * whole, the server time and the history flags, are set after either path, so patched and
 * unpatched messages get the same values there.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.chatroom.model.ImageTextInfo;
import com.bytedance.android.livesdk.chatroom.model.RoomInfo;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LuckyBoxResponseConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;

    LuckyBoxResponseConsumer(LuckyBoxPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20369).isSupported) {
            LuckyBoxPresenter luckyBoxPresenter = this.presenter;
            ListResponse listResponse = (ListResponse) obj;
            if (!PatchProxy.proxy(new Object[]{listResponse}, luckyBoxPresenter, LuckyBoxPresenter.quickRedirect, false, 20382).isSupported) {
                // An empty data list produces no messages and no calls to onMessage.
                Iterator it = listResponse.data.iterator();
                while (it.hasNext()) {
                    RoomInfo roomInfo = (RoomInfo) it.next();
                    // Patch hook for the RoomInfo-to-FollowMessage conversion; if it is supported,
                    // its result is used as is and all the field copying below is skipped.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], roomInfo, RoomInfo.quickRedirect, false, 19771);
                    FollowMessage followMessage;
                    if (result.isSupported) {
                        followMessage = (FollowMessage) result.result;
                    } else {
                        followMessage = new FollowMessage();
                        followMessage.boxId = roomInfo.id;
                        followMessage.boxType = roomInfo.type;
                        followMessage.title = roomInfo.title;
                        followMessage.content = roomInfo.content;
                        followMessage.sender = roomInfo.sender;
                        followMessage.amount = roomInfo.count;
                        followMessage.sendTime = roomInfo.startTime;
                        followMessage.endTime = roomInfo.endTime;
                        followMessage.finished = roomInfo.finished;
                        // Converts the image/text entries, unless a hot patch supplies the list
                        List imageTexts = roomInfo.imageTexts;
                        PatchProxyResult listResult = PatchProxy.proxy(new Object[]{imageTexts}, roomInfo, RoomInfo.quickRedirect, false, 19770);
                        List converted;
                        if (listResult.isSupported) {
                            converted = (List) listResult.result;
                        } else {
                            // A fresh list is created on this path, so imageTextInfos is an empty
                            // list rather than null when the entry has no image/text items.
                            converted = new ArrayList<>();
                            if (!Lists.isEmpty(imageTexts)) {
                                for (RoomInfo.ImageTextStruct struct : (List<RoomInfo.ImageTextStruct>) imageTexts) {
                                    ImageTextInfo info = new ImageTextInfo();
                                    info.image = struct.image;
                                    info.text = struct.text;
                                    converted.add(info);
                                }
                            }
                        }
                        followMessage.imageTextInfos = converted;
                        followMessage.iconUrl = roomInfo.iconUrl;
                        followMessage.schema = roomInfo.schema;
                        followMessage.extra = roomInfo.extra;
                        followMessage.priority = roomInfo.priority;
                        followMessage.duration = roomInfo.duration;
                        followMessage.roomId = roomInfo.roomId;
                        followMessage.userId = roomInfo.userId;
                        followMessage.status = roomInfo.status;
                        followMessage.style = roomInfo.style;
                        followMessage.backgroundUrl = roomInfo.backgroundUrl;
                        followMessage.version = roomInfo.version;
                    }
                    // Every message gets the response's server time: if extra.now is 5000, each
                    // message from this page gets timestamp 5000 regardless of its own sendTime or
                    // endTime.
                    followMessage.timestamp = listResponse.extra.now;
                    // Finished entries are flagged expired here; unfinished ones keep whatever
                    // expired value they were built with.
                    if (followMessage.finished) {
                        followMessage.expired = true;
                    }
                    // These flags tell onMessage that the message came from this history fetch and
                    // not from a push.
                    followMessage.fromHistory = true;
                    followMessage.fromPush = false;
                    luckyBoxPresenter.onMessage(followMessage);
                }
            }
        }
    }
}

/*
 * Presenter for the task entry view. Attaching registers it for two message types on the room's
 * message manager, and onMessage routes those messages to the view. An ImageMessage updates the
 * remaining count, may open a web dialog with task parameters added to its URL, and is reported as
 * an event. A StringPairMessage replaces the task page URL. Messages that arrive with no attached
 * view are dropped.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import android.text.TextUtils;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.message.model.ImageMessage;
import com.bytedance.android.livesdk.message.model.StringPairMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import org.json.JSONObject;

public final class OfficialTaskPresenter extends BasePresenter<IDouyinOfficialTaskView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void attachView(IDouyinOfficialTaskView view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36153).isSupported) {
            super.attachView(view);
            // Without a message manager the view still attaches but receives no pushed counts or
            // URLs.
            if (this.messageManager != null) {
                this.messageManager.addMessageListener(MessageType.DOUYIN_OFFICIAL_TASK_INFO.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.D_H5_MESSAGE.getIntType(), this);
            }
        }
    }

    @Override
    public final void onMessage(IMessage message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 36154).isSupported) {
            if (getView() != null && message != null) {
                if (message instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message;
                    // The count is applied before the dialog check, so it updates even when no
                    // dialog opens; the view ignores any count not below the one shown.
                    getView().updateTaskCount(imageMessage.leftTaskCount);
                    // An empty URL or a task id of 1 opens no dialog.
                    if (!TextUtils.isEmpty(imageMessage.url) && imageMessage.taskId != 1) {
                        // The message URL gets award_type, count, fallback_context and task_id
                        // appended before being shown.
                        UrlBuilder urlBuilder = new UrlBuilder(imageMessage.url);
                        urlBuilder.addParam("award_type", imageMessage.awardType);
                        urlBuilder.addParam("count", imageMessage.count);
                        urlBuilder.addParam("fallback_context", imageMessage.fallbackContext);
                        urlBuilder.addParam("task_id", imageMessage.taskId);
                        getView().showWebDialog(urlBuilder.build());
                    }
                    // The whole message is serialized with Gson, parsed again as JSON and reported
                    // under dtask_info. Any exception here is swallowed, so reporting does not
                    // interrupt message handling.
                    try {
                        JSONObject json = new JSONObject();
                        JsonUtils.putJson(json, "dtask_info", new JSONObject(GsonProvider.getGson().toJson(imageMessage)));
                        EventReporter.report("ttlive_dtask_info_receive", 1, json);
                    } catch (Exception unused) {
                    }
                } else if (message instanceof StringPairMessage) {
                    // The view ignores an empty url, so a blank message keeps the current task
                    // page.
                    getView().setTaskUrl(((StringPairMessage) message).url);
                }
            }
        }
    }
}

/*
 * Declares the host-side calls the live module makes for shopping access, stickers, publishing,
 * place dialogs, hashtags, ads, video files and grant prompts. Most calls take a Context or
 * Activity from the caller and report back through the nested callback interfaces rather than
 * through return values. The sticker calls act on a panel placed in a caller-supplied FrameLayout,
 * and the interface also has calls to query, hide and release that panel.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.model.publish.ImportCallback;
import com.bytedance.android.live.base.model.publish.LivePublishModel;
import com.bytedance.android.live.base.model.publish.PublishCallback;
import com.bytedance.android.livehostapi.business.tag.BusinessTag;
import com.bytedance.android.livehostapi.business.depend.StickerListener;
import com.bytedance.android.livesdkapi.callback.EventListener;
import com.bytedance.android.livesdkapi.callback.WebSocketListener;
import com.bytedance.android.livesdkapi.depend.model.Sticker;

import org.json.JSONObject;

public interface IHostBusiness extends LiveService, BusinessTag {

    void requestForShoppingAccess(Context context, String entrance);

    void resetPoiMemoryPoiDetailData();
    /**
     * The panel goes inside the given container, and hashTagSearchWord and StickerListener are
     * handed to the host with it.
     */
    void showStickerView(AppCompatActivity activity, FragmentManager fragmentManager, String hashTagSearchWord, FrameLayout container, StickerListener listener);
    boolean isShowStickerView();
    void hideStickerView();
    void releaseStickerView();
    /**
     * The only result this call reports is the single String passed to TaobaoCallback.onResult.
     */
    void openTaobaoApp(Context context, String taoCode, IHostBusiness.TaobaoCallback callback);
    void startLightPublishActivity(Context context, Intent intent, IHostBusiness.LightPublishCallback lightPublishCallback);
    void startLivePublishActivity(Context context, Intent intent, IHostBusiness.LivePublishCallback livePublishCallback);
    void addStickersWithModel(AppCompatActivity activity, Sticker stickerList, FrameLayout container, boolean needButton, boolean clickAddSticker);
    /**
     * The caller passes in a WebSocketListener and gets back an EventListener for the connection
     * opened to url.
     */
    EventListener connectWebsocket(Context context, String url, WebSocketListener webSocketListener);
    void openLiveCommonVerifyActivity(Context context, Intent intent);
    void showManagePoiDialog(Context context, boolean show, long poiId, DialogInterface.OnDismissListener dismissListener);
    void showPoiInfoDialogForAudience(Context context, String poiId, String poiName, String poiAddress);
    String getLivePoiId();
    String getLivePoiName();
    void setStickerMobHelper(StickerMobHelper stickerMobHelper);
    Dialog getHotSpotDialog(Activity activity, boolean hasHotspot, String source, String roomId, HotSpotListener listener);
    /**
     * The ad is passed as a JSON string together with its stream id and log extra. The boolean
     * return is the only outcome reported.
     */
    boolean tryOpenAdByOpenUrl(Context context, long streamId, String adJSONString, String logExtra);
    /**
     * Uses the same LivePublishModel as checkImportVideo. The two calls differ only in the type of
     * callback they take.
     */
    void publishVideo(Context context, LivePublishModel livePublishModel, PublishCallback publishCallback);
    void checkImportVideo(Context context, LivePublishModel livePublishModel, ImportCallback importCallback);
    /**
     * inputFilePathList gives the clips in order and outputPath gives the target file. This
     * interface does not fix what values the int return can take.
     */
    int concatVideo(String[] inputFilePathList, String outputPath);
    boolean videoIsPublishable();
    /**
     * Returns the DialogFragment so the caller keeps a handle on it, while HashTagCallback reports
     * what happens to the dialog.
     */
    DialogFragment showHashTagDialog(Activity activity, String hashTag, HashTagCallback hashTagCallback);

    /** Shows the host's hashtag list for the room (the bundle: its id as label, the current hashtag); the pick comes back on the callback. */
    void selectHashTag(Context context, com.bytedance.android.livehostapi.business.depend.message.MessageBundle bundle,
            com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback callback);
    /**
     * ExtraMarker is written fully qualified because it is not imported in this file.
     */
    Dialog showDialog(Context context, CharSequence title, CharSequence msg, CharSequence okButtonText, DialogInterface.OnClickListener okButtonListener, CharSequence cancelButtonText, DialogInterface.OnClickListener cancelButtonListener, com.bytedance.android.livehostapi.business.depend.ExtraMarker extraMarker);
    /**
     * Both the room id and the media id are passed as Strings, not numbers.
     */
    void openVideoDetailPage(String roomId, String mediaId);
    /**
     * The two grant prompts share GrantListener, so one listener type covers both.
     */
    void showVcdRelationshipGrant(FragmentActivity activity, String triggerType, String authCode, GrantListener listener);
    void showVcdContentGrant(FragmentActivity activity, String authCode, String source, GrantListener listener);

    /**
     * The publish outcome arrives as a raw JSONObject for the caller to read.
     */
    interface LivePublishCallback {
        void onPublished(JSONObject livePublishResult);
    }


    /**
     * The outcome is split into a numeric status, a message string and a data string.
     */
    interface LightPublishCallback {
        void onPublishResult(int statusCode, String statusMessage, String data);
    }

    interface TaobaoCallback {
        void onResult(String s);
    }

    /** Told when the host's hashtag dialog shows, hides and closes, and of the challenge the viewer opens from it. */
    interface HashTagCallback {
        void onShow();

        void onDismiss();

        /**
         * All three values, including coverType, arrive as longs.
         */
        void onChallengeSelected(long id, long anchorId, long coverType);

        void onHide();
    }

    interface HotSpotListener {
        void onClick();
    }

    /**
     * Having three methods lets a caller tell onRejected apart from onCancelled rather than
     * treating both as a plain failure.
     */
    interface GrantListener {
        void onGranted();

        void onRejected();

        void onCancelled();
    }
}

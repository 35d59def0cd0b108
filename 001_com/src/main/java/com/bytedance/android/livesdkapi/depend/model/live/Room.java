package com.bytedance.android.livesdkapi.depend.model.live;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.live.RoomStats;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A live room as the server describes one: its owner, title and cover, how it streams and where
 * to pull the stream, what its audience may do in it, and what it is linked with.
 * _Room_ProtoDecoder and Gson fill it.
 */
public class Room implements FeedItem.Item, com.bytedance.android.live.base.model.media.IPlayable {
    /** Status of a room that is on air. */
    public static final int STATUS_LIVING = 2;
    /** Status of a room whose stream has finished. */
    public static final int STATUS_FINISHED = 4;
    /** linkMap key of the link that marks a PK. */
    public static final String LINK_KEY_PK = "8";

    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("status")
    public int status;
    @SerializedName("owner_user_id")
    public long ownerUserId;
    @SerializedName("title")
    public String title;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("create_time")
    public long createTime;
    /** The server's time when the room was entered, in seconds. */
    public transient long nowTime;
    @SerializedName("cover")
    public ImageModel cover;
    @SerializedName("feed_room_label")
    public ImageModel feedRoomLabel;
    @SerializedName("stream_url")
    public StreamUrl streamUrl;
    @SerializedName("owner")
    public User owner;
    /** The room's stamps (a mini app is type 4), as the server gives them with the room. */
    @SerializedName("room_stamps")
    public List<ItemRef> roomStamps;
    @SerializedName("stats")
    public RoomStats stats;
    @SerializedName("room_auth")
    public RoomAuthStatus mRoomAuthStatus;
    @SerializedName("orientation")
    public int orientation;
    @SerializedName("room_layout")
    public int roomLayout;
    @SerializedName("live_type_normal")
    public boolean isLiveTypeNormal;
    @SerializedName("live_type_linkmic")
    public boolean isLiveTypeLinkMic;
    @SerializedName("live_type_audio")
    public boolean isLiveTypeAudio;
    @SerializedName("live_type_third_party")
    public boolean isThirdParty;
    @SerializedName("live_type_screenshot")
    public boolean isScreenshot;
    @SerializedName("live_type_sandbox")
    public boolean isSandbox;
    @SerializedName("live_type_official")
    public boolean isOfficial;
    @SerializedName("with_linkmic")
    public boolean isWithLinkMic;
    @SerializedName("linkmic_layout")
    public long linkMicLayout;
    @SerializedName("link_mic")
    public LinkMicInfo linkMicInfo;
    @SerializedName("linker_map")
    public Map<String, Long> linkMap;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("hashtag")
    public LiveHashTagInfo liveHashTagInfo;
    @SerializedName("hot_spot")
    public LiveHotSpotInfo liveHotSpotInfo;
    @SerializedName("official_channel")
    public OfficialChannelInfo officialChannelInfo;
    @SerializedName("official_room_info")
    public OfficialRoomInfo officialRoomInfo;
    @SerializedName("room_cart")
    public RoomCart roomCart;
    @SerializedName("nearby_tv_info")
    public LiveNearbyTVInfo tvInfo;
    @SerializedName("content_tag")
    public String contentTag;
    @SerializedName("guide_button")
    public ImageModel mGuideButton;
    @SerializedName("preview_copy")
    public String mPreviewCopy;
    @SerializedName("wait_copy")
    public String mWaitCopy;
    @SerializedName("red_envelope_number")
    public int redEnvelopeNumber;
    @SerializedName("room_labels")
    public List<ImageModel> labels;
    @SerializedName("koi_room")
    public boolean isKoiRoom;
    @SerializedName("star_room")
    public boolean isStar;
    @SerializedName("has_commerce_goods")
    public boolean hasCommerceGoods;
    @SerializedName("mic_room_field")
    public boolean hasMicRoomField;
    @SerializedName("is_douplus_promotion")
    public boolean isDouPlusPromotion;
    @SerializedName("is_d3_room")
    public boolean isD3Room;
    @SerializedName("gift_msg_style")
    public int giftMessageStyle;
    @SerializedName("anchor_tab_type")
    public int anchorTabType;
    @SerializedName("group_id")
    public long mGroupId;
    @SerializedName("stream_type")
    public int streamType;
    @SerializedName("log_pb")
    public String logPb;
    @SerializedName("request_id")
    public String requestId;
    /** Set on rooms that a recommend card opened; never sent. */
    public transient boolean isFromRecommendCard;
    /** The room's guests as a feed card's talk room window last loaded them; never sent. */
    public transient com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse cachedListPlayerInfoData;

    /** Fills what a parsed room leaves open: the id as text, and the owner's id from the owner. */
    public void init() {
        if (TextUtils.isEmpty(idStr) && id != 0) {
            idStr = String.valueOf(id);
        }
        if (ownerUserId == 0 && owner != null) {
            ownerUserId = owner.getId();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdStr() {
        return TextUtils.isEmpty(idStr) ? String.valueOf(id) : idStr;
    }

    /** A room's mix id is its id as text. */
    @Override
    public String getMixId() {
        return getIdStr();
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUserCount() {
        return userCount;
    }

    public ImageModel getCover() {
        return cover;
    }

    /** A room plays its stream; what shows before it plays is its cover. */
    @Override
    public com.bytedance.android.live.base.model.media.VideoModel getVideoModel() {
        return new com.bytedance.android.live.base.model.media.VideoModel(cover);
    }

    public ImageModel getFeedRoomLabel() {
        return feedRoomLabel;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    /** The owner's id, from the owner when the room carries one. */
    public long getOwnerUserId() {
        return owner != null ? owner.getId() : ownerUserId;
    }

    /** The anchor of the room: its owner. */
    public User author() {
        return owner;
    }

    public RoomStats getStats() {
        return stats;
    }

    public RoomAuthStatus getRoomAuthStatus() {
        return mRoomAuthStatus;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRoomLayout() {
        return roomLayout;
    }

    /** A media room lays its stream out as a media room (layout 1). */
    public boolean isMediaRoom() {
        return roomLayout == 1;
    }

    public LiveMode getStreamType() {
        return LiveMode.valueOf(streamType);
    }

    public void setStreamType(LiveMode mode) {
        this.streamType = mode == null ? 0 : mode.ordinal();
    }

    public boolean isLiveTypeAudio() {
        return isLiveTypeAudio;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public boolean isScreenshot() {
        return isScreenshot;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isWithLinkMic() {
        return isWithLinkMic;
    }

    public boolean isKoiRoom() {
        return isKoiRoom;
    }

    public boolean isStar() {
        return isStar;
    }

    public boolean hasCommerceGoods() {
        return hasCommerceGoods;
    }

    public boolean hasMicRoomField() {
        return hasMicRoomField;
    }

    public boolean isDouPlusPromotion() {
        return isDouPlusPromotion;
    }

    public boolean isD3Room() {
        return isD3Room;
    }

    /** Gifts may be sent unless the room's auth status turns them off. */
    public boolean allowGift() {
        return mRoomAuthStatus == null || mRoomAuthStatus.enableGift;
    }

    public LinkMicInfo getLinkMicInfo() {
        return linkMicInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public LiveHashTagInfo getLiveHashTagInfo() {
        return liveHashTagInfo;
    }

    public void setLiveHashTagInfo(LiveHashTagInfo liveHashTagInfo) {
        this.liveHashTagInfo = liveHashTagInfo;
    }

    /** The hashtag as JSON, for the host's hashtag dialog; null without one. */
    public String getLiveHashTagJsonStr() {
        return liveHashTagInfo == null ? null : new Gson().toJson(liveHashTagInfo);
    }

    public LiveHotSpotInfo getLiveHotSpotInfo() {
        return liveHotSpotInfo;
    }

    public void setLiveHotSpotInfo(LiveHotSpotInfo liveHotSpotInfo) {
        this.liveHotSpotInfo = liveHotSpotInfo;
    }

    public List<ImageModel> getLabels() {
        return labels;
    }

    public String getLog_pb() {
        return logPb;
    }

    public void setLog_pb(String logPb) {
        this.logPb = logPb;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public StreamUrl getStreamUrl() {
        return streamUrl;
    }

    /** The stream's super resolution settings, null when it has none. */
    public StreamUrlExtra.SrConfig getStreamSrConfig() {
        return getStreamUrlExtraSafely().getSrConfig();
    }

    /** The stream's extra settings, never null. */
    public StreamUrlExtra getStreamUrlExtraSafely() {
        if (streamUrl == null || streamUrl.extra == null) {
            return new StreamUrlExtra();
        }
        return streamUrl.extra;
    }

    /** The url to pull the stream from: the url of the default resolution, else the rtmp url. */
    public String buildPullUrl() {
        if (streamUrl == null) {
            return null;
        }
        if (streamUrl.flvPullUrl != null && !TextUtils.isEmpty(streamUrl.defaultResolution)) {
            String url = streamUrl.flvPullUrl.get(streamUrl.defaultResolution);
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return streamUrl.rtmpPullUrl;
    }

    /** The url to pull the stream in the quality named {@code qualityName}, else the default one. */
    public String buildPullUrl(String qualityName) {
        String resolution = streamUrl == null ? null : streamUrl.resolutionOf(qualityName);
        if (resolution != null && streamUrl.flvPullUrl != null && !TextUtils.isEmpty(streamUrl.flvPullUrl.get(resolution))) {
            return streamUrl.flvPullUrl.get(resolution);
        }
        return buildPullUrl();
    }

    /** The player parameters of the stream in the quality named {@code qualityName}, else the default ones. */
    public String getSdkParams(String qualityName) {
        String resolution = streamUrl == null ? null : streamUrl.resolutionOf(qualityName);
        if (resolution != null && streamUrl.pullSdkParams != null && streamUrl.pullSdkParams.get(resolution) != null) {
            return streamUrl.pullSdkParams.get(resolution);
        }
        return getSdkParams();
    }

    public boolean isPullUrlValid() {
        return !TextUtils.isEmpty(buildPullUrl());
    }

    /** The player parameters of the stream. */
    public String getSdkParams() {
        return streamUrl == null ? null : streamUrl.defaultPullSdkParams;
    }

    /** The multi-quality stream data that the player reads, or null. */
    public String getMultiStreamData() {
        if (streamUrl == null || streamUrl.liveCoreSDKData == null || streamUrl.liveCoreSDKData.pullData == null) {
            return null;
        }
        return streamUrl.liveCoreSDKData.pullData.streamData;
    }

    /** The sdk key of the default quality of the multi-quality stream, or null. */
    public String getMultiStreamDefaultQualitySdkKey() {
        if (streamUrl == null || streamUrl.liveCoreSDKData == null || streamUrl.liveCoreSDKData.pullData == null
                || streamUrl.liveCoreSDKData.pullData.options == null
                || streamUrl.liveCoreSDKData.pullData.options.defaultQuality == null) {
            return null;
        }
        return streamUrl.liveCoreSDKData.pullData.options.defaultQuality.sdkKey;
    }

    public boolean isMultiPullDataValid() {
        return !TextUtils.isEmpty(getMultiStreamData());
    }
}

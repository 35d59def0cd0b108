/*
 * Shows a search result's room as a cover card whose layout is picked by the LIVE_COVER_STYLE_OPT
 * setting. The constructor inflates the layout into this FrameLayout and caches its child views in
 * fields. bindRoom reads the setting on each call, toggles those views for the chosen style, and
 * then fills in the title, hashtag and viewer count. It records the style it applied, and getStyle
 * hands that back to callers. Like the other methods, both the constructor and bindRoom first
 * offer the call to PatchProxy and return early when it reports the call as supported.
 */
package com.bytedance.android.live.search.impl.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.utils.TextFormatter;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveSearchCoverOptView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HSImageView avatarView;
    private HSImageView auxImage;
    private HSImageView coverImage;
    private ViewGroup containerView;
    private TextView cityView;
    private HSImageView tagImage;
    private TextView nicknameView;
    private ViewGroup ownerInfoView;
    private TextView statsView;
    /**
     * Last style applied by bindRoom: 0, 1 or 2. A setting value outside those leaves it unchanged
     * while the card is still shown.
     */
    private int style;
    private TextView titleView;

    public LiveSearchCoverOptView(Context context) {
        this(context, null);
    }

    public LiveSearchCoverOptView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveSearchCoverOptView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 15003).isSupported) {
            return;
        }
        // Every view field below is looked up once here, and bindRoom assumes all of them are set.
        inflate(getContext(), 2131693284, this);
        this.coverImage = (HSImageView) findViewById(2131170836);
        this.tagImage = (HSImageView) findViewById(2131170766);
        this.auxImage = (HSImageView) findViewById(2131170767);
        this.nicknameView = (TextView) findViewById(2131170835);
        this.avatarView = (HSImageView) findViewById(2131170740);
        this.ownerInfoView = (ViewGroup) findViewById(2131170742);
        this.cityView = (TextView) findViewById(2131170829);
        this.statsView = (TextView) findViewById(2131170739);
        this.containerView = (ViewGroup) findViewById(2131170771);
        this.titleView = (TextView) findViewById(2131170904);
    }

    public final void bindRoom(Room room) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        String city = null;
        if (PatchProxy.proxy(new Object[]{room}, this, redirect, false, 15002).isSupported) {
            return;
        }
        // With style 0 the whole card is hidden and the method returns before title or count are
        // touched, so they keep whatever an earlier bind set.
        if (LiveSettingKeys.LIVE_COVER_STYLE_OPT.getValue().intValue() == 0) {
            this.style = 0;
            UIUtils.setViewVisibility(this.containerView, View.GONE);
            return;
        }
        UIUtils.setViewVisibility(this.containerView, View.VISIBLE);
        // The plain cover image stays hidden in every non-zero style, including setting values not
        // handled by the branches below.
        UIUtils.setViewVisibility(this.coverImage, View.GONE);
        User owner = room.getOwner();
        String title = room.getTitle();
        // Style 1 shows the owner's avatar and nickname, or hides that row when the room has no
        // owner. The tag and aux images both end up hidden.
        if (LiveSettingKeys.LIVE_COVER_STYLE_OPT.getValue().intValue() == 1) {
            this.style = 1;
            UIUtils.setViewVisibility(this.tagImage, View.VISIBLE);
            UIUtils.setViewVisibility(this.auxImage, View.GONE);
            UIUtils.setViewVisibility(this.ownerInfoView, View.VISIBLE);
            UIUtils.setViewVisibility(this.cityView, View.GONE);
            if (owner != null) {
                ImageLoader.load(this.avatarView, owner.getAvatarThumb());
                this.nicknameView.setText(owner.getNickName());
            } else {
                UIUtils.setViewVisibility(this.ownerInfoView, View.GONE);
            }
            UIUtils.setViewVisibility(this.tagImage, View.GONE);
            // An empty title is replaced by a string resource, so style 1 always shows some title
            // text.
            if (TextUtils.isEmpty(title)) {
                title = getContext().getString(2131571127);
            }
        } else if (LiveSettingKeys.LIVE_COVER_STYLE_OPT.getValue().intValue() == 2) {
            // Style 2 drops the owner row and shows the owner's city only when it is non-empty.
            // The tag and aux images end up hidden here as well.
            this.style = 2;
            UIUtils.setViewVisibility(this.tagImage, View.GONE);
            UIUtils.setViewVisibility(this.auxImage, View.VISIBLE);
            UIUtils.setViewVisibility(this.ownerInfoView, View.GONE);
            UIUtils.setViewVisibility(this.cityView, View.VISIBLE);
            UIUtils.setViewVisibility(this.auxImage, View.GONE);
            if (owner != null) {
                city = owner.getCity();
            }
            if (StringUtils.isEmpty(city)) {
                this.cityView.setVisibility(View.GONE);
            } else {
                this.cityView.setVisibility(View.VISIBLE);
                this.cityView.setText(city);
            }
            // The owner's nickname fills an empty title only if an owner exists; otherwise the
            // title stays empty or null.
            if (TextUtils.isEmpty(title) && owner != null) {
                title = owner.getNickName();
            }
        }
        LiveHashTagInfo liveHashTagInfo = room.getLiveHashTagInfo();
        // A hashtag object takes precedence over the room's contentTag, even when its tagName is
        // empty, in which case no tag is shown.
        String tag = liveHashTagInfo != null ? liveHashTagInfo.tagName : room.contentTag;
        String displayTitle = title;
        if (!TextUtils.isEmpty(tag)) {
            // A title of "Chat" with tag "Music" becomes "Chat#Music".
            displayTitle = TextFormatter.format("%s#%s", title, tag);
        }
        this.titleView.setText(displayTitle);
        // The compact count normally comes from the room's user count. Official or media rooms
        // that carry stats use stats.getTotalUser() instead.
        String formatCompactUnits = CountFormatter.formatCompactUnits(room.getUserCount());
        if (room.isOfficial() || room.isMediaRoom()) {
            if (room.getStats() != null) {
                formatCompactUnits = CountFormatter.formatCompactUnits(room.getStats().getTotalUser());
            }
        }
        this.statsView.setText(formatCompactUnits);
    }

    public int getStyle() {
        return this.style;
    }
}

package com.bytedance.android.livesdk.chatroom.textmessage;

import android.content.Context;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * Base for text messages that are shown without a user.
 */
public abstract class BaseTextMessage<T extends BaseMessage> extends BaseTextMessage2<T> {

    /**
     * Always passes 1 as the second base-constructor argument. Subclasses showing a user pass a
     * scene instead.
     */
    public BaseTextMessage(T t) {
        super(t, 1);
    }

    public abstract ImageModel initBadgeType();

    /**
     * Final, so no subclass of this type can show a user. getUser and getBadge return null to
     * match.
     */
    @Override
    public final boolean showsUser() {
        return false;
    }

    @Override
    public User getUser() {
        return null;
    }

    public ImageModel getBadge() {
        return null;
    }

    /**
     * Resolve the background color.
     *
     * @return background color
     */
    public abstract int resolveBackgroundColor();

    /**
     * Get the background color.
     *
     * @return background color (#RRGGBB)
     */
    @Override
    public String getBackgroundColor() {
        // Fixed value. resolveBackgroundColor is never consulted here.
        return "#ff4e33";
    }

    /**
     * Whether the text message is clickable or not.
     *
     * @return clickable or not
     */
    public abstract boolean isClickable();

    public ImageModel getExtraIcon() {
        return null;
    }

    public void onRoomClick(Context context, Room room) {

    }

}

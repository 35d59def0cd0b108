package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.bytedance.android.livesdk.R;

/**
 * The buttons a room toolbar can show. Each one is inflated from its layout, shows its default icon,
 * and takes the unfolded background when it sits in the folded toolbar row. The enum name is the
 * button's id in toolbar settings (see fromName).
 */
public enum ToolbarButton {
    AIRDROP_GIFT,
    ANCHOR_BACKTRACK,
    AUDIO_COMMENT,
    AUDIO_TOGGLE,
    BARRAGE,
    BEAUTY,
    BGM,
    BROADCAST_EFFECT,
    BROADCAST_GIFT,
    BROADCAST_PAUSE,
    BROADCAST_TASK,
    CLOSE_ROOM,
    COMMENT,
    COMMERCE,
    COMMERCE_MORE,
    COMMERCE_MORE_CART,
    DECORATION,
    DOUYIN_GAME,
    DOU_PLUS_PROMOTE,
    DRAW_AND_GUESS,
    FAST_GIFT,
    GAME_EXIT,
    GESTURE_MAGIC,
    HASH_TAG,
    INCOME_MORE(R.layout.ttlive_toolbar_income_more_button, R.drawable.ttlive_income_more_icon, R.drawable.ttlive_toolbar_button_unfolded),
    INTERACTION(R.layout.ttlive_toolbar_interact_button, R.drawable.ttlive_interact_icon, R.drawable.ttlive_toolbar_button_unfolded),
    INTERACTION_AUDIENCE,
    INTERACTION_MORE,
    INTERACTION_ROOM,
    INTERACT_GAME_EXIT,
    KTV,
    LOTTERY,
    MANAGE,
    MESSAGE_PUSH,
    MINI_APP,
    MORE(R.layout.ttlive_toolbar_more_button, R.drawable.ttlive_toolbar_more_icon, R.drawable.ttlive_toolbar_button_unfolded),
    PK,
    POI,
    PROMOTION_VIDEO,
    PUSH_URL,
    QUESTION_AND_ANSWER,
    RECHARGE_GUIDE,
    RECORD(R.layout.ttlive_toolbar_record_button, R.drawable.ttlive_toolbar_button_icon, R.drawable.ttlive_toolbar_button_unfolded),
    RECORD_LANDSCAPE,
    REVERSE_CAMERA,
    REVERSE_MIRROR,
    SHARE,
    SOUND_EFFECT,
    STICKER,
    TRANSFORM_WIDGET,
    TURNTABLE(R.layout.ttlive_toolbar_turntable_button, R.drawable.ttlive_toolbar_turntable_icon, R.drawable.ttlive_toolbar_button_unfolded),
    USER_FIRST_RECHARGE(R.layout.ttlive_toolbar_first_recharge_button, R.drawable.ttlive_toolbar_first_recharge_icon, R.drawable.ttlive_toolbar_button_unfolded),
    VEHICLE,
    VOTE;

    public final int defaultIcon;
    public final int drawableUnfolded;
    private final int layoutId;

    ToolbarButton() {
        this(R.layout.ttlive_toolbar_button, R.drawable.ttlive_toolbar_button_icon, R.drawable.ttlive_toolbar_button_unfolded);
    }

    ToolbarButton(int layoutId, int defaultIcon, int drawableUnfolded) {
        this.layoutId = layoutId;
        this.defaultIcon = defaultIcon;
        this.drawableUnfolded = drawableUnfolded;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getDrawableUnfolded() {
        return drawableUnfolded;
    }

    /** This button as a toolbar entry, to add to or remove from a toolbar. */
    public ToolbarItem extended() {
        return ToolbarItem.fromButton(this);
    }

    /** The button whose id is the given name, or null when no button has it. */
    public static ToolbarButton fromName(String name) {
        if (name == null) {
            return null;
        }
        for (ToolbarButton button : values()) {
            if (button.name().equals(name)) {
                return button;
            }
        }
        return null;
    }
}

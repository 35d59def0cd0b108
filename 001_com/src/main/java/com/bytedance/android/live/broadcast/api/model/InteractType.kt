package com.bytedance.android.live.broadcast.api.model

/**
 * The kinds of the room's interaction entries: an [InteractItem]'s `interactId` is one of these
 * values (the toolbar picks each entry's behaviour by it). No file gives the server's numbers; they
 * are numbered here in one order, and the local server's entries use them.
 */
enum class InteractType(val value: Long) {
    Comment(1),
    DrawSth(2),
    GiftVote(3),
    KTV(4),
    Lottery(5),
    Blinked(6),
    EffectGame(7),
    WMiniGame(8),
    DynamicItem(9),
    WGameX(10),
    LinkMicEmojiItem(11);
}

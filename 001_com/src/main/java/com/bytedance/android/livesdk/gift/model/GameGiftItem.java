package com.bytedance.android.livesdk.gift.model;

/**
 * A game gift of the gift list; no caller reads its fields.
 */
public class GameGiftItem {
}

package com.bytedance.android.livesdk.gift.freecell.model;

/**
 * A free cell of the gift list; no caller reads its fields.
 */
public class FreeCellItem {
}

package com.bytedance.android.livesdk.gift.freecell.model;

/**
 * A free cell model that the registry names; no caller reads its fields.
 */
public class FreeCellInfo {
}

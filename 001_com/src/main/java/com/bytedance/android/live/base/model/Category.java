package com.bytedance.android.live.base.model;

/**
 * A live category (CateCell.categories). No file reads or names its fields.
 */
public class Category {
}

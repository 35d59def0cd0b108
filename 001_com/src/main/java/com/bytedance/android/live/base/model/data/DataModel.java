package com.bytedance.android.live.base.model.data;

/** The live data the start-live screen fetches for the anchor; no file reads its fields. */
public class DataModel {
}

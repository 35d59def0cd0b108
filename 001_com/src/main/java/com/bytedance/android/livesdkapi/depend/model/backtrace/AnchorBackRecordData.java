package com.bytedance.android.livesdkapi.depend.model.backtrace;

/**
 * The data of an anchor's back record. No file reads or names its fields.
 */
public class AnchorBackRecordData {
}

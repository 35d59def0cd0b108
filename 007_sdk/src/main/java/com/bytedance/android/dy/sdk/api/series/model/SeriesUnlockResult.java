/*
 * Unlock outcome: the unlocked sequence numbers (null unless set), an all-unlocked flag, and an
 * error code and message.
 */
package com.bytedance.android.dy.sdk.api.series.model;

import java.util.ArrayList;

public class SeriesUnlockResult {
    public ArrayList<Integer> unlockSeqList = null;
    public boolean isUnlockAll = false;
    public int errorCode;
    public String errorMsg;
}

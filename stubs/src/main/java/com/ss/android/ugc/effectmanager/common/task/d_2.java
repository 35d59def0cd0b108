// Stands in for the effect SDK's request error (com.ss.android.ugc.effectmanager), which no registry
// serves: why fetching from the effect server failed.
package com.ss.android.ugc.effectmanager.common.task;

public class d_2 {
    public final int errorCode;
    public final String errorMessage;
    public final Exception exception;

    public d_2(int errorCode, String errorMessage, Exception exception) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.exception = exception;
    }
}

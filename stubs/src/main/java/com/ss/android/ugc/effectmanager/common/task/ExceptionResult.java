// Stands in for the effect SDK's error of a task (com.ss.android.ugc.effectmanager), which no registry
// serves: the request error (d_2) under the name the panels' downloader reads.
package com.ss.android.ugc.effectmanager.common.task;

public class ExceptionResult extends d_2 {
    public ExceptionResult(int errorCode, String errorMessage, Exception exception) {
        super(errorCode, errorMessage, exception);
    }

    public static ExceptionResult of(d_2 error) {
        return error instanceof ExceptionResult ? (ExceptionResult) error
                : new ExceptionResult(error.errorCode, error.errorMessage, error.exception);
    }
}

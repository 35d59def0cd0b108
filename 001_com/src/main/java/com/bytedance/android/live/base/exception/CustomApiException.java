package com.bytedance.android.live.base.exception;

/**
 * A failed server answer whose notice to the user may be held back (blockNotice);
 * {@link ApiException2} is the one the network layer makes.
 */
public abstract class CustomApiException extends ApiException {
    protected CustomApiException(int errorCode) {
        super(errorCode);
    }

    public abstract boolean isBlockNotice();

    public abstract CustomApiException setBlockNotice(boolean blockNotice);
}

package com.bytedance.android.livesdk.feed;

/** The timing of one cover's load: started when made, then finished, a preview shown, failed. */
public final class ImageLoadRecord {
    public final long startTime = System.currentTimeMillis();
    public long finishTime;
    public boolean intermediate;
    public boolean failed;

    /** The first finish counts. */
    public void recordFinish() {
        if (finishTime == 0) {
            finishTime = System.currentTimeMillis();
        }
    }

    public void recordIntermediate() {
        intermediate = true;
    }

    public void recordFailure() {
        failed = true;
    }

    /** Milliseconds from the start to the finish, -1 while not finished. */
    public long getDuration() {
        return finishTime == 0 ? -1 : finishTime - startTime;
    }
}

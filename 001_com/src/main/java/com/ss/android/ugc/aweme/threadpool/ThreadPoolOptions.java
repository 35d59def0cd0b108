/*
 * Carries a pool's kind and thread count from the builder to ExecutorWrapper.createExecutor, which
 * reads threadCount straight off these package-private fields and passes it to
 * Executors.newFixedThreadPool.
 */
package com.ss.android.ugc.aweme.threadpool;

/** What pool to make: its kind and its number of threads. */
public final class ThreadPoolOptions {
    final ThreadPoolType type;
    final int threadCount;

    private ThreadPoolOptions(ThreadPoolType type, int threadCount) {
        this.type = type;
        this.threadCount = threadCount;
    }

    public static Builder newBuilder(ThreadPoolType type) {
        return new Builder(type);
    }

    public static final class Builder {
        private final ThreadPoolType type;
        /**
         * A builder that is never given a count yields a one-thread pool; nothing checks the
         * value, so 0 or less makes newFixedThreadPool throw IllegalArgumentException.
         */
        private int threadCount = 1;

        Builder(ThreadPoolType type) {
            this.type = type;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /**
         * Same as setThreadCount, so whichever of the three setters runs last wins.
         */
        public Builder setCoreSize(int coreSize) {
            return setThreadCount(coreSize);
        }

        public Builder threadCount(int threadCount) {
            return setThreadCount(threadCount);
        }

        public ThreadPoolOptions build() {
            return new ThreadPoolOptions(type, threadCount);
        }
    }
}

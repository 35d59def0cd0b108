/*
 * Holds the C2 card Activity settings passed to openC2CardActivity; Builder collects them and
 * build copies both values into a new instance.
 */
package com.bytedance.android.dy.sdk.api.c2card;

public class C2CardActivityConfig {

    public String backgroundColor;
    /**
     * Integer.MAX_VALUE is the default both here and in Builder, so leaving setMaxCount uncalled
     * keeps the largest int.
     */
    public int maxCount = Integer.MAX_VALUE;

    public static class Builder {

        private String backgroundColor;
        private int maxCount = Integer.MAX_VALUE;

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * 页面背景色 colorString
         */
        public Builder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        public C2CardActivityConfig build() {
            return new C2CardActivityConfig(this);
        }
    }

    /**
     * Private, so outside code obtains instances only from Builder.build, though the fields stay
     * public and writable afterwards.
     */
    private C2CardActivityConfig() {
    }

    private C2CardActivityConfig(Builder builder) {
        this.maxCount = builder.maxCount;
        this.backgroundColor = builder.backgroundColor;
    }

}

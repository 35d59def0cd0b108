/*
 * Holds settings for a C2 card layout embedded through createC2CardLayout. Builder gathers a
 * bottom offset, a maximum count, a background colour and a click listener. build copies all four
 * into a new instance through the private constructor.
 */
package com.bytedance.android.dy.sdk.api.c2card;

public class C2CardLayoutConfig {
    /**
     * 自适应底部距离-1
     */
    public static final int AUTO_FIT_BOTTOM_OFFSET = -1;
    /**
     * Filled from Builder, whose default is AUTO_FIT_BOTTOM_OFFSET, so passing -1 explicitly
     * stores the same value as never calling bottomOffset.
     */
    private int bottomOffset;
    public int maxCount;
    public String backgroundColor;
    private C2CardClickListener clickListener;

    public static class Builder {
        private int bottomOffset = AUTO_FIT_BOTTOM_OFFSET;
        /**
         * Same Integer.MAX_VALUE default as C2CardActivityConfig, so an unset count is the largest
         * int.
         */
        private int maxCount = Integer.MAX_VALUE;
        private String backgroundColor;
        /**
         * Stored as given; it stays null when setCardClickListener is never called.
         */
        private C2CardClickListener clickListener;

        public Builder bottomOffset(int bottomOffset) {
            this.bottomOffset = bottomOffset;
            return this;
        }

        public Builder setMaxCount(int count) {
            this.maxCount = count;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setCardClickListener(C2CardClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public C2CardLayoutConfig build() {
            return new C2CardLayoutConfig(this);
        }
    }


    private C2CardLayoutConfig() {
    }

    private C2CardLayoutConfig(Builder builder) {
        this.bottomOffset = builder.bottomOffset;
        this.maxCount = builder.maxCount;
        this.backgroundColor = builder.backgroundColor;
        this.clickListener = builder.clickListener;
    }
}

/*
 * Holds five optional strings and an enabled flag, filled in through a fluent Builder. Each
 * Builder setter stores one value and returns the same builder, so calls can be chained in any
 * order. build() copies the builder's current fields into a new Config2 without checking them.
 * Strings never set stay null, and enabled is false unless it was set.
 */
package com.lanrotec.wgame;

public final class Config2 {

    public static final class Builder {

        private boolean enabled;

        private String name;
        private String description;
        private String category;
        private String source;
        private String target;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call creates a separate Config2, so the builder can be reused. Setters called after
         * build() do not change configs that were already built.
         */
        public Config2 build() throws IllegalArgumentException {
            Config2 config2 = new Config2();
            config2.name = this.name;

            config2.description = this.description;
            config2.category = this.category;
            config2.source = this.source;
            config2.target = this.target;
            config2.enabled = this.enabled;

            return config2;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }
    }

    /**
     * The fields are public and mutable, so code can change a built config directly.
     */
    public String name;
    public String description;
    public String category;
    public String source;
    public String target;
    public boolean enabled;

}

package com.bytedance.android.livesdk.feed.services;

/** The feed's providers of shared values: a provider puts the value it makes into the builder it is handed. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    /** Makes one shared value (the feed's Gson: {@code feed.network.GsonProvider}). */
    public interface ImageWrapper<T> {
        Builder<T> apply(Builder<T> valueBuilder);

        /** Holds the value that a provider made. */
        final class Builder<T> {
            private T value;

            public Builder<T> setValue(T value) {
                this.value = value;
                return this;
            }

            public Builder<T> build() {
                return this;
            }

            public T getValue() {
                return value;
            }
        }
    }

    /** The value that the provider makes. */
    public static <T> T provide(ImageWrapper<T> provider) {
        return provider.apply(new ImageWrapper.Builder<T>()).getValue();
    }
}

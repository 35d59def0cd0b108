/*
 * Hand-built dependency-injection component for the gift feature. create() fills a Builder with a
 * default instance of each module, the constructor copies those modules into fields, and each
 * inject method writes provider factories built from them straight into fields of the target
 * object. Modules are shared across methods: the doodle module feeds both the business view map
 * and the message registry, the fast-gift module feeds both the service and the widget, and the
 * guide module backs two service factories. The gift-config provider is built once at
 * construction, while the other factories are created anew on each inject call.
 */
package com.bytedance.android.brick.gift;

import com.bytedance.android.livesdk.gift.banner.di.BannerDecorator;
import com.bytedance.android.livesdk.gift.banner.di.BannerDecoratorProvider;
import com.bytedance.android.livesdk.gift.banner.di.BannerGiftModule;
import com.bytedance.android.livesdk.gift.banner.di.BannerProviderFactory;
import com.bytedance.android.livesdk.gift.doodle.di.DoodleGiftModule;
import com.bytedance.android.livesdk.gift.doodle.di.DoodleMessageProvider;
import com.bytedance.android.livesdk.gift.doodle.di.DoodleProviderFactory;
import com.bytedance.android.livesdk.gift.common.di.GiftFactoryModule;
import com.bytedance.android.livesdk.gift.common.di.GiftProviderFactory;
import com.bytedance.android.livesdk.gift.effect.di.EffectGiftModule;
import com.bytedance.android.livesdk.gift.effect.di.EffectProviderFactory;
import com.bytedance.android.livesdk.gift.fastgift.di.FastGiftModule;
import com.bytedance.android.livesdk.gift.fastgift.di.FastGiftProviderFactory;
import com.bytedance.android.livesdk.gift.fastgift.di.FastGiftWidgetFactory;
import com.bytedance.android.livesdk.gift.guide.di.GuideDialogProviderFactory;
import com.bytedance.android.livesdk.gift.guide.di.GuideModule;
import com.bytedance.android.livesdk.gift.guide.di.GuidePresenterProviderFactory;
import com.bytedance.android.livesdk.gift.config.di.GiftConfigFactory;
import com.bytedance.android.livesdk.gift.config.di.GiftConfigSource;
import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessController;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftConfig;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdk.gift.platform.core.GiftWidget;
import com.bytedance.android.livesdk.gift.platform.core.message.GiftMessageRegistry;
import com.bytedance.android.livesdk.gift.redpacket.di.RedPacketGiftModule;
import com.bytedance.android.livesdk.gift.redpacket.di.RedPacketProviderFactory;
import com.bytedance.android.livesdk.message.model.GiftComposeMessage;

import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class GiftComponent implements GiftComponent2 {
    private RedPacketGiftModule redPacketFactory;

    private DoodleGiftModule doodleFactory;

    private GiftFactoryModule giftFactory;

    private BannerGiftModule bannerFactory;

    private BannerDecorator bannerDecorator;

    private EffectGiftModule effectFactory;

    /**
     * This is the only provider held as a field; initialize builds it from the builder's
     * GiftConfigSource, and the source itself is not kept.
     */
    private Provider<GiftConfig> giftConfigProvider;

    private FastGiftModule fastGiftFactory;

    private GuideModule guideFactory;

    private GiftComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * The new Builder starts with every field null, so each check below is taken and the component
     * gets all nine default modules.
     */
    public static GiftComponent2 create() {
        Builder builder = new Builder();
        if (builder.redPacketFactory == null) {
            builder.redPacketFactory = new RedPacketGiftModule();
        }
        if (builder.doodleFactory == null) {
            builder.doodleFactory = new DoodleGiftModule();
        }
        if (builder.giftFactory == null) {
            builder.giftFactory = new GiftFactoryModule();
        }
        if (builder.bannerFactory == null) {
            builder.bannerFactory = new BannerGiftModule();
        }
        if (builder.bannerDecorator == null) {
            builder.bannerDecorator = new BannerDecorator();
        }
        if (builder.effectFactory == null) {
            builder.effectFactory = new EffectGiftModule();
        }
        if (builder.giftConfigSource == null) {
            builder.giftConfigSource = new GiftConfigSource();
        }
        if (builder.fastGiftFactory == null) {
            builder.fastGiftFactory = new FastGiftModule();
        }
        if (builder.guideFactory == null) {
            builder.guideFactory = new GuideModule();
        }
        return new GiftComponent(builder);
    }


    /**
     * Modules are copied by reference, so the component keeps the very instances the builder held.
     */
    private void initialize(final Builder builder) {
        this.redPacketFactory = builder.redPacketFactory;
        this.doodleFactory = builder.doodleFactory;
        this.giftFactory = builder.giftFactory;
        this.bannerFactory = builder.bannerFactory;
        this.bannerDecorator = builder.bannerDecorator;
        this.effectFactory = builder.effectFactory;
        // The config source is consumed here through GiftConfigFactory.create, and later
        // injections read this field rather than the builder.
        this.giftConfigProvider = dagger.internal.a.a(GiftConfigFactory.create(builder.giftConfigSource));
        this.fastGiftFactory = builder.fastGiftFactory;
        this.guideFactory = builder.guideFactory;
    }


    @Override
    public void injectGiftBusiness(GiftBusinessController instance) {
        // The size hint 6 matches the six entries below, and the integer keys are used as given
        // (for example, 13 maps to the GiftFactoryModule provider and 3 to the banner provider). A
        // new map and new factories are built on every call.
        Map map = MapBuilder.newMapBuilder(6)
                .put(5, RedPacketProviderFactory.create(redPacketFactory))
                .put(10, DoodleProviderFactory.create(doodleFactory))
                .put(13, GiftProviderFactory.create(giftFactory))
                .put(3, BannerProviderFactory.create(bannerFactory))
                .put(9, BannerDecoratorProvider.create(bannerDecorator))
                .put(12, EffectProviderFactory.create(effectFactory))
                .build();
        // The map is raw-typed, so no generic check applies to what the controller receives.
        instance.viewFactoryMap = map;
    }

    @Override
    public void injectGiftService(GiftService instance) {
        // get() is called on each injection, so the service takes whatever the stored provider
        // hands out at that moment.
        instance.mGiftConfigFactory = giftConfigProvider.get();
        // This is an immutable single-entry map keyed "fast_gift", so any later put on it throws
        // UnsupportedOperationException.
        instance.mViewFactoryMap = Collections.singletonMap(
                "fast_gift", FastGiftProviderFactory.create(fastGiftFactory));
        // Both guide factories come from the same GuideModule instance.
        instance.mGuideDialogFactory = GuideDialogProviderFactory.create(guideFactory);
        instance.mGuidePresenterFactory = GuidePresenterProviderFactory.create(guideFactory);
    }

    @Override
    public void injectGiftWidget(GiftWidget instance) {
        // This uses the same FastGiftModule as the service's "fast_gift" entry.
        instance.fastGiftViewFactory = FastGiftWidgetFactory.create(fastGiftFactory);
    }

    @Override
    public void injectGiftBridge(GiftMessageRegistry instance) {
        // The map is keyed only by the GiftComposeMessage class, so looking up any other message
        // class returns null.
        instance.messageFactoryMap = Collections.singletonMap(
                GiftComposeMessage.class, DoodleMessageProvider.create(doodleFactory));
    }

    /**
     * Plain holder of module instances; its private constructor leaves create() as the way to
     * obtain one.
     */
    public static final class Builder {
        public RedPacketGiftModule redPacketFactory;

        public DoodleGiftModule doodleFactory;

        public GiftFactoryModule giftFactory;

        public BannerGiftModule bannerFactory;

        public BannerDecorator bannerDecorator;

        public EffectGiftModule effectFactory;

        public GiftConfigSource giftConfigSource;

        public FastGiftModule fastGiftFactory;

        public GuideModule guideFactory;

        private Builder() {
        }
    }
}

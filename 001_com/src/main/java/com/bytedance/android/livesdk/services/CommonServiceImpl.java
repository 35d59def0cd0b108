package com.bytedance.android.livesdk.services;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

/**
 * The chat list's colours (AppDependenciesImpl.getCommonService()): names in the chat name colour,
 * texts in the chat text colour, on the chat bubble's background, the same in every scene.
 * The host registers it through ServiceLocator.register with its Provider.
 */
public class CommonServiceImpl implements CommonService {
    @Override
    public int getPrimaryColorRes(MessageScene scene) {
        return getNameColorRes(scene);
    }

    @Override
    public int getSecondaryColorRes(MessageScene scene) {
        return getTextColorRes(scene);
    }

    @Override
    public int getTextColorRes(MessageScene scene) {
        return R.color.ttlive_chat_system_text;
    }

    @Override
    public int getNameColorRes(MessageScene scene) {
        return R.color.ttlive_chat_name_text;
    }

    @Override
    public int getBackgroundColorRes(MessageScene scene) {
        return R.color.ttlive_chat_text_background;
    }

    /** Binds one CommonServiceImpl, kept for every later lookup. */
    public static final class Provider implements ServiceRegistry.ServiceProvider<CommonService> {
        @Override
        public ServiceProviderConfig<CommonService> apply(ServiceProviderConfig<CommonService> config) {
            return config.bind(new CommonServiceImpl()).asSingleton();
        }
    }
}

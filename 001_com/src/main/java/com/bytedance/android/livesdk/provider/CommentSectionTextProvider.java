/*
 * Maps a message scene to string resource ids for the comment section's title and hint, and
 * registers that mapping with the ServiceRegistry through its nested factory. The anchor scene
 * gets its own ids. The audience scene and every other value share the audience ids.
 */
package com.bytedance.android.livesdk.provider;

import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdkapi.depend.live.CommentSectionTextSource;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommentSectionTextProvider implements CommentSectionTextSource {

    @Override
    public final int getCommentSectionTitle(MessageScene scene) {
        // Comparing with == on the constant first keeps a null scene from throwing; null falls
        // through to the audience id.
        if (MessageScene.ANCHOR_COMMENT_SECTION == scene) {
            return 2131626275;
        } else if (MessageScene.AUDIENCE_COMMENT_SECTION == scene) {
            return 2131626790;
        }
        return 2131626790;
    }

    @Override
    public final int getCommentSectionHint(MessageScene scene) {
        if (MessageScene.ANCHOR_COMMENT_SECTION == scene) {
            return 2131626274;
        } else if (MessageScene.AUDIENCE_COMMENT_SECTION == scene) {
            return 2131626791;
        }
        return 2131626791;
    }

    /**
     * Each provide call binds a new provider into the config. That is harmless because the
     * provider holds no state.
     */
    public static final class CommentSectionTextFactory implements ServiceRegistry.ServiceProvider<CommentSectionTextSource> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final ServiceRegistry.ServiceProvider.ServiceProviderConfig<CommentSectionTextSource> provide(ServiceRegistry.ServiceProvider.ServiceProviderConfig<CommentSectionTextSource> b) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{b}, this, patchRedirect, false, 38431);
            if (proxy.isSupported) {
                return (ServiceRegistry.ServiceProvider.ServiceProviderConfig<CommentSectionTextSource>) proxy.result;
            }
            return b.bind(new CommentSectionTextProvider()).build();
        }
    }

}

package com.bytedance.android.livesdkapi.depend.live;

/**
 * The colours of a room's comment section by scene, as colour resource ids: its title's and its
 * hint's (ServiceRegistry answers it with CommentSectionTextProvider).
 */
public interface CommentSectionTextSource {
    int getCommentSectionTitle(MessageScene scene);

    int getCommentSectionHint(MessageScene scene);
}

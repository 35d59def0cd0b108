/*
 * Reads a FollowInfo message: tags 1 to 3 carry the following count, follower count and follow
 * status as int64, read until nextTag gives -1 and closed with the token from beginMessage. decode
 * forwards to decodeStatic. An absent tag leaves its field at 0, which for the status means not
 * following.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes follow counts and the viewer's follow status (0 none, 1 following, 2 each other).
 */
public final class _FollowInfo_ProtoDecoder implements ProtoAdapter<FollowInfo> {

    public static FollowInfo decodeStatic(ProtoReader reader) throws Exception {
        FollowInfo result = new FollowInfo();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    result.followingCount = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 2: {
                    result.followerCount = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 3: {
                    // User.isFollowing treats any nonzero value here as following.
                    result.followStatus = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                default:
                    // Skipping keeps the reader aligned on the next tag.
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }

    @Override
    public final FollowInfo decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}

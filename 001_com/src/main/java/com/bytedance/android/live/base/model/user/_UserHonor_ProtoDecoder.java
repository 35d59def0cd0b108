/*
 * Reads one UserHonor message by tag: 1 is an int32 level, 2 to 4 and 7 to 8 are int64 values, 5
 * is a string and 6 is a nested image read by the image decoder. Other tags go to skipUnknown, and
 * decode forwards to decodeStatic for ProtoAdapter use.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

/**
 * Decodes a gift honour: level, score and its level's span, region, badge and times.
 */
public final class _UserHonor_ProtoDecoder implements ProtoAdapter<UserHonor> {

    public static UserHonor decodeStatic(ProtoReader reader) throws Exception {
        UserHonor result = new UserHonor();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
                case 1: {
                    // Only tag 1 is read as int32, so level is an int while the other numbers are
                    // longs.
                    result.level = ProtoReaderUtils.decodeInt32(reader);
                    break;
                }
                case 2: {
                    result.currentScore = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 3: {
                    // Tags 3 and 4 are stored as sent. The decoder does not check that the minimum
                    // is below the maximum, or that the current score lies between them.
                    result.thisGradeMinDiamond = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 4: {
                    result.thisGradeMaxDiamond = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 5: {
                    result.gradeDescribe = ProtoReaderUtils.decodeString(reader);
                    break;
                }
                case 6: {
                    result.gradeIcon = com.bytedance.android.live.base.model._ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 7: {
                    // Times are copied as raw int64 values, with no unit applied here.
                    result.createTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                case 8: {
                    result.updateTime = ProtoReaderUtils.decodeInt64(reader);
                    break;
                }
                default:
                    ProtoReaderUtils.skipUnknown(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }

    @Override
    public final UserHonor decode(ProtoReader reader) throws Exception {
        return decodeStatic(reader);
    }
}

/*
 * Turns one protobuf message into a Frame.EmojiPart. decode tries an instance-form hot patch and
 * otherwise calls decodeStatic, which tries a static-form patch before running the read loop.
 * Because decodeStatic is public and static, a caller holding only a reader can decode a part
 * without a decoder instance.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a protobuf stream into an Frame.EmojiPart. Tags 1 and 2 are booleans,
 * tags 3 to 5 are strings, and every other tag is skipped.
 */
public final class EmojiMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public EmojiMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35014);
		if (!result.isSupported) {
			return decodeStatic(reader);
		} else {
			return (Frame.EmojiPart)result.result;
		}
	}

	/**
	 * Returns a fresh EmojiPart on each call. Fields whose tags never appear keep the values the
	 * EmojiPart constructor gives them.
	 */
	public static Frame.EmojiPart decodeStatic(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = true;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35015);
		if (!result.isSupported) {
			Frame.EmojiPart relation = new Frame.EmojiPart();
			long token = reader.beginMessage();

			while(true) {
				int tag = reader.nextTag();
				if (tag == -1) {
					reader.endMessage(token);
					return relation;
				}

				// When a tag repeats, its later value replaces the earlier one. A stream with tag
				// 3 twice, first "a" and then "b", leaves primaryText as "b".
				if (tag != 1) {
					if (tag != 2) {
						if (tag != 3) {
							if (tag != 4) {
								if (tag != 5) {
									// Skipping consumes the unknown field's bytes, so the reader
									// is positioned at the next field and extra fields from the
									// sender do not break the read.
									ProtoReaderUtils.skipField(reader);
								} else {
									relation.extraText = ProtoReaderUtils.readString(reader);
								}
							} else {
								relation.secondaryText = ProtoReaderUtils.readString(reader);
							}
						} else {
							relation.primaryText = ProtoReaderUtils.readString(reader);
						}
					} else {
						relation.secondaryFlag = ProtoReaderUtils.readBool(reader);
					}
				} else {
					relation.primaryFlag = ProtoReaderUtils.readBool(reader);
				}
			}
		} else {
			return (Frame.EmojiPart)result.result;
		}
	}
}

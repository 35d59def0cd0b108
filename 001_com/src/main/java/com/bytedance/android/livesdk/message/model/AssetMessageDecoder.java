/*
 * Decodes one protobuf message from a ProtoReader into an AssetMessage. Tag 1 becomes room: the
 * runtime reader is wrapped through the core ProtoReader.of and handed to RoomMessageDecoder. Tag
 * 2 becomes the common message data, and every other tag is skipped. A hot-patch hook is checked
 * first in instance form and then in static form, and the read loop runs only when neither check
 * supplies a result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AssetMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public AssetMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35027);
		if (result.isSupported) {
			return (AssetMessage)result.result;
		} else {
			// patchRedirect is read again before the static check, so the second check uses the
			// field's value at that moment rather than the copy taken for the first.
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35026);
			if (staticResult.isSupported) {
				return (AssetMessage)staticResult.result;
			} else {
				AssetMessage message = new AssetMessage();
				// beginMessage hands back a token that endMessage must receive once nextTag
				// reports -1. Apart from an exception, the loop has no other exit.
				long token = reader.beginMessage();

				while(true) {
					int tag = reader.nextTag();
					if (tag == -1) {
						reader.endMessage(token);
						return message;
					}

					if (tag != 1) {
						if (tag != 2) {
							ProtoReaderUtils.skipField(reader);
						} else {
							message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
						}
					} else {
						message.room = RoomMessageDecoder.decodeRoomMessage(com.bytedance.android.tools.pbadapter.core.ProtoReader.of(reader));
					}
				}
			}
		}
	}
}

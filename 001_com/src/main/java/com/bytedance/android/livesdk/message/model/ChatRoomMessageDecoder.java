/*
 * Reads one protobuf message into a BannerUpdateMessage. Tag 1 goes to the common message data and
 * tag 3 goes to data through BannerDataDecoder, while tag 2 and every tag above 3 are skipped. Two
 * hot-patch checks, instance form then static form, come before the loop, and either one can
 * return its own result in place of decoding.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.chatroom.model.BannerDataDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatRoomMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public ChatRoomMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35021);
		if (result.isSupported) {
			return (BannerUpdateMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35020);
			if (staticResult.isSupported) {
				return (BannerUpdateMessage)staticResult.result;
			} else {
				BannerUpdateMessage message = new BannerUpdateMessage();
				long token = reader.beginMessage();

				while(true) {
					int tag = reader.nextTag();
					// nextTag gives -1 once the message's bytes are used up. endMessage must then
					// get the token from beginMessage before the message is returned.
					if (tag == -1) {
						reader.endMessage(token);
						return message;
					}

					if (tag != 1) {
						// Tag 2 has no branch here, so it reaches skipField like any unknown tag.
						if (tag != 3) {
							ProtoReaderUtils.skipField(reader);
						} else {
							message.data = BannerDataDecoder.decodeStatic(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

/*
 * Reads one protobuf message into a BeginnerGuideMessage. Tag 1 is decoded as the common message
 * data, tag 2 is read as an int into messageType, and any other tag is skipped so that unknown
 * fields do not stop the read. An instance-form hot-patch check runs first, then a static-form
 * one, and the loop below runs only when neither supplies a result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BytesMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public BytesMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35023);
		if (result.isSupported) {
			return (BeginnerGuideMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35022);
			if (staticResult.isSupported) {
				return (BeginnerGuideMessage)staticResult.result;
			} else {
				BeginnerGuideMessage message = new BeginnerGuideMessage();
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
							// A repeated tag 2 overwrites messageType, so the last value in the
							// stream wins. The same holds for tag 1 and baseMessage.
							message.messageType = ProtoReaderUtils.readInt(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

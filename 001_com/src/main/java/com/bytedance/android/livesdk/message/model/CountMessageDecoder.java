package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decodes a CountDataMessage. Tag 1 is the common message data; tag 2 fills count through readBool, so
 * the sender must encode it as a boolean.
 */
public final class CountMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public CountMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35032);
		if (result.isSupported) {
			return (CountDataMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35033);
			if (staticResult.isSupported) {
				return (CountDataMessage)staticResult.result;
			} else {
				CountDataMessage message = new CountDataMessage();
				// An empty message returns a new CountDataMessage whose fields keep their constructor
				// values.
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
							message.count = ProtoReaderUtils.readBool(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

/*
 * Reads one protobuf message into a CnyRewardMessage. Tag 1 is the common message data, tag 2 is
 * the title string and tag 3 the content string, and any other tag is skipped. An instance-form
 * hot-patch check runs first, then a static-form one, and the read loop runs only when neither
 * returns a result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StringPairMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public StringPairMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35031);
		if (result.isSupported) {
			return (CnyRewardMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35030);
			if (staticResult.isSupported) {
				return (CnyRewardMessage)staticResult.result;
			} else {
				CnyRewardMessage message = new CnyRewardMessage();
				long token = reader.beginMessage();

				while(true) {
					int tag = reader.nextTag();
					if (tag == -1) {
						reader.endMessage(token);
						return message;
					}

					// Tags are tested in the order 1, 2, 3. A tag read twice overwrites, so two
					// tag 2 fields "x" then "y" leave title as "y".
					if (tag != 1) {
						if (tag != 2) {
							if (tag != 3) {
								ProtoReaderUtils.skipField(reader);
							} else {
								message.content = ProtoReaderUtils.readString(reader);
							}
						} else {
							message.title = ProtoReaderUtils.readString(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

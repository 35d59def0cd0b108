/*
 * Reads one protobuf message into an AutoCoverMessage. Tag 1 becomes the common message data, tag
 * 2 becomes image through _ImageModel_ProtoDecoder, and any other tag is skipped. An instance-form
 * hot-patch check runs first, then a static-form one, and the read loop runs only if neither
 * returns a result.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public ImageMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35017);
		if (result.isSupported) {
			return (AutoCoverMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35016);
			if (staticResult.isSupported) {
				return (AutoCoverMessage)staticResult.result;
			} else {
				AutoCoverMessage message = new AutoCoverMessage();
				// An empty message returns a new AutoCoverMessage whose fields keep their
				// constructor values.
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
							// The image is a nested message, so _ImageModel_ProtoDecoder reads it
							// whole from the same reader before the loop asks for the next tag.
							message.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

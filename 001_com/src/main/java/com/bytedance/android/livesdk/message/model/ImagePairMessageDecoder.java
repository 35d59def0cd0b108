/*
 * Reads a protobuf message holding two images into an ImagePairMessage: tag 1 goes into first and
 * tag 2 into second, both through _ImageModel_ProtoDecoder, and other tags are skipped. decode
 * runs the instance-form patch check and otherwise hands the reader to decodeStatic, which runs
 * the static-form check and then the loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagePairMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public ImagePairMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35037);
		if (!result.isSupported) {
			return decodeStatic(reader);
		} else {
			return (ImagePairMessage)result.result;
		}
	}

	/**
	 * Public and static, so a caller holding only a reader can decode a pair without a decoder
	 * instance. An image tag that is absent leaves its field at the ImagePairMessage default, and
	 * a repeated one keeps the last image read.
	 */
	public static ImagePairMessage decodeStatic(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = true;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35036);
		if (!result.isSupported) {
			ImagePairMessage message = new ImagePairMessage();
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
						message.second = _ImageModel_ProtoDecoder.decodeStatic(reader);
					}
				} else {
					message.first = _ImageModel_ProtoDecoder.decodeStatic(reader);
				}
			}
		} else {
			return (ImagePairMessage)result.result;
		}
	}
}

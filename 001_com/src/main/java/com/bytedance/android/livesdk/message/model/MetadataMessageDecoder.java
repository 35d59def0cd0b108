/*
 * Reads one protobuf message into a MetadataMessage. Tag 1 is the common message data, tags 2 and
 * 3 are longs for version and updateTime, and tags 4 to 6 are strings for key, value and extra. An
 * instance-form hot-patch check runs first, then a static-form one, and only if neither answers
 * does the read loop run.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MetadataMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public MetadataMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35034);
		if (result.isSupported) {
			return (MetadataMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35035);
			if (staticResult.isSupported) {
				return (MetadataMessage)staticResult.result;
			} else {
				MetadataMessage message = new MetadataMessage();
				// An empty message returns a new MetadataMessage whose fields keep their
				// constructor values.
				long token = reader.beginMessage();

				while(true) {
					int tag = reader.nextTag();
					if (tag == -1) {
						reader.endMessage(token);
						return message;
					}

					if (tag != 1) {
						// Tag 1 is tested before the switch. Any tag the switch does not list,
						// such as one above 6, falls to default and is skipped.
						switch(tag) {
						case 2:
							message.version = ProtoReaderUtils.readLong(reader);
							break;
						case 3:
							message.updateTime = ProtoReaderUtils.readLong(reader);
							break;
						case 4:
							// A repeated tag overwrites, so only the last key, value or extra read
							// is kept.
							message.key = ProtoReaderUtils.readString(reader);
							break;
						case 5:
							message.value = ProtoReaderUtils.readString(reader);
							break;
						case 6:
							message.extra = ProtoReaderUtils.readString(reader);
							break;
						default:
							ProtoReaderUtils.skipField(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

/*
 * Reads one protobuf message into a StatsMessage, which carries no common message data. Tags 1, 3,
 * 4 and 7 are longs, tag 2 is a string, tags 5 and 6 are booleans, and other tags are skipped.
 * decode does the instance-form hot-patch check and otherwise calls decodeStatic, which does the
 * static-form check before the loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StatsMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public StatsMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35025);
		if (!result.isSupported) {
			return decodeStatic(reader);
		} else {
			return (StatsMessage)result.result;
		}
	}

	/**
	 * Public and static, so it can be called without a decoder instance. Each call returns a new
	 * StatsMessage.
	 */
	public static StatsMessage decodeStatic(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = true;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35024);
		if (!result.isSupported) {
			StatsMessage message = new StatsMessage();
			long token = reader.beginMessage();

			while(true) {
				int tag = reader.nextTag();
				if (tag == -1) {
					reader.endMessage(token);
					return message;
				}

				switch(tag) {
				case 1:
					message.count = ProtoReaderUtils.readLong(reader);
					break;
				case 2:
					message.statsId = ProtoReaderUtils.readString(reader);
					break;
				case 3:
					message.startTime = ProtoReaderUtils.readLong(reader);
					break;
				case 4:
					message.endTime = ProtoReaderUtils.readLong(reader);
					break;
				case 5:
					// ratio and score are read with readBool, so the sender must encode them as
					// booleans. Fields whose tags never arrive keep their constructor values.
					message.ratio = ProtoReaderUtils.readBool(reader);
					break;
				case 6:
					message.score = ProtoReaderUtils.readBool(reader);
					break;
				case 7:
					message.total = ProtoReaderUtils.readLong(reader);
					break;
				default:
					ProtoReaderUtils.skipField(reader);
				}
			}
		} else {
			return (StatsMessage)result.result;
		}
	}
}

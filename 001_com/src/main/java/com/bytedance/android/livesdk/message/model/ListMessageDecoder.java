/*
 * Reads one protobuf message into an AnchorBackRecordMessage. Tag 1 is the common message data,
 * and tags 2 and 4 are single strings for m3u8Url and executionId. Tag 3 is a repeated string
 * collected into tsUrls, tag 5 is a boolean for succeeded, and tags 6 and 7 are longs for
 * startTime and endTime. Hot-patch checks in instance form and then static form run before the
 * loop.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ListMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public ListMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35018);
		if (result.isSupported) {
			return (AnchorBackRecordMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35019);
			if (staticResult.isSupported) {
				return (AnchorBackRecordMessage)staticResult.result;
			} else {
				AnchorBackRecordMessage message = new AnchorBackRecordMessage();
				// tsUrls is set to an empty list before reading, so a message with no tag 3 still
				// returns a non-null, empty list that the loop can add to.
				message.tsUrls = new ArrayList();
				long token = reader.beginMessage();

				while(true) {
					int tag = reader.nextTag();
					if (tag == -1) {
						reader.endMessage(token);
						return message;
					}

					if (tag != 1) {
						if (tag != 2) {
							if (tag != 3) {
								if (tag != 4) {
									if (tag != 5) {
										if (tag != 6) {
											if (tag != 7) {
												ProtoReaderUtils.skipField(reader);
											} else {
												// Scalar fields keep the last value seen if their
												// tag repeats.
												message.endTime = ProtoReaderUtils.readLong(reader);
											}
										} else {
											message.startTime = ProtoReaderUtils.readLong(reader);
										}
									} else {
										message.succeeded = ProtoReaderUtils.readBool(reader);
									}
								} else {
									message.executionId = ProtoReaderUtils.readString(reader);
								}
							} else {
								// Each tag 3 appends rather than replaces, so stream order is
								// kept: three tag 3 fields "a", "b" and "c" give tsUrls ["a", "b",
								// "c"].
								message.tsUrls.add(ProtoReaderUtils.readString(reader));
							}
						} else {
							message.m3u8Url = ProtoReaderUtils.readString(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

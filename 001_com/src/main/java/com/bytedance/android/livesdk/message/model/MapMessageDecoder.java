/*
 * Reads one protobuf message into a MapDataMessage. Tag 1 is the common message data, and tags 2
 * and 3 are read as longs and narrowed into kind and status. Tags 7 and 8 are ints, tag 9 appends
 * longs to idList, and tags 10 and 11 each carry one map entry as a nested message. An
 * instance-form and then a static-form hot-patch check run before the loop.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Decodes a MapDataMessage with a repeated long list (tag 9) and two string-keyed maps (tag 10 for
 * strings, tag 11 for images).
 */
public final class MapMessageDecoder implements ProtoAdapter {
	public static ChangeQuickRedirect patchRedirect;

	public MapMessageDecoder() {
	}

	@Override
	public final Object decode(ProtoReader reader) throws Exception {
		ChangeQuickRedirect redirect = patchRedirect;
		boolean isStatic = false;
		// An installed hot patch answers in place of this method.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, redirect, isStatic, 35028);
		if (result.isSupported) {
			return (MapDataMessage)result.result;
		} else {
			redirect = patchRedirect;
			isStatic = true;
			PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, redirect, isStatic, 35029);
			if (staticResult.isSupported) {
				return (MapDataMessage)staticResult.result;
			} else {
				MapDataMessage message = new MapDataMessage();
				// The list and both maps are created before reading, so absent tags 9, 10 and 11
				// leave them empty rather than null. This also lets the loop add to them without
				// checks.
				message.idList = new ArrayList();
				message.stringMap = new HashMap();
				message.imageMap = new HashMap();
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
								String value;
								String key;
								switch(tag) {
								case 7:
									message.startId = ProtoReaderUtils.readInt(reader);
									break;
								case 8:
									message.endId = ProtoReaderUtils.readInt(reader);
									break;
								case 9:
									// Each tag 9 adds one long, so repeated tag 9 fields build the
									// list in stream order.
									message.idList.add(ProtoReaderUtils.readLong(reader));
									break;
								case 10:
									// Each map entry is a nested message: field 1 is the key, field 2 the value.
									value = null;
									key = value;
									// key and value both start null, so an entry missing either
									// field ends in an IllegalStateException instead of putting a
									// null into stringMap.
									long entryToken = reader.beginMessage();

									while(true) {
										int entryTag = reader.nextTag();
										if (entryTag == -1) {
											reader.endMessage(entryToken);
											if (key == null) {
												throw new IllegalStateException("Map key must not be null!");
											} else if (value == null) {
												throw new IllegalStateException("Map value must not be null!");
											} else {
												// HashMap.put replaces an earlier value for the same
												// key, so two entries with key "k" leave only the
												// second value.
												message.stringMap.put(key, value);
												break;
											}
										}

										if (entryTag != 1) {
											if (entryTag == 2) {
												value = ProtoReaderUtils.readString(reader);
											}
										} else {
											key = ProtoReaderUtils.readString(reader);
										}
									}
									break;
								case 11:
									// This entry has the same layout as tag 10, except that field
									// 2 is a nested image read by _ImageModel_ProtoDecoder.
									// Because image is typed Object, the put goes through a raw
									// Map cast.
									key = null;
									Object image = null;
									long imageEntryToken = reader.beginMessage();

									while(true) {
										int entryTag = reader.nextTag();
										if (entryTag == -1) {
											reader.endMessage(imageEntryToken);
											if (key == null) {
												throw new IllegalStateException("Map key must not be null!");
											} else if (image == null) {
												throw new IllegalStateException("Map value must not be null!");
											} else {
												((Map) message.imageMap).put(key, image);
												break;
											}
										}

										if (entryTag != 1) {
											if (entryTag == 2) {
												image = _ImageModel_ProtoDecoder.decodeStatic(reader);
											}
										} else {
											key = ProtoReaderUtils.readString(reader);
										}
									}
									break;
								default:
									ProtoReaderUtils.skipField(reader);
								}
							} else {
								// Here and for kind below, the (int) cast keeps only the low 32
								// bits of the long: 4294967297 becomes 1, while any value within
								// int range passes unchanged.
								message.status = (int)ProtoReaderUtils.readLong(reader);
							}
						} else {
							message.kind = (int)ProtoReaderUtils.readLong(reader);
						}
					} else {
						message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
					}
				}
			}
		}
	}
}

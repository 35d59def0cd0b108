/*
 * Decodes a StreamUrl protobuf message into its URLs, resolutions and SDK parameters. The three
 * maps and two lists are created empty before reading, so callers get empty collections rather
 * than null when their tags never appear. Scalar and string tags overwrite their fields, and the
 * repeated tags 10 and 16 append to lists. Map tags 4, 9 and 14 each carry one key/value entry as
 * a nested message. Tags 6 and 17 hand the same reader to nested decoders. Unknown top-level tags
 * are skipped, and the loop ends when nextTag returns -1.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

public final class _StreamUrl_ProtoDecoder implements ProtoAdapter<StreamUrl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static StreamUrl decodeStatic(ProtoReader reader) throws Exception {
    // When Robust's PatchProxy reports isSupported, its result is returned in place of the
    // decoding below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 40623);
    if (proxy.isSupported) {
      return (StreamUrl)proxy.result;
    }
    StreamUrl value = new StreamUrl();
    // The collections must exist before the loop because the map and list cases add to them
    // instead of assigning new ones.
    value.resolutionName = new HashMap<String, String>();
    value.flvPullUrl = new HashMap<String, String>();
    value.pullSdkParams = new HashMap<String, String>();
    value.pushUrlList = new ArrayList<String>();
    value.candidateResolution = new ArrayList<String>();
    long token$ = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1:
          // provider is narrowed from 64 to 32 bits by the cast, while id below keeps the full
          // long.
          value.provider = (int)ProtoReaderUtils.readInt64(reader);
          break;
        case 2:
          value.id = ProtoReaderUtils.readInt64(reader);
          break;
        case 3:
          value.idStr = ProtoReaderUtils.readString(reader);
          break;
        case 4:
          // Each tag-4 occurrence holds one map entry as a nested message, with the key at tag 1
          // and the value at tag 2. Both start as null so a missing half shows up after the inner
          // loop.
          String resolutionNameKey = null;
          String resolutionNameValue = null;
          long resolutionName$ = reader.beginMessage();
          while (true) {
            int resolutionName = reader.nextTag();
            if (resolutionName == -1) break;
            switch (resolutionName) {
              case 1:
                resolutionNameKey = ProtoReaderUtils.readString(reader);
                break;
              case 2:
                resolutionNameValue = ProtoReaderUtils.readString(reader);
                break;

              default:
                break;
            }
          }
          reader.endMessage(resolutionName$);
          // An entry with no key or no value throws IllegalStateException, which ends the whole
          // decode. A repeated key replaces its earlier value through HashMap.put; for example
          // inner tags 1="720p" and 2="HD" add 720p→HD.
          if (resolutionNameKey != null) {
            if (resolutionNameValue != null) {
              value.resolutionName.put(resolutionNameKey, resolutionNameValue);
            } else {
              throw new IllegalStateException("Map value must not be null!");
            }
          } else {
            throw new IllegalStateException("Map key must not be null!");
          }
          break;
        case 5:
          value.defaultResolution = ProtoReaderUtils.readString(reader);
          break;
        case 6:
          value.extra = _StreamUrlExtra_ProtoDecoder.decodeStatic(reader);
          break;
        case 7:
          value.rtmpPushUrl = ProtoReaderUtils.readString(reader);
          break;
        case 8:
          value.rtmpPullUrl = ProtoReaderUtils.readString(reader);
          break;
        case 9:
          // Same entry layout and null checks as tag 4, but filling flvPullUrl.
          String flvPullUrlKey = null;
          String flvPullUrlValue = null;
          long flvPullUrl$ = reader.beginMessage();
          while (true) {
            int flvPullUrl = reader.nextTag();
            if (flvPullUrl == -1) break;
            switch (flvPullUrl) {
              case 1:
                flvPullUrlKey = ProtoReaderUtils.readString(reader);
                break;
              case 2:
                flvPullUrlValue = ProtoReaderUtils.readString(reader);
                break;

              default:
                break;
            }
          }
          reader.endMessage(flvPullUrl$);
          if (flvPullUrlKey != null) {
            if (flvPullUrlValue != null) {
              value.flvPullUrl.put(flvPullUrlKey, flvPullUrlValue);
            } else {
              throw new IllegalStateException("Map value must not be null!");
            }
          } else {
            throw new IllegalStateException("Map key must not be null!");
          }
          break;
        case 10:
          // Tag 10 repeats, and each occurrence appends one string, so the list keeps wire order.
          value.candidateResolution.add(ProtoReaderUtils.readString(reader));
          break;
        case 13:
          value.defaultPullSdkParams = ProtoReaderUtils.readString(reader);
          break;
        case 14:
          // Same entry pattern again, filling pullSdkParams; tag 13 above, defaultPullSdkParams,
          // is a separate plain string and not part of this map.
          String pullSdkParamsKey = null;
          String pullSdkParamsValue = null;
          long pullSdkParams$ = reader.beginMessage();
          while (true) {
            int pullSdkParams = reader.nextTag();
            if (pullSdkParams == -1) break;
            switch (pullSdkParams) {
              case 1:
                pullSdkParamsKey = ProtoReaderUtils.readString(reader);
                break;
              case 2:
                pullSdkParamsValue = ProtoReaderUtils.readString(reader);
                break;

              default:
                break;
            }
          }
          reader.endMessage(pullSdkParams$);
          if (pullSdkParamsKey != null) {
            if (pullSdkParamsValue != null) {
              value.pullSdkParams.put(pullSdkParamsKey, pullSdkParamsValue);
            } else {
              throw new IllegalStateException("Map value must not be null!");
            }
          } else {
            throw new IllegalStateException("Map key must not be null!");
          }
          break;
        case 15:
          value.pushSdkParams = ProtoReaderUtils.readString(reader);
          break;
        case 16:
          // Each tag-16 occurrence appends one push URL in wire order, separate from the single
          // rtmpPushUrl at tag 7.
          value.pushUrlList.add(ProtoReaderUtils.readString(reader));
          break;
        case 17:
          // Nested message decoded on the same reader by its own decoder; a repeated tag 17
          // replaces the earlier object.
          value.liveCoreSDKData = _LiveCoreSDKData_ProtoDecoder.decodeStatic(reader);
          break;

        default:
          // Tags 11 and 12 have no case and are skipped here like any unknown tag.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    // Closes the scope opened by beginMessage, using the same token.
    reader.endMessage(token$);
    return value;
  }

  @Override
  public final StreamUrl decode(ProtoReader reader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 40624);
    if (proxy.isSupported) {
      return (StreamUrl)proxy.result;
    }
    return decodeStatic(reader);
  }
}

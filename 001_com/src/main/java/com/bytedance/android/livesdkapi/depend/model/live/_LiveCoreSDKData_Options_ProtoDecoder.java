/*
 * Decodes a LiveCoreSDKData.Options message from a ProtoReader. Field 1 becomes the default
 * quality, and each field 2 adds one more entry to the quality list; both are read through the
 * Quality decoder's static method. decode is the ProtoAdapter entry point and forwards to
 * decodeStatic, which other decoders call directly. Both first let an installed Robust patch
 * supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _LiveCoreSDKData_Options_ProtoDecoder implements ProtoAdapter<LiveCoreSDKData.Options> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @java.lang.Override
  public LiveCoreSDKData.Options decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_Options_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40575);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.Options) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static LiveCoreSDKData.Options decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _LiveCoreSDKData_Options_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40576);
    if (proxy.isSupported) {
      return (LiveCoreSDKData.Options) proxy.result;
    }
    LiveCoreSDKData.Options options = new LiveCoreSDKData.Options();
    // The list is replaced before reading, so repeated field 2 entries have somewhere to go and a
    // message with no field 2 yields an empty list.
    options.qualityList = new ArrayList<LiveCoreSDKData.Quality>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1: {
          options.defaultQuality = _LiveCoreSDKData_Quality_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          // Repeated field: entries keep wire order. For example, tags 2, 1, 2 give a two-item
          // list, and the default comes from the tag 1 entry.
          options.qualityList.add(_LiveCoreSDKData_Quality_ProtoDecoder.decodeStatic(reader));
          break;
        }
        default: {
          ProtoReaderUtils.skipUnknown(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return options;
  }
}

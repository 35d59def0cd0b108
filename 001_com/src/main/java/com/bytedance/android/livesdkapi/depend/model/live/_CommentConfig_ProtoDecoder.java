/*
 * Decodes a CommentConfig message. Tag 1 is a nested image decoded by the shared ImageModel
 * decoder into icon, tag 2 is the enabled flag, and other tags are skipped. An exception from the
 * reader or the nested decoder propagates out of decodeStatic and decode, so no partly built
 * object is returned.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class _CommentConfig_ProtoDecoder implements ProtoAdapter<CommentConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static CommentConfig decodeStatic(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _CommentConfig_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40572);
    if (patchProxyResult.isSupported) {
      return (CommentConfig) patchProxyResult.result;
    }
    CommentConfig inst = new CommentConfig();
    long token$ = reader.beginMessage();
    while (true) {
      int tag$ = reader.nextTag();
      if (tag$ == -1) break;
      switch(tag$) {
        case 1:
          // The image is decoded in place on the same reader, and the loop then resumes with this
          // message's next tag.
          inst.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // When tag 2 is absent, enabled keeps the new instance's starting value.
          inst.enabled = ProtoReaderUtils.decodeBool(reader);
          break;
        default:
          ProtoReaderUtils.skipUnknown(reader);
          break;
      }
    }
    reader.endMessage(token$);
    return inst;
  }

  /**
   * Interface entry; if no patch handles it, it returns decodeStatic's result unchanged.
   */
  @Override
  public final CommentConfig decode(ProtoReader reader) throws Exception {
    ChangeQuickRedirect changeQuickRedirect = _CommentConfig_ProtoDecoder.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40571);
    if (patchProxyResult.isSupported) {
      return (CommentConfig) patchProxyResult.result;
    }    return decodeStatic(reader);
  }

}

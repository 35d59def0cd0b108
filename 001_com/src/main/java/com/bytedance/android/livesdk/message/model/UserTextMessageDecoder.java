/*
 * Reads a user text message: common message data, a user, a text string, two image models, an int
 * count and a list of ids. decode, the ProtoAdapter entry, tries the patch proxy and otherwise
 * calls decodeStatic. decodeStatic checks the proxy again under its own id, then runs a tag loop
 * bracketed by mark and reset.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserTextMessageDecoder implements ProtoAdapter {
  // set by the Robust hotfix runtime when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Object decode(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 35195);
    if (result.isSupported) {
      return (UserTextMessage) result.result;
    }
    return decodeStatic(reader);
  }

  public static UserTextMessage decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 35194);
    if (result.isSupported) {
      return (UserTextMessage) result.result;
    }
    UserTextMessage instance = new UserTextMessage();
    long token = reader.mark();
    for (;;) {
      int nextTag = reader.nextTag();
      if (nextTag == -1) {
        break;
      }
      switch (nextTag) {
        case 1:
          instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          instance.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:
          instance.text = ProtoReaderUtils.readString(reader);
          break;
        case 4:
          // icon and background share the image decoder and differ only by tag, 4 versus 5.
          instance.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:
          instance.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 6:
          // count is read with readInt directly, unlike MemberCountMessageDecoder, which narrows a
          // readLong.
          instance.count = ProtoReaderUtils.readInt(reader);
          break;
        case 7:
          // IdListMessageDecoder is handed the result of the core package's ProtoReader.of on this
          // reader rather than the runtime reader itself. It then reads the id list from the same
          // underlying stream.
          instance.ids = IdListMessageDecoder.decodeIdList(com.bytedance.android.tools.pbadapter.core.ProtoReader.of(reader));
          break;
        default:
          // Tags outside 1 to 7 are skipped, and a repeated tag overwrites the earlier value.
          ProtoReaderUtils.skipField(reader);
          break;
      }
    }
    reader.reset(token);
    return instance;
  }
}

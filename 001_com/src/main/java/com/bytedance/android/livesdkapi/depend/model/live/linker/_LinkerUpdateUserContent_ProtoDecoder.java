/*
 * Decodes a LinkerUpdateUserContent made of two int64 user ids and a string-to-string map,
 * updateInfo. Each tag-3 field is one map entry, read as its own nested message with a key and a
 * value. A key or value that never appears makes decoding fail with an IllegalStateException.
 * decode forwards to decodeStatic, and both check the changeQuickRedirect hook first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class _LinkerUpdateUserContent_ProtoDecoder implements ProtoAdapter<LinkerUpdateUserContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerUpdateUserContent decodeStatic(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 40650);
    if (localPatchProxy.isSupported)
      return (LinkerUpdateUserContent)localPatchProxy.result;

    LinkerUpdateUserContent struct = new LinkerUpdateUserContent();
    // The map is created before reading, so a message with no tag-3 entries yields an empty map
    // rather than an unset field.
    struct.updateInfo = new HashMap();
    // The outer token is closed by endMessage at the end of the method.
    long token = reader.beginMessage();
    for (int i_ = reader.nextTag(); i_ != -1; i_ = reader.nextTag()) {switch(i_) {
        // Fields 1 and 2 behave like plain scalars: if missing they keep the constructed value,
        // and if repeated the last value wins.
        case 1:  struct.fromUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 2:  struct.toUserId = ProtoReaderUtils.decodeInt64(reader); continue;
        case 3:
          // map entry: key is tag 1, value is tag 2
          String _key = null;
          String _value = null;
          // A separate token scopes the entry's own fields, so the inner loop stops at the entry's
          // end rather than the outer message's end.
          long _token = reader.beginMessage();
          for (int i__ = reader.nextTag(); i__ != -1; i__ = reader.nextTag()) {switch(i__) {
              case 1: _key = ProtoReaderUtils.decodeString(reader); continue;
              // If an entry repeats tag 1 or tag 2, the later string overwrites the earlier one
              // inside that entry.
              case 2: _value = ProtoReaderUtils.decodeString(reader); continue;
            }
          }
          // The entry must be closed before the outer loop calls nextTag again.
          reader.endMessage(_token);

          // An entry without a key aborts the whole decode, and no partial result is returned.
          if (_key == null)
            throw new IllegalStateException("Map key must not be null!");

          // An entry without a value also aborts, so an entry with only a key is rejected rather
          // than stored with a null value.
          if (_value == null)
            throw new IllegalStateException("Map value must not be null!");

          // A duplicate key replaces the earlier value; for example, entries ("a","1") then
          // ("a","2") leave "a" mapped to "2".
          struct.updateInfo.put(_key, _value);
          continue;
        // Unknown outer tags are skipped.
        default: ProtoReaderUtils.skipUnknown(reader); continue;
      }
    }

    reader.endMessage(token);
    return struct;
  }

  /**
   * Forwards to decodeStatic unless the hook returns a supported result.
   */
  @Override
  public final LinkerUpdateUserContent decode(ProtoReader reader) throws Exception {
    PatchProxyResult localPatchProxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 40649);
    if (localPatchProxy.isSupported)
      return (LinkerUpdateUserContent)localPatchProxy.result;

    return decodeStatic(reader);
  }
}

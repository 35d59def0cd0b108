/*
 * Decodes a VipRankPrivilege message whose tag 1 is a description string and tag 2 is an icon
 * image. The static decodePrivilege does the reading and is what VipRankListResultDecoder calls
 * for each privilege. decode is the adapter entry point and delegates to it after a patch check.
 */
package com.bytedance.android.livesdk.rank.model.vip;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VipRankPrivilegeDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Precondition: the reader must be at the start of an embedded privilege message.
   */
  public static VipRankPrivilege decodePrivilege(ProtoReader protoReader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, null, patchRedirect, true, 37137);
    if (proxy.isSupported)
      return (VipRankPrivilege)proxy.result; 
    // No fields are pre-set, so an absent tag leaves that field at its default. A repeated tag
    // keeps its last value.
    VipRankPrivilege vipRankPrivilege = new VipRankPrivilege();
    long messageToken = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        protoReader.endMessage(messageToken);
        return vipRankPrivilege;
      } 
      if (tag != 1) {
        if (tag != 2) {
          // Unknown tags are skipped so that the following fields stay aligned.
          ProtoReaderUtils.skipUnknown(protoReader);
          continue;
        } 
        vipRankPrivilege.privilegeIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
        continue;
      } 
      vipRankPrivilege.description = ProtoReaderUtils.decodeString(protoReader);
    } 
  }

  @Override
  public final Object decode(ProtoReader protoReader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, this, patchRedirect, false, 37136);
    // If the proxy takes over, decodePrivilege is never reached.
    return proxy.isSupported ? (VipRankPrivilege)proxy.result : decodePrivilege(protoReader);
  }
}

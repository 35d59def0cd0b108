/*
 * Decodes one DailyRankItem message field by field until the reader returns tag -1. Tag 1 holds a
 * nested user, and tag 9 is repeated and appended to shopTags. The remaining tags are scalar
 * strings and int64 values, so a repeated scalar tag keeps its last value. The static
 * decodeRankItem is shared with the list decoders. decode is the adapter entry point and delegates
 * to it after its own patch check.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * All decoding logic is in the static method, so callers can decode nested items without an
 * adapter instance.
 */
public final class RankItemDecoder implements ProtoAdapter {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Precondition: the reader must be positioned at the start of an embedded rank-item message. The
   * method reads through its end before returning.
   */
  public static DailyRankItem decodeRankItem(ProtoReader protoReader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, null, patchRedirect, true, 37132);
    if (proxy.isSupported) {
      return (DailyRankItem)proxy.result;
    }
    DailyRankItem dailyRankItem = new DailyRankItem();
    // Only shopTags is pre-created. Fields whose tags never appear keep the defaults DailyRankItem
    // gives them.
    dailyRankItem.shopTags = new ArrayList<String>();
    long messageToken = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag == -1) {
        protoReader.endMessage(messageToken);
        return dailyRankItem;
      }
      // Case order does not matter because each case ends in continue. There is no fall-through
      // between cases.
      switch (tag) {
        default:
          // Unknown tags are skipped instead of rejected.
          ProtoReaderUtils.skipUnknown(protoReader);
          continue;
        case 10:
          dailyRankItem.fixedFooterDescription = ProtoReaderUtils.decodeString(protoReader);
          continue;
        case 9:
          // Each tag 9 adds one string, so duplicates are kept as separate entries.
          dailyRankItem.shopTags.add(ProtoReaderUtils.decodeString(protoReader));
          continue;
        case 8:
          dailyRankItem.gapRichDescription = ProtoReaderUtils.decodeString(protoReader);
          continue;
        case 7:
          dailyRankItem.cityCode = ProtoReaderUtils.decodeString(protoReader);
          continue;
        case 6:
          dailyRankItem.richDescription = ProtoReaderUtils.decodeString(protoReader);
          continue;
        case 5:
          dailyRankItem.delta = ProtoReaderUtils.decodeInt64(protoReader);
          continue;
        case 4:
          dailyRankItem.gapDescription = ProtoReaderUtils.decodeString(protoReader);
          continue;
        case 3:
          // The int64 is narrowed to int, which keeps only the low 32 bits. For example,
          // 4294967297 (2^32 + 1) becomes 1.
          dailyRankItem.rank = (int)ProtoReaderUtils.decodeInt64(protoReader);
          continue;
        case 2:
          dailyRankItem.score = ProtoReaderUtils.decodeInt64(protoReader);
          continue;
        case 1:
          // The nested user message is read completely by _User_ProtoDecoder before the loop
          // continues.
          dailyRankItem.user = _User_ProtoDecoder.decodeStatic(protoReader);
          continue;
      } 
    } 
  }

  @Override
  public final Object decode(ProtoReader protoReader) throws Exception {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, this, patchRedirect, false, 37133);
    // The instance proxy is checked here. decodeRankItem then runs its own static proxy check.
    return proxy.isSupported ? (DailyRankItem)proxy.result : decodeRankItem(protoReader);
  }
}

/*
 * Decodes one length-delimited protobuf message from the reader into a new PeriodRankListResponse
 * and returns it. Tags 1 and 2 each append a rank item to ranks or seats, tag 3 sets selfInfo, and
 * tags 4–6 set hasMore, total and currency. RankItemDecoder.decodeRankItem decodes each rank item.
 * Reading is bracketed by beginMessage and endMessage, and unrecognised tags are skipped.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class PeriodRankListResponseDecoder implements ProtoAdapter {
  /**
   * Static hook that is passed to both PatchProxy.proxy calls in decode. When either call reports
   * isSupported, its result replaces the normal decoding.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final Object decode(ProtoReader protoReader) throws Exception {
    // The instance-level proxy is checked first and the static one second. If either takes over,
    // the reader is not touched at all.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { protoReader }, this, patchRedirect, false, 37131);
    if (proxy.isSupported) {
      return (PeriodRankListResponse)proxy.result;
    }
    PatchProxyResult staticProxy = PatchProxy.proxy(new Object[] { protoReader }, null, patchRedirect, true, 37130);
    if (staticProxy.isSupported) {
      return (PeriodRankListResponse)staticProxy.result;
    }
    // Both lists are created before any field is read, so a message with no tag 1 or 2 still
    // yields empty lists rather than null.
    PeriodRankListResponse periodRankListResponse = new PeriodRankListResponse();
    periodRankListResponse.ranks = new ArrayList<DailyRankItem>();
    periodRankListResponse.seats = new ArrayList<DailyRankItem>();
    // The token from beginMessage must be passed back to endMessage.
    long messageToken = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      // A tag of -1 means the message has no more fields.
      if (tag == -1) {
        protoReader.endMessage(messageToken);
        return periodRankListResponse;
      }
      if (tag != 1) {
        if (tag != 2) {
          if (tag != 3) {
            if (tag != 4) {
              if (tag != 5) {
                if (tag != 6) {
                  // Skipping unknown tags consumes their bytes, so fields this decoder does not
                  // know about do not throw the loop off.
                  ProtoReaderUtils.skipUnknown(protoReader);
                  continue;
                }
                periodRankListResponse.currency = ProtoReaderUtils.decodeString(protoReader);
                continue;
              }
              periodRankListResponse.total = ProtoReaderUtils.decodeInt64(protoReader);
              continue;
            }
            periodRankListResponse.hasMore = ProtoReaderUtils.decodeBool(protoReader);
            continue;
          }
          // If tag 3 appears more than once, the last one wins.
          periodRankListResponse.selfInfo = RankItemDecoder.decodeRankItem(protoReader);
          continue;
        }
        // Repeated field: every occurrence of tag 2 appends one item, in wire order.
        periodRankListResponse.seats.add(RankItemDecoder.decodeRankItem(protoReader));
        continue;
      }
      periodRankListResponse.ranks.add(RankItemDecoder.decodeRankItem(protoReader));
    }
  }
}

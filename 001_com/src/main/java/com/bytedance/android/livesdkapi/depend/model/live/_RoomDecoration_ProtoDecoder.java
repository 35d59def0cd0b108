/*
 * Reads one message into an InteractCard. Most tags are scalars, with int64 values narrowed to int
 * for all except tag 1. Tag 2 is a nested image read by _ImageModel_ProtoDecoder and tag 16 a
 * nested message read by _Reservation_ProtoDecoder. Tag 4 repeats and is gathered into a local
 * list that becomes valueList only after endMessage. decode lets PatchProxy answer first, then
 * calls decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ListUtils;
import com.bytedance.android.tools.pbadapter.runtime.ProtoDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class _RoomDecoration_ProtoDecoder implements ProtoDecoder<InteractCard> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final InteractCard decode(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomDecoration_ProtoDecoder.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 40606);
        if (result.isSupported) {
            return (InteractCard) result.result;
        }
        return decodeStatic(protoReader);
    }

    public static InteractCard decodeStatic(ProtoReader protoReader) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = _RoomDecoration_ProtoDecoder.changeQuickRedirect;
        // If the patch reports isSupported, its object is returned and the reader is left
        // untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 40605);
        if (result.isSupported) {
            return (InteractCard) result.result;
        }
        // Fields whose tags never appear keep the constructor's defaults.
        InteractCard interactCard = new InteractCard();
        // Repeated field 4 is collected here and converted once the message has ended.
        ArrayList arrayList = new ArrayList();
        interactCard.validImageKeys = new ArrayList();
        long token = protoReader.beginMessage();
        while (true) {
            // nextTag returning -1 is the only exit; scalar tags that repeat overwrite earlier
            // values.
            int tag = protoReader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    interactCard.id = ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 2:
                    // The nested decoder reads the image message within its own begin and end
                    // bounds on the same reader, then this loop continues.
                    interactCard.image = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 3:
                    // Narrowing an int64 to int keeps the low 32 bits; tags 5 and 8–15 are
                    // narrowed the same way.
                    interactCard.pos = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 4:
                    // Each tag 4 entry appends one Integer, so entries 3, 7, 3 give a list of
                    // three elements in that order, duplicates kept.
                    arrayList.add(Integer.valueOf((int) ProtoReaderUtils.decodeInt64(protoReader)));
                    break;
                case 5:
                    interactCard.validType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 6:
                    interactCard.title = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 7:
                    interactCard.subTitle = ProtoReaderUtils.decodeString(protoReader);
                    break;
                case 8:
                    interactCard.ext = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 9:
                    interactCard.width = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 10:
                    interactCard.showType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 11:
                    interactCard.disableLongPress = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 12:
                    interactCard.imgInfo = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 13:
                    interactCard.clientDisplay = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 14:
                    interactCard.curConfigId = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 15:
                    interactCard.validImageType = (int) ProtoReaderUtils.decodeInt64(protoReader);
                    break;
                case 16:
                    // Tag 16 is parsed as a full Reservation, including its sponsors list.
                    interactCard.preview = _Reservation_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    // Any tag outside 1–16 is skipped so its bytes are consumed without being
                    // stored.
                    ProtoReaderUtils.skipUnknown(protoReader);
                    break;
            }
        }
        protoReader.endMessage(token);
        // The ListUtils conversion runs after endMessage. An InteractCard with no tag 4 still gets
        // a valueList built from the empty list.
        interactCard.valueList = ListUtils.fromList(arrayList);
        return interactCard;
    }
}

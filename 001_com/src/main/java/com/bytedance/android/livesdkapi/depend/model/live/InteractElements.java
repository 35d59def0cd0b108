/*
 * Maps integer keys to ElementConfig entries, each a type and a priority, which Gson reads from
 * the elements JSON object and turns into Integer keys. LuckyBoxType lists the box kinds, each
 * with a numeric typeId.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class InteractElements {
    @SerializedName("elements")
    public Map<Integer, ElementConfig> elements;

    public enum LuckyBoxType {
        Unknown(0),
        CNYALuckyBox(1),
        DTaskLuckyBox(2),
        OfficialInteractiveLuckyBox(3),
        RegularLuckyBox(4),
        PortalLuckyBox(5),
        GiftVote(6),
        Lottery(7),
        CommerceRaffleTicket(8),
        Portal(9),
        PopularCard(10);

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each constant passes its typeId, numbered 0 to 10 in declaration order; this enum
         * defines no lookup from typeId back to a constant.
         */
        public final int typeId;

        LuckyBoxType(int typeId) {
            this.typeId = typeId;
        }
    }

    public static class ElementConfig {
        //互动组件类型
        @SerializedName("type")
        public int type;
        //优先级
        @SerializedName("priority")
        public int priority;
    }
}

/*
 * Declares the schema-request handler type and SchemaParams, the parameter bag that travels with a
 * request to open a live room. SchemaParams is a mutable holder of public fields. Each setter
 * assigns one field and returns the same object so calls can be chained, while the other fields
 * are written directly. Nothing validates or copies the values, so whoever builds the object owns
 * it, and later readers see any change made after it was built.
 */
package com.bytedance.android.livesdk.schema.interfaces;

import android.os.Bundle;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;

public interface SchemaRequests extends SchemaHandler {

    /**
     * Fields left unset keep Java defaults: null for references, zero for numbers and false for
     * flags. The exceptions are roomType and requestCode, which start at -1.
     */
    public static final class SchemaParams {
        public String coverUrl;
        public Bundle extraBundle;
        /**
         * Defaults to -1, not 0, and has no setter, so it changes only by direct assignment.
         */
        public int roomType = -1;
        public HashMap extras;
        public boolean fromBanner;
        public boolean fromFollow;
        public boolean fromNotification;
        public boolean fromPush;
        public String logExtra;
        public String playUrl;
        /**
         * Defaults to -1 and is changed through setRequestCode or directly; the setter accepts any
         * int, including -1 again.
         */
        public int requestCode = -1;
        public Room room;
        /**
         * A plain long defaulting to 0, and nothing here keeps roomId, room and roomIds consistent
         * with one another.
         */
        public long roomId;
        public long[] roomIds;
        public String roomTag;
        public String source;
        public String subTab;
        public long timestamp;
        public String tabName;
        public Bundle bundleExtra;
        public String enterFrom;
        public String enterMethod;
        public String enterPath;
        public String referrer;
        public String recommendPage;
        public String extraParams;
        public String enterHall;
        public String enterSchema;
        public String shareSource;
        public String shareId;
        public String recommendSource;
        public long anchorId;
        public String requestId;
        public boolean showDialog;
        public String reason;
        public String liveType;
        public String promotion;
        public String promoteId;
        public String liveFrom;
        public String location;
        public String pageName;
        public String eventSource;
        public String eventPage;
        public String eventName;
        public boolean forceEnter;

        /**
         * Every setter below assigns its argument unchanged, null included, and returns this. For
         * example, new SchemaParams().setRoomId(42L).setEnterMethod(m) leaves roomId at 42 and
         * enterMethod at m on the same instance.
         */
        public final SchemaParams setRequestCode(int code) {
            this.requestCode = code;
            return this;
        }

        public final SchemaParams setRoomId(long id) {
            this.roomId = id;
            return this;
        }

        /**
         * Writes bundleExtra; the separate extraBundle field has no setter and is left untouched.
         */
        public final SchemaParams setBundleExtra(Bundle extras) {
            this.bundleExtra = extras;
            return this;
        }

        public final SchemaParams setRoom(Room room) {
            this.room = room;
            return this;
        }

        public final SchemaParams setEnterMethod(String method) {
            this.enterMethod = method;
            return this;
        }

        /**
         * Stores the map reference itself, not a copy, so later changes to the caller's map show
         * through here.
         */
        public final SchemaParams setExtras(HashMap ext) {
            this.extras = ext;
            return this;
        }

        public final SchemaParams setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public final SchemaParams setEnterPath(String challenge) {
            this.enterPath = challenge;
            return this;
        }

        public final SchemaParams setRecommendPage(String recommend) {
            this.recommendPage = recommend;
            return this;
        }

        public final SchemaParams setLogExtra(String logExtra) {
            this.logExtra = logExtra;
            return this;
        }

        public final SchemaParams setExtraParams(String ep) {
            this.extraParams = ep;
            return this;
        }

        public final SchemaParams setEnterHall(String eh) {
            this.enterHall = eh;
            return this;
        }

        public final SchemaParams setEnterSchema(String es) {
            this.enterSchema = es;
            return this;
        }

        public final SchemaParams setTabName(String tn) {
            this.tabName = tn;
            return this;
        }

        public final SchemaParams setSubTab(String subTab) {
            this.subTab = subTab;
            return this;
        }

        public final SchemaParams setShareSource(String source) {
            this.shareSource = source;
            return this;
        }

        public final SchemaParams setRecommendSource(String source) {
            this.recommendSource = source;
            return this;
        }

        public final SchemaParams setReferrer(String r) {
            this.referrer = r;
            return this;
        }

        public final SchemaParams setRoomTag(String roomTag) {
            this.roomTag = roomTag;
            return this;
        }

        public final SchemaParams setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public final SchemaParams setPromotion(String promotion) {
            this.promotion = promotion;
            return this;
        }

        public final SchemaParams setLiveFrom(String liveFrom) {
            this.liveFrom = liveFrom;
            return this;
        }

        public final SchemaParams setPromoteId(String promoteId) {
            this.promoteId = promoteId;
            return this;
        }

        public final SchemaParams setLocation(String location) {
            this.location = location;
            return this;
        }
    }
}

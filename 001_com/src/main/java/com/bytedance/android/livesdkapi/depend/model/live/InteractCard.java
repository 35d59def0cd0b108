/*
 * Describes one interactive card placed in a room: its kind, position and size, text style, image
 * and optional reservation. Gson fills the annotated fields from JSON, other code sets the
 * unannotated ones directly, and the copy constructor carries one card's display settings into a
 * new card. isPlainCard and isReservationCard classify a card by its type and subType pair.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InteractCard {

    @SerializedName("kind")
    public int kind;

    @SerializedName("id")
    public long id;

    /**
     * inputRect is an int array while sitRect is a list of doubles, so the two rectangles come
     * with different number types.
     */
    @SerializedName("input_rect")
    public int[] inputRect;

    @SerializedName("sit_rect")
    public List<Double> sitRect;

    @SerializedName("text_color")
    public String textColor;

    @SerializedName("text_size")
    public int textSize;

    @SerializedName("max_length")
    public int maxLength;

    @SerializedName("content")
    public String content;

    @SerializedName("type")
    public int type;

    /**
     * Starts at -1 rather than 0; Gson builds the card through the public no-arg constructor, so
     * posX and posY stay -1 when x or y is missing.
     */
    @SerializedName("x")
    public int posX = -1;

    @SerializedName("y")
    public int posY = -1;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("sub_type")
    public int subType;

    @SerializedName("reservation")
    public Reservation reservation;

    @SerializedName("status")
    public int status;

    // The fields below are those that _RoomDecoration_ProtoDecoder writes.
    public int pos;

    /** The ints read under tag 4, in wire order. */
    public List<Integer> valueList;

    public List<String> validImageKeys;

    public int validType;

    public String title;

    public String subTitle;

    public int ext;

    public int showType;

    public int disableLongPress;

    public int imgInfo;

    public int clientDisplay;

    public int curConfigId;

    public int validImageType;

    public Reservation preview;

    public InteractCard() {
    }

    // Copies every field except kind and sitRect.
    public InteractCard(InteractCard source) {
        // References such as image, inputRect and reservation are assigned, not cloned, so the
        // copy and the source share those objects and the same int array.
        this.image = source.image;
        this.textColor = source.textColor;
        this.textSize = source.textSize;
        this.content = source.content;
        this.maxLength = source.maxLength;
        this.inputRect = source.inputRect;
        this.type = source.type;
        this.id = source.id;
        this.posX = source.posX;
        this.posY = source.posY;
        this.width = source.width;
        this.height = source.height;
        this.status = source.status;
        this.subType = source.subType;
        this.reservation = source.reservation;
    }

    public final boolean isPlainCard() {
        // True only when both values are 1; for example type 1 with subType 2 gives false here.
        return type == 1 && subType == 1;
    }

    public final boolean isReservationCard() {
        // Needs type 1, subType 2 and a non-null reservation, so a type 1, subType 2 card without
        // a reservation is neither plain nor a reservation card.
        return type == 1 && subType == 2 && reservation != null;
    }
}

package com.bytedance.android.livesdkapi.message;

/** The kinds of TextMessage piece, by the number a piece's type carries. */
public enum TextPieceType {
    STRING(1),
    PATTERN_REF(2),
    USER(11),
    GIFT(12),
    HEART(13),
    IMAGE(15);

    private final int pieceType;

    TextPieceType(int pieceType) {
        this.pieceType = pieceType;
    }

    public int getPieceType() {
        return pieceType;
    }
}

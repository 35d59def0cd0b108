package kotlin.random

/** The [bitCount] upper bits of [value], as a non-negative number (0 when [bitCount] is 0). */
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
    value.ushr(32 - bitCount) and (-bitCount).shr(31)

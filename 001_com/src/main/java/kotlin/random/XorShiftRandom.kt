/*
 * A xorshift generator over five 32-bit state words plus a growing counter; each output is the
 * newest word plus the counter, and construction discards 64 outputs to warm the state.
 */
package kotlin.random

/**
 * This class implements a Pseudo Random Number Generator (PRNG) based on xorshift.
 * 这类是实现了伪随机数生成器，xorshift是基于异或的算法，结果再加上一个递增的加数
 */
internal class XorShiftRandom private constructor(
    initialX: Int,
    initialY: Int,
    initialZ: Int,
    initialW: Int,
    initialV: Int,
    initialAddend: Int
) : Random() {

    /**
     * Because v starts as the complement of seed1, x and v can't both be zero, so these seeds
     * never hit the all-zero rejection.
     */
    constructor(seed1: Int, seed2: Int) : this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    private var x = initialX
    private var y = initialY

    // z 和 w 总是从 0 开始
    private var z = 0
    private var w = 0
    private var v = initialV
    private var addend = initialAddend

    init {
        if ((x or y or z or w or v) != 0) {
            // 丢弃前 64 个值以预热状态
            repeat(64) { nextInt() }
        } else {
            throw IllegalArgumentException("Initial state must have at least one non-zero element.")
        }
    }

    override fun nextBits(bitCount: Int): Int =
            takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        val t = (x xor (x ushr 2))
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        v = (v0 xor (v0 shl 4)) xor (t xor (t shl 1))
        // The counter grows by 362437 per call and wraps on overflow, as does the sum v + addend.
        addend += 362437
        return v + addend
    }
}

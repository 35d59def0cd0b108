/*
 * Builds a new map from each SecondValueEnum's value to its constant; duplicate values keep the
 * last.
 */
package kotlin.text

internal object SecondValueEnumMap : () -> Map<Int, SecondValueEnum> {
    override fun invoke(): Map<Int, SecondValueEnum> {
        return SecondValueEnum.values().associateBy { it.value }
    }
}

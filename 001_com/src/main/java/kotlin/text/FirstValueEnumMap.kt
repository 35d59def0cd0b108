/*
 * Builds a new map from each FirstValueEnum's value to its constant; duplicate values keep the
 * last.
 */
package kotlin.text

internal object FirstValueEnumMap : () -> Map<Int, FirstValueEnum> {
    override fun invoke(): Map<Int, FirstValueEnum> {
        return FirstValueEnum.values().associateBy { it.value }
    }
}

package kotlin.text

/** The character categories by their value, under the name their map uses. */
internal typealias FirstValueEnum = CharCategory

/** The character directionalities by their value, under the name their map uses. */
internal typealias SecondValueEnum = CharDirectionality

/*
 * Treats a JSON element as an optional float: getOrModify returns Right with the value when the
 * element is a primitive whose content parses as a float, and Left with the element itself
 * otherwise, while set rebuilds only those same primitives.
 */
package io.github.evrato

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import arrow.optics.Optional
import arrow.optics.POptional
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.floatOrNull

internal object JsonElementToFloat : POptional<JsonElement, JsonElement, Float, Float> {
    override fun getOrModify(source: JsonElement): Either<JsonElement, Float> =
        when (source) {
            is JsonPrimitive -> {
                val number = source.floatOrNull
                if (number != null) {
                    number.right()
                } else {
                    // Returning the untouched element as Left lets modify pass non-float elements
                    // through unchanged.
                    source.left()
                }
            }
            else -> source.left()
        }

    // Only primitives that already hold a float are replaced; anything else is returned unchanged.
    override fun set(source: JsonElement, focus: Float): JsonElement =
        when (source) {
            is JsonPrimitive -> {
                val number = source.floatOrNull
                if (number != null) {
                    // The result is always a numeric primitive, so a quoted "1.5" set to 2.0
                    // becomes the unquoted 2.0.
                    JsonPrimitive(focus)
                } else {
                    source
                }
            }
            else -> source
        }
}

/** Optional focus on a JSON element's float value, backed by [JsonElementToFloat]. */
val JsonElement.Companion.float: Optional<JsonElement, Float>
    get() = JsonElementToFloat

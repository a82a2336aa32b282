/*
 * Tests JsonElement.float: numbers and numeric strings read as floats, while writes to elements
 * holding none return the element itself.
 */
package io.github.evrato

import kotlin.test.*
import kotlinx.serialization.json.*

class JsonElementToFloatTest {
    private val misses = listOf(JsonPrimitive("x"), JsonNull, JsonArray(listOf()))

    @Test
    fun reads() {
        assertEquals(1.5f, JsonElement.float.getOrNull(JsonPrimitive(1.5)))
        assertEquals(2f, JsonElement.float.getOrNull(JsonPrimitive("2")))
        misses.forEach { assertNull(JsonElement.float.getOrNull(it)) }
    }

    @Test
    fun writes() {
        assertEquals(JsonPrimitive(3f), JsonElement.float.modify(JsonPrimitive(1.5)) { it * 2 })
        assertEquals(JsonPrimitive(4f), JsonElement.float.set(JsonPrimitive("2"), 4f))
        // assertSame demands the very same instance back, not merely an equal element.
        misses.forEach { assertSame(it, JsonElement.float.set(it, 4f)) }
    }
}

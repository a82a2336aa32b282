/*
 * Checks that PublishTest.helloWorld returns exactly "HelloWorld!".
 */
package io.github.evrato

import kotlin.test.Test
import kotlin.test.assertEquals

class PublishTestTest {
    @Test
    fun helloWorld() = assertEquals("HelloWorld!", PublishTest.helloWorld())
}

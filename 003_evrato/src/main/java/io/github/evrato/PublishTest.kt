/*
 * Provides a singleton whose only function returns a fixed greeting string.
 */
package io.github.evrato

object PublishTest {
    fun helloWorld(): String {
        return "HelloWorld!"
    }
}

/*
 * Tests parZipNine within a saga: seven sagas run concurrently under the given coroutine name,
 * results arrive in argument order, and one failure cancels the rest and propagates.
 */
package io.github.evrato

import arrow.resilience.*
import kotlin.test.*
import kotlinx.coroutines.*

class ParZipNineTest {
  @Test
  fun bindsAllConcurrentlyInContextInOrder() = runBlocking<Unit> {
    var started = 0
    val all = CompletableDeferred<Unit>()
    // Every saga bumps the shared counter and waits; only the seventh start completes the gate, so
    // without true concurrency the test hits its timeout.
    fun s(n: Int): Saga<String> = {
      if (++started == 7) all.complete(Unit)
      all.await()
      currentCoroutineContext()[CoroutineName]!!.name + n
    }
    val result = withTimeout(5000) {
      saga {
        parZipNine(CoroutineName("c"), { a, b, c, d, f, g, h -> listOf(a, b, c, d, f, g, h) },
          this, s(1), this, s(2), this, s(3), this, s(4), this, s(5), this, s(6), this, s(7))
      }.transact()
    }
    assertEquals((1..7).map { "c$it" }, result)
  }

  @Test
  fun failureCancelsTheOthers() = runBlocking<Unit> {
    // Never finishes by itself, so the test ends only if the failure cancels it.
    val w: Saga<Int> = { awaitCancellation() }
    val fail: Saga<Int> = { throw ArithmeticException("boom") }
    val thrown = assertFailsWith<ArithmeticException> {
      withTimeout(5000) {
        saga {
          parZipNine(CoroutineName("c"), { _, _, _, _, _, _, _ -> 0 },
            this, w, this, w, this, w, this, w, this, w, this, w, this, fail)
        }.transact()
      }
    }
    assertEquals("boom", thrown.message)
  }
}

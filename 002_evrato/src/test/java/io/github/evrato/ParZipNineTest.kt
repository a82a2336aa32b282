package io.github.evrato

import kotlin.test.*
import kotlinx.coroutines.*

class ParZipNineTest {
  private val e = object : SagaEffect {}

  @Test
  fun bindsAllConcurrentlyInContextInOrder() = runBlocking<Unit> {
    var started = 0
    val all = CompletableDeferred<Unit>()
    fun s(n: Int): Saga<String> = {
      if (++started == 7) all.complete(Unit)
      all.await()
      currentCoroutineContext()[CoroutineName]!!.name + n
    }
    val result = withTimeout(5000) {
      parZipNine(CoroutineName("c"), { a, b, c, d, f, g, h -> listOf(a, b, c, d, f, g, h) },
        e, s(1), e, s(2), e, s(3), e, s(4), e, s(5), e, s(6), e, s(7))
    }
    assertEquals((1..7).map { "c$it" }, result)
  }

  @Test
  fun failureCancelsTheOthers() = runBlocking<Unit> {
    val w: Saga<Int> = { awaitCancellation() }
    val fail: Saga<Int> = { throw ArithmeticException("boom") }
    val thrown = assertFailsWith<ArithmeticException> {
      withTimeout(5000) {
        parZipNine(CoroutineName("c"), { _, _, _, _, _, _, _ -> 0 },
          e, w, e, w, e, w, e, w, e, w, e, w, e, fail)
      }
    }
    assertEquals("boom", thrown.message)
  }
}

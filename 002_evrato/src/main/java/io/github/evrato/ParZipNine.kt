/*
 * Runs seven sagas concurrently, each bound through its own SagaScope on the given context, and
 * passes their results to f. All run inside one coroutineScope, so a failure in any saga cancels
 * the others and rethrows.
 */
package io.github.evrato

import arrow.resilience.Saga
import arrow.resilience.SagaScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Binds the seven sagas concurrently in the given context, then combines their results with f.
suspend fun <A, B, C, D, E, F, G, R> parZipNine(
  context: CoroutineContext,
  f: suspend CoroutineScope.(A, B, C, D, E, F, G) -> R,
  effect1: SagaScope,
  saga1: Saga<A>,
  effect2: SagaScope,
  saga2: Saga<B>,
  effect3: SagaScope,
  saga3: Saga<C>,
  effect4: SagaScope,
  saga4: Saga<D>,
  effect5: SagaScope,
  saga5: Saga<E>,
  effect6: SagaScope,
  saga6: Saga<F>,
  effect7: SagaScope,
  saga7: Saga<G>,
): R = coroutineScope {
  // Each async starts at once, so all seven binds run in parallel, not one after another.
  val a = async(context) { with(effect1) { saga1.bind() } }
  val b = async(context) { with(effect2) { saga2.bind() } }
  val c = async(context) { with(effect3) { saga3.bind() } }
  val d = async(context) { with(effect4) { saga4.bind() } }
  val e = async(context) { with(effect5) { saga5.bind() } }
  val fut = async(context) { with(effect6) { saga6.bind() } }
  val g = async(context) { with(effect7) { saga7.bind() } }
  // The awaits follow the argument order, and f runs only after every saga has returned.
  f(this, a.await(), b.await(), c.await(), d.await(), e.await(), fut.await(), g.await())
}

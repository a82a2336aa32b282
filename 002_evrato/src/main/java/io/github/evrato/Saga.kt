package io.github.evrato

// A saga is a suspend computation that runs in an effect.
typealias Saga<A> = suspend SagaEffect.() -> A

// The effect that sagas run in; the caller hands one in.
interface SagaEffect {
  // Runs the saga with this effect as its receiver and returns its result.
  suspend fun <A> Saga<A>.bind(): A = invoke(this@SagaEffect)
}

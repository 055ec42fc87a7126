// Stands in for the crash SDK's deferred component value and its provider.
package components

fun interface ValueProvider { fun get(): Any? }
class DeferredValue { interface Handler { fun onComplete(provider: ValueProvider) } }

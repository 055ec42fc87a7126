// Stands in for an SDK's result types: a result, its listener, and the success state (a listener).
package app.result

interface Result
interface ResultListener { fun onResult(result: Result) }
open class SuccessResult : ResultListener { override fun onResult(result: Result) {} }

// Stands in for an SDK's holder of a result state and the results it collected.
package app.holder

import app.result.Result
import app.result.ResultListener

class ResultHolder(@JvmField var state: ResultListener) { @JvmField val results = mutableListOf<Result>() }

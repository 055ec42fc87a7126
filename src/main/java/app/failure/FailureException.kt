/*
 * Unchecked exception pairing a required failure reason with an optional detail and code.
 */
package app.failure

import values.ValueWrapper

class FailureException(
  val reason: FailureReason,
  message: String,
  cause: Throwable? = null,
  val detail: ValueWrapper? = null,
  val code: String? = null,
) : RuntimeException(message, cause)

// Stands in for the layout SDK's reason carried by a parsing failure.
package app.failure

interface FailureReason

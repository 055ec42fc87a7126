// Stands in for an SDK's closeable handle.
package app.util

interface Closeable { fun close() }

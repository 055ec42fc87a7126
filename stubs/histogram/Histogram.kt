// Stands in for the layout SDK's histogram configuration and reporter.
package histogram

open class HistogramReporter
class HistogramConfiguration(@JvmField val lazyReporter: Lazy<HistogramReporter>) { fun reporters() = this }

// Stands in for the layout SDK's histogram module (its configuration provider).
package histogramdi

import providers.InstanceProvider

class HistogramModule(@JvmField val histogramConfiguration: InstanceProvider)

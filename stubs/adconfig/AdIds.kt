package adconfig

import adids.AdIdProvider

// Stands in for the premium SDK's holder of the ad id provider.
object AdIds {
    @JvmStatic
    var provider: AdIdProvider? = null
}

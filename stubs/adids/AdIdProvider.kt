package adids

// Stands in for the premium SDK's ad id provider over a store; it hands out no ad id.
class AdIdProvider(val store: AdIdStore, val flags: Int)

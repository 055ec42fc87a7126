package adids

// Stands in for the premium SDK's ad id store; it holds nothing.
class AdIdStore

package rating

// Stands in for the premium SDK's rate helper, here only the holder of the rate flow modes.
class RateHelper {
    enum class RateMode { VALIDATE_INTENT }
}

// Stands in for the ads SDK's ad format enum.
package t0

enum class b { UNKNOWN, BANNER }

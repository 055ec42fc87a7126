// Stands in for the ads SDK's loader callback holder (f) and its banner loader owner (c_2, e its context).
package H0

class f(@JvmField val a: Any?)
class c_2(@JvmField val e: Any?)

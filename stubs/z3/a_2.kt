// Stands in for the layout SDK's variable controller: a_2.b looks up a variable (b.b(name)) whose b() is its value.
package z3

class a_2(@JvmField val b: Variables)
class Variables(private val map: Map<String, Variable>) { fun b(name: String) = map[name] }
class Variable(private val value: Any?) { fun b() = value }

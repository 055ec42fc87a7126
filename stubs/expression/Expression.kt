// Stands in for the layout SDK's expression and its resolver (the resolver answers a variable's value).
package expression

fun interface ExpressionResolver { fun resolve(name: String): Any? }
class Expression(@JvmField val name: String) { fun evaluate(resolver: ExpressionResolver) = resolver.resolve(name) }

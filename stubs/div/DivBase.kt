// Stands in for the layout SDK's div model: an item holds a value whose expression is evaluated.
package div

import expression.Expression

abstract class DivBase { class Item(@JvmField val value: Value) : DivBase(); class Value(@JvmField val expression: Expression) }

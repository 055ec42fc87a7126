// Stands in for the layout SDK's page indicator parameters.
package params

fun interface ColorProvider { fun getColor(): Int }
class IndicatorParams(@JvmField val colorProvider: ColorProvider)
sealed class IndicatorItemSize { class Dot(@JvmField val radius: Float) : IndicatorItemSize() }

// Stands in for the layout SDK's root view of a div.
package divviews

class DivView

// Stands in for the layout SDK's instance provider interface.
package providers

fun interface InstanceProvider { fun get(): Any }

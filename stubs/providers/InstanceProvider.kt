// Stands in for the layout SDK's instance provider interface.
package providers

interface InstanceProvider { fun get(): Any }

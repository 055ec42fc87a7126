// Stands in for the ads SDK's runnable that comes with a network response.
package J1

interface i : Runnable

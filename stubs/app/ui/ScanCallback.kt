// Stand-in for the code scanner library's decode callback, bound to the fragment that receives the results.
package app.ui

class ScanCallback(val receiver: Any)

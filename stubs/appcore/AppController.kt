package appcore

// Stands in for the premium SDK's app controller, told when the app opens another app's screen
// (so no ad would show on return); the stand-in shows no ads, so it keeps nothing.
object AppController {
    @JvmStatic
    fun getInstance() = this

    fun onExternalActivityStarted() {}
}

package rating

import androidx.annotation.ColorRes

// Stands in for the premium SDK's rate dialog style: a colour and five optional values (App.kt passes null).
class RateDialogStyle(@ColorRes val color: Int, val a2: Int?, val a3: Int?, val a4: Int?, val a5: Int?, val a6: Int?)

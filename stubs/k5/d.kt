package k5

import androidx.fragment.app.DialogFragment

// Stands in for the premium SDK's base dialog fragment (obfuscated name) of the rate dialog.
open class d : DialogFragment()

// Stand-in for navigation-fragment-ktx's Fragment.findNavController() (that artifact is not served at 2.3.5).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

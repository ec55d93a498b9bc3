/*
 * Reports a failed attempt to add a fragment through a <fragment> tag, naming both the fragment
 * and the container.
 */
package app.core

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagException(
    fragment: Fragment,
    private val parentContainer: ViewGroup?
) : FragmentException(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + parentContainer) {

}

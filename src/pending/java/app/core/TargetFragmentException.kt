/*
 * Reports a failed target-fragment lookup, naming the fragment in its message.
 */
package app.core

import androidx.fragment.app.Fragment

class TargetFragmentException(
    fragment: Fragment
) : FragmentException2(fragment, "Attempting to get target fragment from fragment $fragment") {
}

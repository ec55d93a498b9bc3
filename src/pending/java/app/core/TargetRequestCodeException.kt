package app.core

import androidx.fragment.app.Fragment

/**
 * Signals an attempt to get the target request code from a fragment.
 */
public class TargetRequestCodeException(fragment: Fragment) : FragmentException2(
    fragment, "Attempting to get target request code from fragment $fragment"
)

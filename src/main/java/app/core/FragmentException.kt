/*
 * Base runtime exception that carries the Fragment it was raised for.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment, message: String?
) : RuntimeException(message)

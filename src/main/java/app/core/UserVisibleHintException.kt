/*
 * The message gives the requested visibility value and the fragment's string form.
 */
package app.core

import androidx.fragment.app.Fragment

class UserVisibleHintException(fragment: Fragment, private val isVisibleToUser: Boolean) : FragmentException(fragment, buildString {
  append("Attempting to set user visible hint to ")
  append(isVisibleToUser)
  append(" for fragment ")
  append(fragment)
})

/*
 * Always returns the fragment it was built with, so it can serve as a fragment producer.
 */
package com.brivitor.device.fragment

import androidx.fragment.app.Fragment

class ParentFragmentLambda(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment = fragment
}

/*
 * Picks the ViewModelProvider.Factory for a ViewModel whose store owner is resolved lazily, and
 * prefers that owner's own default factory.
 */
package com.brivitor.device.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.getStoreOwner

class DefaultViewModelFactoryLambda(
    private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerDelegate.getStoreOwner()
        // An owner that doesn't implement HasDefaultViewModelProviderFactory gives null here, so
        // the fragment's default factory is used instead.
        val hasDefaultProviderFactory = storeOwner as? HasDefaultViewModelProviderFactory
        return hasDefaultProviderFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

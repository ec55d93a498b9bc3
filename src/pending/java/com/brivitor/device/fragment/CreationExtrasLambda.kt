/*
 * Supplies CreationExtras for ViewModel creation: an explicit extrasProducer wins, otherwise the
 * lazily resolved owner's default extras are used, or CreationExtras.Empty when the owner has
 * none.
 */
package com.brivitor.device.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.getStoreOwner

class CreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val storeOwner = ownerDelegate.getStoreOwner()
            val hasDefaultExtras = storeOwner as? HasDefaultViewModelProviderFactory
            hasDefaultExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}

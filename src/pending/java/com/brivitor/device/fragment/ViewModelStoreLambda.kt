/*
 * Each time it is invoked, supplies the ViewModelStore of the owner resolved from ownerDelegate
 * through getStoreOwner.
 */
package com.brivitor.device.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.core.getStoreOwner

class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.getStoreOwner().viewModelStore
}

/*
 * Produces a ViewModelStoreOwner by casting ownerProducer's result; any other type, or null, fails
 * at the cast.
 */
package com.brivitor.device.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerLambda(
    private val ownerProducer: () -> Any?
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

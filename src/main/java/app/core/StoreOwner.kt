package app.core

import androidx.lifecycle.ViewModelStoreOwner

/** The owner held by a lazy ViewModelStoreOwner, created on first read. */
fun getStoreOwner(lazy: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = lazy.value

@JvmName("storeOwnerOf")
fun Lazy<ViewModelStoreOwner>.getStoreOwner(): ViewModelStoreOwner = value

/*
 * Builds a lazily created ViewModel for a fragment from store, extras and optional factory
 * producers. Nothing is created until the Lazy's value is first read.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <VM : ViewModel> Fragment.createViewModelLazy(
  viewModelClass: KClass<VM>,
  storeProducer: () -> ViewModelStore,
  extrasProducer: () -> CreationExtras,
  factoryProducer: (() -> ViewModelProvider.Factory)?
): Lazy<VM> {
  // Without a given factory, the fragment's default one is used
  val factory = factoryProducer ?: { defaultViewModelProviderFactory }
  return ViewModelLazy(viewModelClass, storeProducer, factory, extrasProducer)
}

/**
 * Reading this forces the lazy owner to be created.
 */
val Lazy<ViewModelStoreOwner>.storeOwner: ViewModelStoreOwner
  get() = this@storeOwner.value

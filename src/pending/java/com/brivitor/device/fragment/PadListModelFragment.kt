/*
 * Supports a pad-list screen: it reloads cached pad groups after a failed request and logs a promo
 * visit after a short delay. It also holds small Function0 and Observer wrappers. Each wrapper
 * resolves one piece a ViewModelProvider needs: the owner, its ViewModelStore, a factory or the
 * creation extras. Most of them share a Lazy<ViewModelStoreOwner> read through getStoreOwner, so
 * the owner is resolved only when a wrapper is first invoked.
 */
package com.brivitor.device.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.core.AppConfig4
import app.core.PhoneListLogger
import app.core.ResponseError
import app.core.UserSessionManager
import core.getStoreOwner
import kotlinx.coroutines.delay

class PadListModelFragment {
    /**
     * Loads the stored pad groups for the current user id and idc, then hands them to
     * onGroupsLoaded marked as not coming from the network.
     */
    private suspend fun loadPadGroup(message: ResponseError) {
        padListViewModel.let { viewModel ->
            viewModel.loadLocalPadGroup(
                UserSessionManager.instance.userId,
                AppConfig4.instance.idc
            ).let {
                onGroupsLoaded(it, fromNet = false)
                // The error message is toasted only when groupList has entries after the cached
                // groups are applied; with an empty list nothing is shown.
                if (groupList.isNotEmpty()) {
                    longToast(message.message)
                }
            }
        }
    }

    private suspend fun delayedBootstrap() {
        // Suspends 800 ms first, so if the calling coroutine is cancelled during the wait, the
        // visit is never logged.
        delay(800)
        PhoneListLogger.logPromoVisit()
    }

    /**
     * Adapts a plain lambda to an Observer, passing each changed value straight to it.
     */
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any> {
        override fun onChanged(value: Any) {
            function.invoke(value)
        }

        // Two observers are equal when they wrap the same function
        override fun equals(other: Any?): Boolean =
            other is FunctionObserver && function == other.function

        /**
         * Hashes the wrapped function, consistent with equals, so hashed collections treat two
         * wrappers of one function as the same key.
         */
        override fun hashCode(): Int = function.hashCode()
    }

    class DefaultViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        /**
         * Prefers the owner's own default factory and falls back to the fragment's when the owner
         * offers none.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).getDefaultViewModelProviderFactory() ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

    class ParentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            // Always returns the same fragment given at construction.
            return fragment
        }
    }

    class OwnerProducer(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            // Unchecked cast: a producer returning anything other than a ViewModelStoreOwner
            // throws ClassCastException here.
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            // Reads the store through the shared lazy owner on every call, so the owner is created
            // only on first use.
            return getStoreOwner(lazy = ownerLazy).viewModelStore
        }
    }

    class CreationExtrasProvider(
        private val extrasProducer: Function0<CreationExtras?>?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // A non-null result from the explicit producer wins. A null producer, or one returning
            // null, falls through to the owner's defaults.
            extrasProducer?.invoke()?.let {
                return it
            }
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.getDefaultViewModelCreationExtras()
            } else {
                // Owners without a default factory contribute no extras.
                CreationExtras.Empty
            }
        }
    }

    class FragmentViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = getStoreOwner(lazy = ownerLazy)
            // Same resolution order as above: owner default factory first, fragment default
            // second.
            return if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).getDefaultViewModelProviderFactory() ?: fragment.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

    class ViewModelFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class OwnerSupplier(private val ownerProducer: Function0<Any>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            // Throws ClassCastException when the produced object is not a ViewModelStoreOwner.
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return getStoreOwner(lazy = ownerLazy).viewModelStore
        }
    }

    class CreationExtrasSupplier(
        private val extrasProducer: Function0<CreationExtras?>?,
        private val ownerLazy: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            // For example, a producer returning null still leads to the owner's default extras
            // below.
            extrasProducer?.invoke()?.let {
                return it
            }
            val owner = getStoreOwner(lazy = ownerLazy)
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.getDefaultViewModelCreationExtras()
            } else {
                // Empty extras are used when the owner has no default factory.
                CreationExtras.Empty
            }
        }
    }
}

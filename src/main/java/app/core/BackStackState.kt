/*
 * Keeps a navigation back stack and the set of entries currently on screen as two StateFlows that
 * observers collect. Changes to the back stack list go through a fair lock, while the visible set
 * is updated without it. navigate and popEntry mark both the outgoing and incoming entries visible
 * before changing the stack, so both stay shown through a transition. removeVisibleEntry is how an
 * entry later leaves that set.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BackStackState {
    private val stateLock = ReentrantLock(true)
    private val backStackFlow = MutableStateFlow(emptyList<NavBackStackEntry>())
    private val visibleEntriesFlow = MutableStateFlow(emptySet<NavBackStackEntry>())

    private var transitionInProgress = false

    val backStack: StateFlow<List<NavBackStackEntry>> = backStackFlow.asStateFlow()
    val visibleEntries: StateFlow<Set<NavBackStackEntry>> = visibleEntriesFlow.asStateFlow()

    abstract fun createEntry(
        destination: NavDestination,
        arguments: Bundle?,
    ): NavBackStackEntry

    open fun addVisibleEntry(backStackEntry: NavBackStackEntry) {
        visibleEntriesFlow.value = visibleEntriesFlow.value + backStackEntry
    }

    open fun removeVisibleEntry(backStackEntry: NavBackStackEntry) {
        visibleEntriesFlow.value = visibleEntriesFlow.value - backStackEntry
    }

    open fun pushEntry(backStackEntry: NavBackStackEntry) {
        stateLock.withLock {
            backStackFlow.value = backStackFlow.value + backStackEntry
        }
    }

    open fun replaceEntry(backStackEntry: NavBackStackEntry) {
        stateLock.withLock {
            backStackFlow.value =
                backStackFlow.value.toMutableList().apply {
                    // Needs an entry with the same id already on the stack; with none, indexOfLast
                    // gives -1 and the assignment throws.
                    this[indexOfLast { it.id == backStackEntry.id }] = backStackEntry
                }
        }
    }

    open fun popEntry(
        popUpTo: NavBackStackEntry,
        saveState: Boolean,
    ) {
        // 已在可见集合中且已不在返回栈中的条目无需再次弹出
        if (visibleEntriesFlow.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }
        ) {
            return
        }
        visibleEntriesFlow.value = visibleEntriesFlow.value + popUpTo

        // 获取位于弹出条目之下的最近条目，也保留为可见
        val nextEntry =
            backStack.value
                .lastOrNull {
                    // Compares last positions, so with stack [A, B, C] and popUpTo C the chosen
                    // entry is B, the nearest one below it.
                    it != popUpTo && backStack.value.lastIndexOf(it) < backStack.value.lastIndexOf(popUpTo)
                }

        if (nextEntry != null) {
            visibleEntriesFlow.value = visibleEntriesFlow.value + nextEntry
        }

        popBackStackUntil(popUpTo, saveState)
    }

    open fun popBackStackUntil(
        popUpTo: NavBackStackEntry,
        saveState: Boolean,
    ) {
        stateLock.withLock {
            backStackFlow.value =
                ArrayList<NavBackStackEntry>().apply {
                    for (entry in backStackFlow.value) {
                        // Stops at the first entry equal to popUpTo, so [A, B, C] popped up to B
                        // becomes [A]; if popUpTo is absent, the whole stack is copied unchanged.
                        if (entry == popUpTo) break

                        add(entry)
                    }
                }
        }
    }

    open fun navigate(backStackEntry: NavBackStackEntry) {
        // Navigating again to an entry that is already visible and on the stack changes nothing.
        if (visibleEntriesFlow.value.any { it === backStackEntry } &&
            backStack.value.any { it === backStackEntry }
        ) {
            return
        }
        val currentVisibleEntry = backStack.value.lastOrNull()

        if (currentVisibleEntry != null) {
            visibleEntriesFlow.value = visibleEntriesFlow.value + currentVisibleEntry
        }

        visibleEntriesFlow.value = visibleEntriesFlow.value + backStackEntry
        pushEntry(backStackEntry)
    }

    open fun revealEntry(backStackEntry: NavBackStackEntry) {
        // Throws NoSuchElementException when no entry on the stack shares the id; both the old and
        // the new entry objects become visible before the new one takes its slot.
        backStack.value.last { it.id == backStackEntry.id }.also {
            visibleEntriesFlow.value = visibleEntriesFlow.value + it + backStackEntry
            replaceEntry(backStackEntry)
        }
    }

    fun setTransitionInProgress(inProgress: Boolean) {
        transitionInProgress = inProgress
    }

    fun isTransitionInProgress() = transitionInProgress
}

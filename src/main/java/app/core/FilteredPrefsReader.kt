/*
 * Takes a snapshot of the preferences, keeping only allowedKeys unless that set is null, which
 * keeps every key.
 */
package app.core

import android.content.SharedPreferences

class FilteredPrefsReader(private val prefs: SharedPreferences, private val allowedKeys: Set<String>?) {
  fun snapshotFilteredPrefs(): Map<String, Any?> {
    val all = prefs.all
    val filtered = all.filter { allowedKeys == null || allowedKeys.contains(it.key) }
    return filtered.mapValues { entry ->
      when (val value = entry.value) {
        is Set<*> -> value.toSet()
        else -> value
      }
    }
  }
}

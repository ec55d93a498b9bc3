/*
 * Base for a key-value preference store. Subclasses supply the map and the lookups, and toMutable
 * and toReadOnly copy getAll into a MutablePreferences whose second argument is false or true.
 * Key2 keys match by name alone.
 */
package app.core

abstract class PreferenceStore protected constructor() {
    abstract fun getAll(): Map<Key2<*>, Any?>?

    abstract fun containsKey(key: Key2<*>?): Boolean

    abstract fun getValue(key: Key2<*>?): Any

    abstract class Holder private constructor()

    fun toMutable(): MutablePreferences {
        /**
         * getAll must not return null here. toMutableMap builds a new map, so later edits to the
         * result do not change this store's map.
         */
        return MutablePreferences(this.getAll()!!.toMutableMap(), false)
    }

    fun toReadOnly(): PreferenceStore {
        return MutablePreferences(this.getAll()!!.toMutableMap(), true)
    }

    class Key2<T>(private val name: String) {
        fun getName(): String = name
        /**
         * The type parameter plays no part in equality, so Key2<Int>("a") equals
         * Key2<String>("a").
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Key2<*>) this.name == other.name
            else false
        }

        override fun hashCode(): Int {
            return this.name.hashCode()
        }

        override fun toString(): String {
            return name
        }
    }
}

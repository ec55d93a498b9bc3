/*
 * The pro list page's own store, one per fragment; the page declares it and keeps nothing in it.
 */
package app.core

class PadListStore

/*
 * The entry page of the business (ToB) site, when a configuration has given one; ServerUrls falls
 * back to its own insert page while no instance is set.
 */
package app.core

class TobEntryConfig(val entryUrl: String) {
    companion object {
        var instance: TobEntryConfig? = null
    }
}

/*
 * Carries an orientation change: whether the screen is landscape and, with the two-argument
 * constructor, the new Configuration. Otherwise config stays null, and both setters are private.
 */
package app.core

import android.content.res.Configuration

class ConfigChange {
    var isLandscape: Boolean = false
        private set
    var config: Configuration? = null
        private set

    constructor(landscape: Boolean) {
        this.isLandscape = landscape
    }

    constructor(landscape: Boolean, newConfig: Configuration) {
        this.isLandscape = landscape
        this.config = newConfig
    }
}

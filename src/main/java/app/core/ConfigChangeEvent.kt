/*
 * Carries whether the screen is landscape, optionally with the Configuration that caused the
 * change, kept privately.
 */
package app.core

import android.content.res.Configuration

/**
 * 描述：配置变化事件
 */

class ConfigChangeEvent(val isLandscape: Boolean) {

    private var config: Configuration? = null

    constructor(
        isLandscape: Boolean,
        config: Configuration
    ) : this(isLandscape) {
        this.config = config
    }

}

/*
 * Builds NavOptions by running the given block on a new NavOptionsBuilder and then calling build.
 */
package app.core

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit) : NavOptions {
    val builder = NavOptionsBuilder()
    builder.optionsBuilder()
    return builder.build()
}

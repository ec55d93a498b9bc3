/*
 * Picks a TopicsProvider by checking service versions in a fixed order and returns null when none
 * apply. The main version is checked before the extension version, and extension-based providers
 * are built through ModuleLoader.
 */
package app.core

import android.content.Context

abstract class TopicsProvider {

    abstract suspend fun fetchTopics(request: TopicsRequest): TopicsResponse

    companion object TopicsProviderFactory {

        fun create(context: Context): TopicsProvider? {
            // The first matching branch wins. For example, main version 12 gives TopicsChannel,
            // main 4 gives Android4TopicsManager, and main 3 with extension 10 gives
            // RequestHandler.
            if (ServiceVersions.mainVersion() >= 11) {
                return TopicsChannel(context)
            } else if (ServiceVersions.mainVersion() >= 5) {
                return TopicsSource(context)
            } else if (ServiceVersions.mainVersion() == 4) {
                return Android4TopicsManager(context)
            } else if (ServiceVersions.extensionVersion() >= 11) {
                // ModuleLoader receives the "TopicsManager" name and a factory lambda, and its
                // result is cast to TopicsProvider?.
                return ModuleLoader.load(context, "TopicsManager") {
                    ExtensionTopicsManagerV11(context)
                } as TopicsProvider?
            } else if (ServiceVersions.extensionVersion() >= 9) {
                return ModuleLoader.load(context, "TopicsManager") { RequestHandler(context) } as TopicsProvider?
            }

            return null
        }
    }
}

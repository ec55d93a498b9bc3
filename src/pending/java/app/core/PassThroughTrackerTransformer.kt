/*
 * A ResultTransformer that returns the same WindowLayoutRepository instance it is given,
 * unchanged.
 */
package app.core

internal object PassThroughTrackerTransformer : ResultTransformer {
    override fun transform(tracker: WindowLayoutRepository): WindowLayoutRepository {
        return tracker
    }
}

/*
 * Declares suspend operations for registering app and web attribution sources and triggers,
 * deleting registrations and reading API status, each returning an untyped result. Callers obtain
 * an instance only through the companion's create, which picks one of two concrete implementations
 * or none.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import app.core.l4
import app.core.sn0

/**
 * Measurement manager; [create] picks an implementation based on the AdServices version.
 */
abstract class MeasurementManager2 {

    /**
     * Registers a source for measurement.
     *
     * @param attributionSource the source `Uri`.
     * @param inputEvent        the associated `InputEvent`, or null.
     */
    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): Any?

    /**
     * Registers a trigger for measurement.
     *
     * @param trigger the trigger `Uri`.
     */
    abstract suspend fun registerTrigger(trigger: Uri): Any?

    /**
     * Deletes registrations.
     *
     * @param deletionRequest the deletion request.
     */
    abstract suspend fun deleteRegistrations(
        deletionRequest: sn0
    ): Any?

    /**
     * Gets the measurement API status.
     */
    abstract suspend fun getMeasurementApiStatus(): Any?

    /**
     * Registers a web source.
     *
     * @param request the request object containing parameters to register a web source
     */
    abstract suspend fun registerWebSourceRequest(request: ReservedBaseTwo): Any?


    /**
     * Registers a web trigger.
     *
     * @param request the request object containing parameters to register a web trigger
     */
    abstract suspend fun registerWebTrigger(request: BaseProvider): Any?

    abstract suspend fun registerAppSource(request: UnusedBaseBeta): Any?

    companion object {
        fun create(context: Context): MeasurementManager2? {
            Log.d("MeasurementManager", "AdServicesInfo.version=${l4.a()}")
            // The l4.a() check runs first, so when it passes AdServicesMeasurement2 is returned
            // even if l4.b() would also qualify. When neither threshold is met the result is null,
            // and callers must handle that absence.
            return if (l4.a() >= 5) {
                AdServicesMeasurement2(context)
            } else if (l4.b() >= 9) {
                // The value from ModuleLoader.load is cast to the nullable type, so a null result
                // passes through as null.
                ModuleLoader.load(context, "MeasurementManager") {
                    AdServicesMeasurement(context)
                } as MeasurementManager2?
            } else null
        }
    }
}

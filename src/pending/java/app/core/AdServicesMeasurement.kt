/*
 * Builds a MeasurementClient from the platform MeasurementManager for the given context.
 */
package app.core

import android.adservices.measurement.MeasurementManager
import android.content.Context

class AdServicesMeasurement(context: Context) : MeasurementClient(MeasurementManager.get(context))

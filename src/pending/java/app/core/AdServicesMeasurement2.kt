package app.core

import android.adservices.measurement.MeasurementManager
import android.content.Context

/**
 * AdServices：通过 [MeasurementClient] 调用系统 MeasurementManager。
 */
internal class AdServicesMeasurement2(context: Context) :
    MeasurementClient(
        context.getSystemService(MeasurementManager::class.java)
    ) {
}

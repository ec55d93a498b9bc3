/*
 * Builds hardware ID strings: "android.hw." + the last eight lowercased characters of
 * Md5Util.md5(userId) (empty when that is null) + the current millis + a zero-padded 0–9999
 * number, so 7 becomes "0007".
 */
package app.core

import java.util.Random

object DeviceIdGenerator {
    fun randomFourDigits(): String {
        val random = Random().nextInt(10000)
        return String.format("%04d", random)
    }

    fun buildHardwareId(userId: String): String {
        val userMd5 = Md5Util.md5(userId)
        val usershortMd5 = (if (userMd5 != null) userMd5.takeLast(8) else "").lowercase()
        val randomFourDigits = DeviceIdGenerator.randomFourDigits()
        return "android.hw." + usershortMd5 + System.currentTimeMillis() + randomFourDigits
    }
}

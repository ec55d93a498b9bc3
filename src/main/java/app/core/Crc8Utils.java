/*
 * Computes an 8-bit checksum of a string. Returns 0 for an empty string and for any failure,
 * including a null message; failures are logged.
 */
package app.core;

public abstract class Crc8Utils {
    // CRC-8 over the UTF-8 bytes, polynomial 0x07, initial value 0
    public static int crc8(String message) {
        try {
            int crc8 = 0;
            for (byte b : message.getBytes("UTF-8")) {
                // Sign extension of a negative byte only sets bits above bit 7. Left shifts and
                // XOR with 7 never move those bits down, so the final mask is enough. For "A"
                // (0x41) the eight rounds give 0xC0, i.e. 192.
                int i = crc8 ^ b;
                crc8 = 0;
                // crc8 serves as the bit counter inside this loop, then takes the register value
                // again afterwards.
                while (crc8 < 8) {
                    boolean highBit = (i & 128) != 0;
                    i <<= 1;
                    if (highBit) {
                        i ^= 7;
                    }
                    crc8++;
                }
                crc8 = i;
            }
            return crc8 & 255;
        } catch (Throwable th) {
            ErrorLogger.logError(th);
            return 0;
        }
    }
}

/*
 * Builds two lookup tables for ASCII codes 0 to 92 that JSON string output uses to escape
 * characters. HEX holds the escape text for each code. ESCAPE_FLAGS holds the marker described
 * above.
 */
package app.core;

/**
 * Escape tables for ASCII characters in JSON string output.
 * A flag of 1 means the character is written as a {@code \\u} escape; any other
 * non-zero flag is the character written after the backslash.
 */
public abstract class JsonEscapes
{
    public static final String[] HEX;
    public static final byte[] ESCAPE_FLAGS;
    public static final String[] getStringEscapeTable() { return HEX; }
    public static final byte[] getByteEscapeTable() { return ESCAPE_FLAGS; }
    static {
        // The arrays have 93 entries because backslash, code 92, is the highest character given an
        // escape. Codes above 92 are outside the tables.
        String[] hex = new String[93];
        byte[] flags = new byte[93];
        for (int i = 0; i < 32; ++i) {
            hex[i] = "\\u"+hexDigit(i>>12)+hexDigit(i>>8)+hexDigit(i>>4)+hexDigit(i);
            flags[i] = 1;
        }
        hex['"'] = "\\\""; flags['"'] = '"';
        hex['\\'] = "\\\\"; flags['\\'] = '\\';
        hex[0x09] = "\\t"; flags[0x09] = 't';
        hex[0x08] = "\\b"; flags[0x08] = 'b';
        hex[0x0A] = "\\n"; flags[0x0A] = 'n';
        hex[0x0D] = "\\r"; flags[0x0D] = 'r';
        hex[0x0C] = "\\f"; flags[0x0C] = 'f';
        HEX = hex;
        ESCAPE_FLAGS = flags;
    }
    public static final char hexDigit(int v) {
        // Only the low four bits are kept, so 27 becomes 11, which is 'b'.
        v &= 0xF;
        return (char) ((v < 10) ? ('0' + v) : (('a' - 10) + v));
    }
}

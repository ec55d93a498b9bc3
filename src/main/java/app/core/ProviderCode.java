/*
 * Three provider constants whose toString returns their lowercase code, so "ac", "gy" or "mg" is
 * what ends up in strings.
 */
package app.core;

public enum ProviderCode {

    AC("ac"),
    GY("gy"),
    MG("mg");

    private final String code;

    ProviderCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }

}

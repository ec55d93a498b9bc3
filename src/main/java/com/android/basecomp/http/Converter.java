/*
 * Turns a reply body into an object of the asked type (HttpCommonResult parses through it).
 */
package com.android.basecomp.http;

public interface Converter {
    <T> T convert(String response, Class<T> type);
}

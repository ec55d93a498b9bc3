/*
 * Stand-in for the Google Places SDK (the served 6.x has another API; the Places service cannot
 * be reached here): the client is created, but every search and fetch fails with an ApiException
 * (API_NOT_CONNECTED), so no place is ever returned.
 */
package com.google.android.libraries.places.widget;

public class AutocompleteActivity {
    public static final int RESULT_ERROR = 2;
}

/*
 * Reports a tap on one of the customer centre's contact channels, labelled with the channel's
 * type.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

public final class ContactClickReporter {
    private ContactClickReporter() {
    }

    public static void report(String type) {
        BuiredLogUploadHelper.logEvent("contact", "click", type == null ? "" : type, "ContactUs");
    }
}

/*
 * Closes every pop-up window that the phone list screens keep in shared static slots (the group
 * list, the mode and orientation filters, the account list), so none outlives the page.
 */
package app.core

object PopupCleaner {

    fun dismissAll() {
        PadGroupPopup.dismissPopup()
        FilterPopupHelper.dismissPopup()
        MultiAccountPopup.dismissPopup()
    }
}

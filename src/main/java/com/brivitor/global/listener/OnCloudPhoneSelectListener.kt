/*
 * Told which cloud phone the user picked in the pad switcher (CloudSwitchDialogHelper), with the
 * name shown for it (its code when it has no name).
 */
package com.brivitor.global.listener

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity

interface OnCloudPhoneSelectListener {
    fun onCloudPhoneSelected(padWithControlEntity: PadWithControlEntity?, name: String)
}

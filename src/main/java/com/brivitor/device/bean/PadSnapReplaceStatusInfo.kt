/*
 * Pairs a padCode with an optional mountStatus; both default to null and the pair is serializable.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class PadSnapReplaceStatusInfo(var padCode: String? = null,
                                    var mountStatus: Int? = null) : Serializable {

    /**
     * Prints padCode under the id label and mountStatus under state, inside braces.
     */
    override fun toString(): String {
        return "PadReplaceStatusBean :\n" +
                "{\n" +
                "     id = $padCode,\n" +
                "     state = $mountStatus" +
                "\n}"
    }
}

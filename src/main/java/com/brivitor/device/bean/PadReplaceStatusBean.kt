/*
 * Records one replace operation's state, byte totals, transfer speed, cancellability and sequence
 * number, all nullable and mutable. Because every constructor parameter has a default, a
 * no-argument constructor exists, and equals, hashCode and copy use only these eight fields.
 */
package com.brivitor.device.bean

data class PadReplaceStatusBean(var id: Int? = null,
                                var state: Int? = null,
                                var totalFilesByte: Long? = null,
                                var transferredFilesByte: Long? = null,
                                var speedByteSecond: Long? = null,
                                var cancellable: Boolean? = null,
                                var userPadId: Int? = null,
                                var seq: Long? = null) : PadReplaceBaseInfo() {
    /**
     * Replaces the generated toString with a multi-line block, one field per line; a null field
     * prints as the word null.
     */
    override fun toString(): String {
        return "PadReplaceStatusBean :\n" +
                "{\n" +
                "     id = $id,\n" +
                "     state = $state,\n" +
                "     totalFilesByte = $totalFilesByte,\n" +
                "     transferredFilesByte = $transferredFilesByte,\n" +
                "     speedByteSecond = $speedByteSecond,\n" +
                "     cancellable = $cancellable,\n" +
                "     userPadId = $userPadId,\n" +
                "     seq = $seq,\n" +
                "}"
    }
}

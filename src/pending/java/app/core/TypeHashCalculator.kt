/*
 * Combines three 31-based rolling hashes: one over the name and type parameters, one over the
 * element names and one over the element kinds. A null element name or kind counts as 0.
 */
@file:JvmName("TypeHashCalculator")

package app.core

import java.util.Arrays

/**
 * Calculates a hash code from the descriptor's name, its type parameters,
 * and the names and kinds of its element descriptors.
 */
internal fun TypeDescriptor.calculateHash(typeParams: Array<TypeDescriptor>): Int {
    val result = typeName.hashCode() * 31 + Arrays.hashCode(typeParams)
    val elements = elementDescriptorsOf(this)
    var namesHash = 1
    for (element in elements) {
        namesHash = namesHash * 31 + (element.typeName?.hashCode() ?: 0)
    }
    var kindsHash = 1
    for (element in elements) {
        kindsHash = kindsHash * 31 + (element.kind?.hashCode() ?: 0)
    }
    // Element order matters, because swapping two elements generally changes both namesHash and
    // kindsHash.
    return (result * 31 + namesHash) * 31 + kindsHash
}

/*
 * Resolves a ClassTypeDescriptor to its KClass, then returns the descriptor of that class's
 * contextual serializer, or null.
 */
package app.core

import kotlin.reflect.KClass

fun ContextualResolver.findSerializerDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
    return descriptor.toKClass()?.let { getContextual(it)?.descriptor }
}

fun SerialDescriptor.toKClass(): KClass<*>? {
    return (this as? ClassTypeDescriptor)?.classDescriptor()?.toKClass()
}

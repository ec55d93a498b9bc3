/*
 * Chooses how JSON writes a structure by looking through contextual and inline wrappers to the
 * real descriptor.
 */
package app.core

fun unwrapInline(descriptor: SerialDescriptor, module: ContextualResolver): SerialDescriptor {
    return if (descriptor.kind == SerialKind.CONTEXTUAL) {
        // If the module has no serializer for a contextual type, the contextual descriptor itself
        // is returned.
        unwrapInline(findSerializerDescriptor(module, descriptor) ?: return descriptor, module)
    } else if (descriptor.isInline) {
        // 内联类型取第 1 个元素的描述
        unwrapInline(descriptor.getElementDescriptor(0), module)
    } else {
        descriptor
    }
}


fun selectMode(json: Json, desc: SerialDescriptor): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        SealedStateBase.LIST -> WriteMode.LIST

        SealedStateBase.MAP -> {
            // 键的描述决定按 MAP 还是按 LIST 写出
            val elementDescriptor = desc.getElementDescriptor(0)
            val flatDesc = unwrapInline(elementDescriptor, json.getSerializersModule())
            val flatKind = flatDesc.kind
            // Keys that are neither primitive nor enum make the map be written as a list. This is
            // allowed only with allowStructuredMapKeys; otherwise the encode fails with an
            // exception.
            if (flatKind !is PrimitiveKind && flatKind != SerialKind.ENUM) {
                if (!json.getConfig().allowStructuredMapKeys) throw JsonEncodingException.create(flatDesc)

                WriteMode.LIST
            } else {
                WriteMode.MAP
            }
        }

        else -> WriteMode.OBJ
    }
}

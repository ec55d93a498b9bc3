/*
 * Provides the shared decode loop for collection deserializers and leaves builder creation,
 * element reading and conversion to subclasses. decodeWithDescriptor takes the builder from an
 * existing value or creates a fresh one, then opens the descriptor's structure. It reads elements
 * either in one sequential pass or index by index, ends the structure, and converts the builder
 * into the result.
 */
package app.core

/**
 * 集合反序列化的基类。
 *
 * 解序列化流程：
 * 1. 有旧值时用 `toBuilder()` 转成构建器，否则（或转换结果为 null 时）用 `createBuilder()` 创建
 * 2. 按顺序一次读完全部元素，或逐个读取元素索引并 readElementValue 到构建器
 * 3. `toResult()` 把构建器转换为最终结果
 */
abstract class CollectionSerializerBase : DescribedService {

    override fun deserialize(decoder: DataSourceSpec): Any? = decodeWithDescriptor(decoder, builder = null)

    fun decodeWithDescriptor(decoder: DataSourceSpec, builder: Any?): Any? {
        val current = if (builder == null) createBuilder() else builder.toBuilder() ?: createBuilder()
        // Elements already in a reused builder are kept, and new indexes are offset by its size:
        // with three existing items, the decoder's index 0 lands at 3.
        val startIndex = current.builderSize()
        val compositeDecoder = decoder.resolve(descriptor)

        when {
            compositeDecoder.decodeSequentially() -> {
                val size = readCollectionSize(compositeDecoder, current)
                readAllElements(compositeDecoder, current, startIndex, size)
            }

            else -> {
                while (true) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    // -1 表示没有更多元素
                    if (index == -1) break
                    readElementValue(compositeDecoder, startIndex + index, current)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return current.toResult()
    }

    fun readCollectionSize(
        compositeDecoder: ElementDecoder,
        builder: Any?
    ): Int {
        val size = compositeDecoder.decodeCollectionSize(descriptor)
        // Pre-sizes the builder with the size the decoder reports, before readAllElements fills
        // it.
        builder.ensureCapacity(size)
        return size
    }


    abstract fun readElementValue(
        compositeDecoder: ElementDecoder,
        index: Int,
        builder: Any?,
        readAll: Boolean = true
    )

    abstract fun createBuilder(): Any?


    abstract fun Any?.builderSize(): Int

    abstract fun Any?.ensureCapacity(size: Int)

    abstract fun Any?.builderIterator(): Iterator<*>

    abstract fun Any?.collectionSize(): Int

    abstract fun Any?.toBuilder(): Any?

    abstract fun Any?.toResult(): Any?

    abstract fun readAllElements(
        compositeDecoder: ElementDecoder,
        builder: Any?,
        startIndex: Int,
        size: Int
    )
}

/*
 * Writes JSON text straight into a JsonWriter2 while serializers walk the value, keeping one
 * encoder per WriteMode. beginStructure writes the opening bracket and chooses a mode from the
 * descriptor. It then returns this encoder, a cached one, or a new one that shares the same
 * composer and cache. Before each element, shouldEncodeElement writes the separators and keys for
 * the current mode, and endStructure closes the bracket. A class discriminator is recorded in
 * encodeSerializableValue and written by the next beginStructure as the object's first key.
 * isWritingKey makes numbers and booleans come out as quoted strings when they act as map or type
 * keys.
 */
package app.core

/**
 * 一个对象编码器，将对象序列化为 JSON 并直接写入输出。集合或映射不会被保存在中间结构中。
 */
public class StreamingJsonEncoder internal constructor(
    composer: JsonWriter2,
    json: Json,
    mode: WriteMode,
    private val modeReuseCache: Array<NavigationBarApi?>?
) : AbstractEncoder(), NavigationBarApi {
    /**
     * Builds the composer from the raw output through SessionFactory.create, then delegates to the
     * internal constructor.
     */
    public constructor(
        output: ByteOutput,
        json: Json,
        mode: WriteMode,
        modeReuseCache: Array<NavigationBarApi?>
    ) : this(SessionFactory.create(output, json), json, mode, modeReuseCache)


    override val serializersModule: SerializersModule = json.serializersModule

    private val json: Json = json
    private val configuration : JsonConfiguration = json.configuration

    private val composer: JsonWriter2 = composer  // 对象编写器

    private val mode: WriteMode = mode // 对象类型

    /**
     * Putting this encoder into the slot for its mode's ordinal lets later beginStructure calls
     * for that mode reuse it; a null cache turns reuse off.
     */
    init {
        // 将当前编码器登记到对应模式的复用缓存中
        val i = mode.ordinal
        if (modeReuseCache != null) {
            if (modeReuseCache[i] !== null || modeReuseCache[i] !== this)
                modeReuseCache[i] = this
        }
    }

    /**
     * This is set for even MAP indices and POLY_OBJ index 0, and cleared at odd MAP indices and
     * POLY_OBJ index 1. A map key 5 is therefore written as the string "5", while a value 5 is
     * written as a bare number.
     */
    private var isWritingKey: Boolean = false  // 当前是否正在写入键

    override val config: Json
        get() {
            return json
        }

    private var discriminatorName: String? =
        null // 多态类的判别器，只在序列化对象的第一个字段之前写入

    private var discriminatorValue: String? = null // 判别器对应的值

    override fun encodeInt(value: Int) {
        if (isWritingKey) encodeString(value.toString())
        else composer.writeInt(value)
    }

    override fun encodeLong(value: Long) {
        if (isWritingKey) encodeString(value.toString())
        else composer.writeLong(value)
    }

    override fun encodeBoolean(value: Boolean) {
        if (isWritingKey) encodeString(value.toString())
        else composer.writeBoolean(value)
    }

    override fun encodeDouble(value: Double) {
        // 如果需要写入键，将 value 转成字符串
        if (isWritingKey) encodeString(value.toString())
        // 否则，直接以 double 写入
        else composer.writeDouble(value)

        // 如果 json 对应 configuration 不允许 NaN 或是无穷大的数，而 value 却对应这些非法的浮点值，就抛出异常
        if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN()))
            // When allowSpecialFloatingPointValues is off, NaN or an infinity raises an exception
            // that carries the output text written so far.
            throw JsonEncodingException.invalidFloatingPoint(value, composer.output.toString())
    }

    override fun encodeNull() = composer.writeRaw("null")


    @OptIn(ExperimentalSerializationApi::class)
    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: DescribedSerializer<Any?>,
        value: Any?
    ) {
        /*
        - 概念：explicitNulls属性在 JSON 序列化中用于控制对象中 null 字段是否包含在序列化结果中
        - 如果 explicitNulls = true，null 值的属性会被包含在序列化的 JSON 中，即使字段没有显式赋值。
        - 如果 explicitNulls = false，null 值的属性会被忽略，不会出现在序列化后的结果中
         */
        if (value != null || configuration.explicitNulls) {
            // When the value is null and explicitNulls is false, super is not called, so this call
            // produces no output for the element.
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }

    // 是否编码取默认值的元素
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean =
        configuration.encodeDefaults

    override fun encodeString(value: String) = composer.writeString(value)

    // 决定是否序列化一个元素
    override fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        // Mode & index 常用于确定元素的位置（键/值）、添加分隔符（逗号），或根据模式（列表/映射/对象）采用不同编码行为
        when (mode) {
            // 列表状态
            WriteMode.LIST -> {
                /*
                Step1：检查当前是否是第一个元素
                如果不是第一个元素，则写入逗号，用于分隔元素
                 */
                if (!composer.isFirst()) composer.writeChar(',')
                // 无论是否是列表中的第一个元素，都要换行并进行格式化输出
                composer.newLine()
            }
            // 映射状态
            WriteMode.MAP -> {
                // Map elements alternate key and value. For {a:1, b:2}, index 0 starts a line in
                // key mode, index 1 writes ": ", index 2 writes a comma and a new line and enters
                // key mode, and index 3 writes ": " again.
                if (!composer.isFirst()) {
                    // 检查 index 是否为偶数（映射中键是偶数索引，值是奇数索引）
                    if (index % 2 == 0) {
                        // 如果映射中已经有键值对（不是第一个元素）
                        composer.writeChar(',')  // 写入逗号，分隔键值对
                        composer.newLine()  // 写入换行
                        isWritingKey = true    // 下一个写入的字段是键
                    } else {
                        // 否则是值（奇数索引），写入冒号和空格进行键值对分隔
                        composer.writeChar(':')
                        composer.writeSpace()
                        isWritingKey = false
                    }
                } else {
                    // 如果是第一个元素，直接写入键
                    isWritingKey = true
                    composer.newLine() // 写入换行
                }
            }
            // 多态类
            WriteMode.POLY_OBJ -> {
                // 索引 0 为类型键，索引 1 为值
                if (index == 0) isWritingKey = true
                // In the array form of polymorphism, index 0 is the type name written as a key
                // string and index 1 is the value; only the value is preceded by ", ".
                if (index == 1) {
                    composer.writeChar(',')
                    composer.writeSpace()
                    isWritingKey = false
                }
            }
            else -> {
                // For ordinary objects, each element is preceded by a comma (except the first), a
                // new line, the name from getJsonName and ": ".
                if (!composer.isFirst()) composer.writeChar(',')
                composer.newLine()
                encodeString(descriptor.getJsonName(config, index))
                composer.writeChar(':')
                composer.writeSpace()
            }
        }
        // This encoder never skips an element itself; skipping nulls and defaults is decided
        // elsewhere.
        return true
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        val actualMode = selectMode(config, descriptor) // 根据 Json 配置与描述符确定写入模式

        actualMode.begin.takeIf { it != '\u0000' }?.also {
            composer.writeChar(it)
            composer.indent()
        }

        // The pending discriminator is written once, right after the bracket, as the first key.
        // Clearing it keeps nested structures from repeating it, and when no value was recorded
        // the descriptor's serialName is used.
        discriminatorName?.also { name ->
            writeDiscriminator(name, discriminatorValue ?: descriptor.serialName)
            discriminatorName = null
            discriminatorValue = null
        }

        // 如果与之前的编码器模式相同，直接返回
        if (mode == actualMode) return this

        // 获取当前模式对应的缓存值
        val cached = modeReuseCache?.get(actualMode.ordinal)

        // A newly created encoder registers itself in the cache from its init, so the next
        // structure of the same mode reuses it.
        return cached ?: StreamingJsonEncoder(composer, config, actualMode, modeReuseCache)
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun writeDiscriminator(name: String, value: String) {
        // No comma is written because the discriminator is always the first entry of the
        // structure.
        composer.newLine()
        encodeString(name)
        composer.writeChar(':')
        composer.writeSpace()
        encodeString(value)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun endStructure(descriptor: SerialDescriptor) {
        // The closing character comes from this encoder's own mode, so endStructure must be called
        // on the encoder that beginStructure returned.
        mode.end.takeIf { it != '\u0000' }?.also {
            composer.writeNewLine()
            composer.unindent()
            composer.writeChar(it)
        }
    }

    // 当一个对象需要被编码时，调用这个方法来决定如何使用正确的序列化器进行序列化
    override fun <T> encodeSerializableValue(serializer: DescribedSerializer<T>, value: T) {
        // 是否使用数组形式的多态序列化
        if (config.configuration.useArrayPolymorphism) {
            // 直接委托给 serialize 进行序列化
            serializer.serialize(this, value)
        } else {
            // 从配置中获取类判别器的写入模式
            val discriminator = config.configuration.classDiscriminatorMode
            // 确定是否需要写入判别器，需要时取得判别器名称
            val baseClassDiscriminator: String? = when (discriminator) {
                // NONE 与 POLYMORPHIC 模式下此处不写入判别器
                ClassDiscriminatorMode.NONE,
                ClassDiscriminatorMode.POLYMORPHIC -> null
                // ALL_JSON_OBJECTS 模式：描述符种类为类（StateA）或对象（StateD）时写入判别器
                ClassDiscriminatorMode.ALL_JSON_OBJECTS -> {
                    // In ALL_JSON_OBJECTS mode, descriptors of an ordinary class or an object get a
                    // discriminator name here; lists, maps and other kinds get none.
                    if (serializer.descriptor.kind == SealedStateBase.StateA ||
                        serializer.descriptor.kind == SealedStateBase.StateD
                    ) {
                        // 从序列化器的描述符中取判别器名称
                        serializer.descriptor.getDiscriminatorName(config)
                    } else null
                }
            }
            // 需要判别器时，记录判别器名称与值
            if (baseClassDiscriminator != null) {
                /*
                  - 将判别器的名字存入 discriminatorName
                  - 将判别器的值（序列化器描述符的 serialName）存入 discriminatorValue
                 */
                val baseClassDiscriminatorValue = serializer.descriptor.serialName
                // Nothing is written yet; serialize is expected to call beginStructure, which
                // consumes and clears these two fields.
                discriminatorName = baseClassDiscriminator
                discriminatorValue = baseClassDiscriminatorValue
            }
            // 交由序列化器写出对象，判别器在 beginStructure 中写入
            serializer.serialize(this, value)
        }
    }
}

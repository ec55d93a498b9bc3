/*
 * Serializes Long values under the primitive name kotlin.Long by delegating straight to readLong
 * and encodeLong.
 */
package app.core

import app.core.m12

internal object LongSerializer : m12<Long> {
  override val descriptor = PrimitiveDescriptor("kotlin.Long", UiState.Empty)

  override fun deserialize(decoder: DataSourceSpec) = decoder.readLong()

  override fun serialize(encoder: SerialEncoder, value: Long) = encoder.encodeLong(value)
}

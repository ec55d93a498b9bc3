/*
 * Map serializer over LinkedHashMap that joins the key and value serializers into a MapDescriptor.
 * It iterates entries in insertion order, reports twice the entry count from b, and creates or
 * reuses LinkedHashMap instances.
 */
package app.core

internal class LinkedHashMapSerializer<K, V>(
    kSerializer: DescribedService,
    vSerializer: DescribedService
) : MapSerializerBase<K, V, LinkedHashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: DescriptorType = MapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun LinkedHashMap<K, V>.b(): Int = size * 2

    override fun LinkedHashMap<K, V>.c(index: Int) {}

    override fun Map<K, V>.d(): Iterator<Map.Entry<K, V>> {
        return entries.iterator()
    }

    override fun Map<K, V>.e(): Int = size

    /**
     * Reuses the map when it already is a LinkedHashMap; otherwise it copies the map, keeping the
     * source's iteration order.
     */
    override fun Map<K, V>.k(): LinkedHashMap<K, V> = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)

    override fun LinkedHashMap<K, V>.l(): Map<K, V> = this

    override fun a(): LinkedHashMap<K, V> = LinkedHashMap()
}

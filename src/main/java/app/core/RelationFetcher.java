/*
 * Splits a relation map that holds more keys than SQLite takes as arguments (999) into chunks,
 * hands each chunk to fetch, and copies what fetch put into the chunk back into the map.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RelationFetcher {

    public static final int MAX_BIND_PARAMETER_CNT = 999;

    public static void fetchInChunks(RelationMap map, boolean isRelationCollection, Function1<RelationMap, ?> fetch) {
        RelationMap chunk = new RelationMap();
        for (Object key : new ArrayList<>(map.keySet())) {
            chunk.put(key, map.get(key));
            if (chunk.size() == MAX_BIND_PARAMETER_CNT) {
                fetchChunk(map, chunk, isRelationCollection, fetch);
                chunk = new RelationMap();
            }
        }
        if (!chunk.isEmpty()) {
            fetchChunk(map, chunk, isRelationCollection, fetch);
        }
    }

    private static void fetchChunk(RelationMap map, RelationMap chunk, boolean isRelationCollection, Function1<RelationMap, ?> fetch) {
        fetch.invoke(chunk);
        if (!isRelationCollection) {
            for (Map.Entry<Object, Object> entry : chunk.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
    }
}

/*
 * Parses a PreferencesProto from a stream and turns any ProtoException into a NetworkIoException
 * that keeps it as the cause.
 */
package app.core

import java.io.InputStream

abstract class PreferencesParser {
  companion object {
    @Throws(NetworkIoException::class)
    fun readFrom(input: InputStream): PreferencesProto {
      try {
        return PreferencesProto.parseFrom(input)
      } catch (exception: ProtoException) {
        throw NetworkIoException("Unable to parse preferences proto.", exception)
      }
    }
  }
}

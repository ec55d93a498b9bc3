/*
 * Gathers the device's media codecs and condenses key sets into a short checksum string. Both
 * helpers log any failure and return null rather than throwing.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class CodecUtils {
   /**
    * Copies into a TreeMap so keys come out sorted, making the result independent of the map's
    * iteration order. Empty keys are skipped and the rest are joined with ";". For example, keys b
    * and a become "a;b" before the trailing separator is cut and the CRC32 hex is taken. A null or
    * empty map, or one with no non-empty key, gives null. Non-String or null keys throw inside the
    * try and also give null.
    */
   public static String joinKeys(Map map) {
      try {
         if (map != null && map.size() != 0) {
            TreeMap sorted = new TreeMap();
            sorted.putAll(map);
            StringBuffer buffer = new StringBuffer();

            for (Map.Entry entry : (Set<Map.Entry>) sorted.entrySet()) {
               String key = (String)entry.getKey();
               if (!TextUtils.isEmpty(key)) {
                  buffer.append(key);
                  buffer.append(";");
               }
            }

            if (!TextUtils.isEmpty(buffer)) {
               return CryptoUtils.crc32Hex(buffer.substring(0, buffer.length() - 1));
            }
         }
      } catch (Throwable error) {
         CommonUtils2.logError(error);
      }

      return null;
   }

   /**
    * Maps each codec name to its supported types written as a bracketed list, such as
    * "[video/avc]". Names containing "google" or "ffmpeg" are left out. The method returns null
    * when no codecs exist or listing fails.
    */
   public static Map getSupportedCodecs() {
      try {
         int codecCount = MediaCodecList.getCodecCount();
         if (codecCount < 1) {
            return null;
         } else {
            HashMap codecs = new HashMap();

            for (int index = 0; index < codecCount; ++index) {
               MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(index);
               String name = codecInfo.getName();
               String types = Arrays.asList(codecInfo.getSupportedTypes()).toString();
               if (!TextUtils.isEmpty(name) && !name.contains("google") && !name.contains("ffmpeg")) {
                  codecs.put(name, types);
               }
            }

            return codecs;
         }
      } catch (Throwable error) {
         CommonUtils2.logError(error);
         return null;
      }
   }
}

/*
 * Supplies arrays of Extractor instances; implementers define only getExtractors. The
 * URI-and-response variant defaults to it, the sniffing and callback settings return the same
 * factory, and EMPTY yields a new empty array each time.
 */
package app.core;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

  static Extractor[] emptyExtractors() {
      return new Extractor[0];
  }

  ExtractorsFactory EMPTY = () -> emptyExtractors();

  Extractor[] getExtractors();
 default Extractor[] createExtractors(Uri uri, Map response) {
    return getExtractors();
  }
 default ExtractorsFactory withSniffing(boolean sniffing) {
    return this;
  }
  default ExtractorsFactory withCallback(SubtitleParser.Factory factory) {
    return this;
  }

}

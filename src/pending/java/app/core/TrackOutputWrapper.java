/*
 * Passes every output call to extractorOutput unchanged, except that tracks of type 3 are wrapped
 * in a SubtitleTrackOutput built with subtitleFactory. Wrappers are kept in trackOutputs by id, so
 * later createSurface calls for the same id return the same wrapper, and resetSubtitleOutputs
 * reaches each of them.
 */
package app.core;

import android.util.SparseArray;

public final class TrackOutputWrapper implements ViewCallback {

  public final ViewCallback extractorOutput;
  public final SubtitleParser.Factory2 subtitleFactory;
  public final SparseArray trackOutputs;

  public TrackOutputWrapper(ViewCallback extractorOutput, SubtitleParser.Factory2 subtitleFactory) {
    this.extractorOutput = extractorOutput;
    this.subtitleFactory = subtitleFactory;
    trackOutputs = new SparseArray();
  }

  /**
   * Each wrapper is reset but stays cached, so the same objects keep serving their ids.
   */
  public void resetSubtitleOutputs() {
    for (int i = 0; i < trackOutputs.size(); i++) {
      ((SubtitleTrackOutput) trackOutputs.valueAt(i)).reset();
    }
  }

  @Override
  public void setCallback(SeekMap2 seekMap) {
    extractorOutput.setCallback(seekMap);
  }

  @Override
  public void release() {
    extractorOutput.release();
  }

  @Override
  public TrackOutput createSurface(int id, int type) {
    // Only tracks of type 3 are wrapped; one wrapper is cached per id.
    if (type != 3) {
      return extractorOutput.createSurface(id, type);
    } else {
      SubtitleTrackOutput trackOutput = (SubtitleTrackOutput) trackOutputs.get(id);
      if (trackOutput != null) {
        return trackOutput;
      } else {
        SubtitleTrackOutput wrappedTrackOutput =
            new SubtitleTrackOutput(
                extractorOutput.createSurface(id, type),
                subtitleFactory);
        trackOutputs.put(id, wrappedTrackOutput);
        return wrappedTrackOutput;
      }
    }
  }
}

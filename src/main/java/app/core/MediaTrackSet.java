/*
 * Indexed set of tracks giving a format, type and group per index, plus metadata.
 */
package app.core;

import androidx.media3.common.TrackGroup;

import androidx.media3.common.Format;

public interface MediaTrackSet {
    Format getFormat(int i);

    int getTrackType(int i);

    int getTrackGroup(int i);

    TrackGroup getMetadata();

    int length();
}

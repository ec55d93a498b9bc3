/*
 * Value object listing groups of tracks along with each track's support level and whether it is
 * selected. TrackGroupList holds an immutable copy of TrackGroupInfo entries and answers whether
 * any selected group has a given track type. Each TrackGroupInfo pairs one TrackGroup with
 * per-track int and boolean arrays of the same length. Both classes compare by value. Each also
 * exposes field keys from Util.fieldKey and a RootStateHolder instance.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;

import java.util.Arrays;
import java.util.List;

public final class TrackGroupList {
    /**
     * A shared instance with no groups. containsTrackType on it always returns false.
     */
    public static final TrackGroupList EMPTY = new TrackGroupList(ImmutableList.of());
    public static final String FIELD_TRACK_GROUPS = Util.fieldKey(0);
    public static final RootStateHolder BUNDLER = new SimpleRootStateHolder();

    public final ImmutableList<TrackGroupInfo> groups;

    public static final class TrackGroupInfo {
        public static final String FIELD_TRACK_GROUP = Util.fieldKey(0);
        public static final String FIELD_TRACK_SUPPORTED = Util.fieldKey(1);
        /**
         * Keys use indices 0, 1, 3 and 4 of Util.fieldKey, so they are distinct within
         * TrackGroupInfo.
         */
        public static final String FIELD_TRACK_SELECTED = Util.fieldKey(3);
        public static final String FIELD_TRACK_OVERRIDE = Util.fieldKey(4);
        public static final RootStateHolder BUNDLER = new SimpleRootStateHolder();
        public final int length;
        public final TrackGroup trackGroup;
        public final boolean adaptiveSupported;
        public final int[] trackSupport;
        public final boolean[] trackSelected;

        public TrackGroupInfo(TrackGroup trackGroup, boolean adaptiveSupported, int[] trackSupport, boolean[] trackSelected) {
            int i = trackGroup.length;
            this.length = i;
            // Both arrays must have exactly one entry per track in the group, matching
            // trackGroup.length. Otherwise the constructor fails before any field except length is
            // set.
            Assertions.checkArgument(i == trackSupport.length && i == trackSelected.length);
            this.trackGroup = trackGroup;
            // Adaptation only makes sense with more than one track.
            this.adaptiveSupported = adaptiveSupported && i > 1;
            // The arrays are cloned, so changes the caller later makes to its own arrays do not
            // reach this object.
            this.trackSupport = (int[]) trackSupport.clone();
            this.trackSelected = (boolean[]) trackSelected.clone();
        }

        public androidx.media3.common.a getTrackFormat(int i) {
            return this.trackGroup.getFormat(i);
        }

        public int getTrackType() {
            return this.trackGroup.type;
        }

        public boolean isSelected() {
            // True when at least one track in the group is selected. An empty group gives false.
            return Booleans.contains(this.trackSelected, true);
        }

        public boolean isTrackSelected(int i) {
            // The index must be in the range 0 to length - 1. Any other value throws
            // ArrayIndexOutOfBoundsException.
            return this.trackSelected[i];
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || TrackGroupInfo.class != obj.getClass()) {
                return false;
            }
            TrackGroupInfo trackGroupInfo = (TrackGroupInfo) obj;
            // length is left out because it always equals trackGroup.length. adaptiveSupported is
            // compared after the track-count adjustment made in the constructor.
            return this.adaptiveSupported == trackGroupInfo.adaptiveSupported && this.trackGroup.equals(trackGroupInfo.trackGroup) && Arrays.equals(this.trackSupport, trackGroupInfo.trackSupport) && Arrays.equals(this.trackSelected, trackGroupInfo.trackSelected);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, using a multiplier of 31, so
            // equal objects hash equally.
            return (((((this.trackGroup.hashCode() * 31) + (this.adaptiveSupported ? 1 : 0)) * 31) + Arrays.hashCode(this.trackSupport)) * 31) + Arrays.hashCode(this.trackSelected);
        }
    }

    public TrackGroupList(List<TrackGroupInfo> groups) {
        // ImmutableList.copyOf throws on null elements and ignores later changes to the caller's
        // list.
        this.groups = ImmutableList.copyOf(groups);
    }

    public ImmutableList<TrackGroupInfo> getGroups() {
        return this.groups;
    }

    public boolean containsTrackType(int trackType) {
        for (int i = 0; i < this.groups.size(); i++) {
            TrackGroupInfo trackGroupInfo = this.groups.get(i);
            // Unselected groups never match, even if their type is equal. The first selected group
            // of the requested type ends the scan.
            if (trackGroupInfo.isSelected() && trackGroupInfo.getTrackType() == trackType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupList.class != obj.getClass()) {
            return false;
        }
        TrackGroupList trackGroupList = (TrackGroupList) obj;
        return this.groups.equals(trackGroupList.groups);
    }

    @Override
    public int hashCode() {
        return this.groups.hashCode();
    }
}

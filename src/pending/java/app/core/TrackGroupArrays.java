/*
 * Builds a flat TrackGroupList with one entry for every track group the mapped track info knows
 * of. Each entry records whether the group is supported, each track's format support, and whether
 * each track is selected. createFromSelections turns one optional selection per renderer into
 * lists and delegates to createFromLists. createFromLists walks renderers in index order and
 * appends unmapped groups last.
 */
package app.core;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public abstract class TrackGroupArrays {
   /**
    * The selections array is indexed by renderer and needs at least getRendererCount entries; a
    * shorter array throws ArrayIndexOutOfBoundsException.
    */
   public static TrackGroupList createFromLists(MappingTrackSelector.MappedTrackInfo trackInfo, List[] selections) {
      ImmutableList.Builder builder = new ImmutableList.Builder();

      for(int rendererIndex = 0; rendererIndex < trackInfo.getRendererCount(); ++rendererIndex) {
         TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
         List rendererSelections = selections[rendererIndex];

         for(int groupIndex = 0; groupIndex < trackGroups.length; ++groupIndex) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean supported;
            // A group counts as supported whenever getTrackSupport with false returns anything
            // other than 0.
            if (trackInfo.getTrackSupport(rendererIndex, groupIndex, false) != 0) {
               supported = true;
            } else {
               supported = false;
            }

            int length = group.length;
            int[] formatSupport = new int[length];
            boolean[] selected = new boolean[length];

            for(int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
               formatSupport[trackIndex] = trackInfo.getTrackFormatSupport(rendererIndex, groupIndex, trackIndex);
               int selectionIndex = 0;

               boolean isSelected;
               // Scans the renderer's selections and stops at the first one whose metadata equals
               // this group and whose getTrackGroup for this track index is not -1. An empty list
               // leaves the track unselected.
               while(true) {
                  if (selectionIndex >= rendererSelections.size()) {
                     isSelected = false;
                     break;
                  }

                  TrackSelection selection = (TrackSelection)rendererSelections.get(selectionIndex);
                  if (selection.getMetadata().equals(group) && selection.getTrackGroup(trackIndex) != -1) {
                     isSelected = true;
                     break;
                  }

                  ++selectionIndex;
               }

               selected[trackIndex] = isSelected;
            }

            builder.add(new TrackGroupList.TrackGroupInfo(group, supported, formatSupport, selected));
         }
      }

      // Unmapped groups belong to no renderer. Every track gets support 0, the group is marked
      // unsupported, and no track is selected.
      TrackGroupArray unmappedGroups = trackInfo.getUnmappedTrackGroups();

      for(int groupIndex = 0; groupIndex < unmappedGroups.length; ++groupIndex) {
         TrackGroup group = unmappedGroups.get(groupIndex);
         int[] formatSupport = new int[group.length];
         Arrays.fill(formatSupport, 0);
         boolean supported = false;
         boolean[] selected = new boolean[group.length];
         builder.add(new TrackGroupList.TrackGroupInfo(group, supported, formatSupport, selected));
      }

      return new TrackGroupList(builder.build());
   }

   /**
    * A null slot becomes an empty list, so that renderer reports no selected tracks. For example,
    * [sel, null] becomes [[sel], []].
    */
   public static TrackGroupList createFromSelections(MappingTrackSelector.MappedTrackInfo trackInfo, TrackSelection[] selections) {
      List[] lists = new List[selections.length];

      for(int index = 0; index < selections.length; ++index) {
         TrackSelection selection = selections[index];
         List list;
         if (selection != null) {
            list = ImmutableList.of(selection);
         } else {
            list = ImmutableList.of();
         }

         lists[index] = list;
      }

      return createFromLists(trackInfo, lists);
   }
}

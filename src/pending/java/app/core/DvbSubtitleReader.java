/*
 * Pulls DVB subtitle samples out of packet data and copies each sample to one text track per
 * descriptor. prepare must run first to create those tracks. seek opens a sample only when flag
 * bit 4 is set, writeSample checks two sync bytes and forwards the data after them, and release
 * reports the sample's start time and total size to every track. active, syncStage, bytesWritten
 * and presentationTimeUs carry the sample between these calls; flush drops it.
 */
package app.core;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import java.util.Collections;
import java.util.List;

/** Parses a continuous DVB subtitle byte stream and extracts individual samples. */
public final class DvbSubtitleReader implements MediaWriter {

    public final List<MediaStreamer.KeyedBytes> descriptors;
    public final TrackOutput[] trackOutputs;

    public boolean active;
    public long presentationTimeUs;
    public int bytesWritten;
    public int syncStage;

    public DvbSubtitleReader(List<MediaStreamer.KeyedBytes> descriptors) {
        this.descriptors = descriptors;
        // Holds one output slot per descriptor; every slot stays null until prepare runs.
        trackOutputs = new TrackOutput[descriptors.size()];
        presentationTimeUs = C.TIME_UNSET;
    }

    @Override
    public void prepare(ViewCallback externalOutput, MediaStreamer.IdGenerator idGenerator) {
        for (int i = 0; i < trackOutputs.length; i++) {
            MediaStreamer.KeyedBytes descriptor = descriptors.get(i);
            // A fresh id is generated for each descriptor, so each track gets its own numeric and
            // string id.
            idGenerator.generateNewId();
            TrackOutput trackOutput = externalOutput.createSurface(idGenerator.getCurrentNumericId(),
                C.TRACK_TYPE_TEXT);
            trackOutput.a(
                new Format.Builder()
                    .X(idGenerator.getIdString())
                    .k0(MimeTypes.APPLICATION_DVBSUBS)
                    .Y(Collections.singletonList(descriptor.payload))
                    .b0(descriptor.name)
                    .I());
            trackOutputs[i] = trackOutput;
        }
    }

    @Override
    public void seek(long timeUs, int flags) {
        // A new sample only starts on a packet carrying flag bit 4.
        if ((flags & 4) == 0) {
            return;
        }
        active = true;
        presentationTimeUs = timeUs;
        bytesWritten = 0;
        // Stage 2 means both sync bytes, 0x20 and then 0x00, are still expected.
        syncStage = 2;
    }

    @Override
    public void writeSample(ParsableByteArray subtitlePes) {
        if (!active) {
            return;
        }
        // Check whether we're in the correct sync stage to read new samples (or read more data).
        // The sync bytes 0x20 and then 0x00 must come before the sample data.
        if ((syncStage == 2 && !advanceSync(subtitlePes, 0x20))
                || (syncStage == 1 && !advanceSync(subtitlePes, 0x00))) {
            // If 0x20 was the last byte of a packet, the stage-1 check fails on the empty buffer,
            // and the next call resumes at the 0x00 check.
            return;
        }

        // Output the sample.
        int position = subtitlePes.f();
        int remaining = subtitlePes.a();
        // Every track gets the same captured position and byte count, while bytesWritten grows by
        // remaining once, not once per track.
        for (TrackOutput trackOutput : trackOutputs) {
            subtitlePes.U(position);
            trackOutput.b(subtitlePes, remaining);
        }
        bytesWritten += remaining;
    }

    @Override
    public void release() {
        // Only an open sample sends metadata; presentationTimeUs was set by the seek that opened
        // it.
        if (active) {
            Assertions.g(presentationTimeUs != C.TIME_UNSET);
            for (TrackOutput trackOutput : trackOutputs) {
                trackOutput.f(
                    presentationTimeUs,
                    C.BUFFER_FLAG_KEY_FRAME,
                    bytesWritten,
                    /* offset= */ 0,
                    /* cryptoData= */ null);
            }
            active = false;
        }
    }

    @Override
    public void flush() {
        // Byte count and sync stage are not reset here; the next opening seek resets them.
        active = false;
        presentationTimeUs = C.TIME_UNSET;
    }

    /**
     * Tries to consume the sync, and decrements the stage by 1. If there is no more data, the stage
     * is not decremented and false is returned. If the next byte does not match, the reader becomes
     * inactive and false is returned.
     *
     * @param subtitlePesBuffer The {@link ParsableByteArray} containing some subtitle PES data.
     * @param expectedLastSyncByte The sync byte which is expected to be next in the
     *     {@code subtitlePesBuffer}.
     * @return Whether the sync was present.
     */
    public final boolean advanceSync(ParsableByteArray subtitlePesBuffer, int expectedLastSyncByte) {
        if (subtitlePesBuffer.a() == 0) {
            return false;
        }
        if (subtitlePesBuffer.H() != expectedLastSyncByte) {
            active = false;
        }
        // The stage drops even on a mismatch, so stage 2 with byte 0x21 ends at stage 1 but
        // inactive, and writeSample ignores data until the next opening seek.
        syncStage--;
        return active;
    }
}

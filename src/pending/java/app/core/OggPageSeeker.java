/*
 * Finds byte positions in an Ogg stream. It first scans to the last page to learn the final
 * granule, then narrows a byte window for each seek by comparing page granules with the target.
 * read drives a state machine: state 0 picks where to look for the last page, 1 scans to it, 2
 * runs searchForPage repeatedly, 3 walks page by page to the target, and 4 does nothing. startSeek
 * must run before read can search; it resets the window searchStart..searchEnd and its granule
 * bounds. OggSeekMap reads lastGranule and the offsets through the outer instance, and pageHeader
 * is reused for every page parsed.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

public final class OggPageSeeker implements SeekableSource {
    private static final int STATE_READ_LAST_PAGE = 1;
    private static final int STATE_SEEK = 2;
    private static final int STATE_SEEK_START = 0;
    public final DataSource2 dataSource;
    public final long endOffset;
    /**
     * Position where read was first called; read returns it once the last-page scan is done.
     */
    public long firstPagePosition;
    /**
     * Granule of the last page, the total used for duration and seek estimates; zero makes
     * getSeekMap return null.
     */
    public long lastGranule;
    public int state;
    public long targetGranule;
    public final long startOffset;
    /**
     * Byte window still to search; searchForPage shrinks it and makes both ends equal once it is
     * narrow enough, which marks the search as finished.
     */
    public long searchStart;
    public long searchEnd;
    public final OggPageHeader pageHeader = new OggPageHeader();
    /**
     * Granule of the latest page found not past the target, the lower bound for interpolation;
     * pendingGranule is the upper bound, taken from a page past it.
     */
    public long knownGranule;
    public long pendingGranule;

    public final class OggSeekMap implements SeekMap2 {
        @Override // app.core.SeekMap2
        public long getDurationUs() {
            return OggPageSeeker.this.dataSource.convertGranuleToTime(OggPageSeeker.this.lastGranule);
        }

        @Override // app.core.SeekMap2
        public SeekMap2.SeekPoints getSeekPoints(long timeUs) {
            long targetGranule = OggPageSeeker.this.dataSource.convertTimeToGranule(timeUs);
            // Estimates the byte position linearly and backs off a little so the target page is not skipped.
            long estimatedPosition = Util.p(OggPageSeeker.this.startOffset + BigInteger.valueOf(targetGranule)
                    .multiply(BigInteger.valueOf(OggPageSeeker.this.endOffset - OggPageSeeker.this.startOffset))
                    .divide(BigInteger.valueOf(OggPageSeeker.this.lastGranule)).longValue() - 30000L,
                    OggPageSeeker.this.startOffset, OggPageSeeker.this.endOffset - 1L);
            return new SeekMap2.SeekPoints(new SeekPoint(timeUs, estimatedPosition));
        }

        @Override // app.core.SeekMap2
        public boolean isSeekable() {
            return true;
        }

        public OggSeekMap() {
        }
    }

    public OggPageSeeker(DataSource2 dataSource, long startOffset, long endOffset, long totalLength, long lastGranule, boolean lastGranuleExact) {
        Assertions.a(startOffset >= 0 && endOffset > startOffset);
        this.dataSource = dataSource;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // When the given range covers the whole stream, or lastGranuleExact is true, state 4 skips
        // the end scan; otherwise state 0 makes read locate the last page first.
        if (totalLength == endOffset - startOffset || lastGranuleExact) {
            this.lastGranule = lastGranule;
            this.state = 4;
        } else {
            this.state = 0;
        }
    }

    @Override // app.core.SeekableSource
    public SeekMap2 getSeekMap() {
        if (this.lastGranule != 0) {
            return new OggSeekMap();
        }
        return null;
    }

    @Override // app.core.SeekableSource
    public long read(ExtractorInput input) throws IOException {
        switch (this.state) {
            case STATE_SEEK_START:
                this.firstPagePosition = input.getPosition();
                this.state = 1;
                // If the point 65307 bytes before endOffset lies past where reading started, read
                // returns that point and moves to state 1; otherwise the scan runs from the
                // current position. Example: endOffset 1000000 and a first page at 200 give
                // 934693.
                long lastPageSearchPosition = this.endOffset - 65307;
                if (lastPageSearchPosition > this.firstPagePosition) {
                    return lastPageSearchPosition;
                }
                // Falls through: the last page is read from the current position.
            case STATE_READ_LAST_PAGE:
                this.lastGranule = findLastGranule(input);
                this.state = 4;
                // After the scan, returning firstPagePosition brings reading back to where it
                // began.
                return this.firstPagePosition;
            case STATE_SEEK:
                // -1 means the window is exhausted or the target lies less than 72000 granules
                // after the page just read; any other value is the next offset to read from.
                long position = searchForPage(input);
                if (position != -1) {
                    return position;
                }
                this.state = 3;
                // Falls through: the search range is narrow enough to skip pages.
            case 3:
                skipPagesBeforeTarget(input);
                this.state = 4;
                // The result is negative and carries knownGranule: a knownGranule of 5000 gives
                // -5002, which never equals the -1 of state 4.
                return -(this.knownGranule + 2);
            case 4:
                return -1L;
            default:
                throw new IllegalStateException();
        }
    }

    @Override // app.core.SeekableSource
    public void startSeek(long timeUs) {
        // Restarts the search over the whole range with bounds 0 and lastGranule; state 2 makes
        // the next read call searchForPage.
        this.targetGranule = Util.p(timeUs, 0L, this.lastGranule - 1);
        this.state = 2;
        this.searchStart = this.startOffset;
        this.searchEnd = this.endOffset;
        this.knownGranule = 0L;
        this.pendingGranule = this.lastGranule;
    }

    public final long searchForPage(ExtractorInput input) throws IOException {
        // An empty window means an earlier call already settled on searchStart.
        if (this.searchStart == this.searchEnd) {
            return -1L;
        }
        long position = input.getPosition();
        // With no page header before searchEnd, the search goes back to searchStart; if reading is
        // already there, the window holds no page and an IOException is thrown.
        if (!this.pageHeader.skipToPageHeaderBefore(input, this.searchEnd)) {
            if (this.searchStart == position) {
                throw new IOException("No ogg page can be found.");
            }
            return this.searchStart;
        }
        this.pageHeader.populate(input, false);
        input.resetPeekPosition();
        // Positive when the page lies before the target, negative when it lies past it.
        long granule = this.targetGranule - this.pageHeader.granulePosition;
        int pageSize = this.pageHeader.headerSize + this.pageHeader.payloadSize;
        if (0 <= granule && granule < 72000) {
            return -1L;
        }
        if (granule < 0) {
            this.searchEnd = position;
            this.pendingGranule = this.pageHeader.granulePosition;
        } else {
            this.searchStart = input.getPosition() + pageSize;
            this.knownGranule = this.pageHeader.granulePosition;
        }
        // Below 100000 bytes the window collapses to searchStart, so the next call returns -1 and
        // state 3 walks pages from there.
        if (this.searchEnd - this.searchStart < 100000) {
            this.searchEnd = this.searchStart;
            return this.searchStart;
        }
        // Interpolates inside the window, stepping back one page, or two when the page was at or
        // past the target. Example: position 500000, pageSize 4000, granule 10000, a 1000000-byte
        // window and bounds 100000 granules apart give 500000 - 4000 + 100000 = 596000.
        long offset = (input.getPosition() - ((granule <= 0 ? 2L : 1L) * pageSize)) + ((granule * (this.searchEnd - this.searchStart)) / (this.pendingGranule - this.knownGranule));
        return Util.p(offset, this.searchStart, this.searchEnd - 1);
    }

    /**
     * Returns the granule of the last page read completely. It stops at a page whose type has bit
     * 4 set, at endOffset, or when a header cannot be found, parsed with populate(input, true) or
     * skipped; in the later cases it keeps the previous page's granule. A missing first page
     * throws EOFException.
     */
    public long findLastGranule(ExtractorInput input) throws IOException {
        long granule;
        this.pageHeader.reset();
        if (!this.pageHeader.skipToPageHeader(input)) {
            throw new EOFException();
        }
        this.pageHeader.populate(input, false);
        input.skipFully(this.pageHeader.headerSize + this.pageHeader.payloadSize);
        long granule2 = this.pageHeader.granulePosition;
        while (true) {
            granule = granule2;
            if ((this.pageHeader.type & 4) == 4 || !this.pageHeader.skipToPageHeader(input) || input.getPosition() >= this.endOffset || !this.pageHeader.populate(input, true) || !StreamReaderUtils.skipFully(input, this.pageHeader.headerSize + this.pageHeader.payloadSize)) {
                break;
            }
            granule2 = this.pageHeader.granulePosition;
        }
        return granule;
    }

    /**
     * Reads page after page from the current position, moving searchStart and knownGranule
     * forward, and stops at the first page whose granule exceeds targetGranule; resetPeekPosition
     * leaves that page to be read again.
     */
    public final void skipPagesBeforeTarget(ExtractorInput input) throws IOException {
        while (true) {
            this.pageHeader.skipToPageHeader(input);
            this.pageHeader.populate(input, false);
            if (this.pageHeader.granulePosition > this.targetGranule) {
                input.resetPeekPosition();
                return;
            } else {
                input.skipFully(this.pageHeader.headerSize + this.pageHeader.payloadSize);
                this.searchStart = input.getPosition();
                this.knownGranule = this.pageHeader.granulePosition;
            }
        }
    }
}

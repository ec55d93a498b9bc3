/*
 * Decorates another Extractor so that every track output it creates passes through a
 * SubtitleTrackMapper built from the given factory. Reading, sniffing and release go straight to
 * the delegate, and unwrap returns it.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 包装原始的 Extractor，设置输出时用 SubtitleTrackMapper 包装 ExtractorOutput
 */
public class ExtractorWrapper2 implements Extractor {
    public final Extractor delegate;
    public final SubtitleParser.Factory2 factory;
    /**
     * Null until setOutput runs, so a seek before that only repositions the delegate.
     */
    public SubtitleTrackMapper trackOutput;

    public ExtractorWrapper2(Extractor delegate, SubtitleParser.Factory2 factory) {
        this.delegate = delegate;
        this.factory = factory;
    }

    @Override
    public void seek(long position, long timeUs) {
        if (this.trackOutput != null) {
            this.trackOutput.release3();
        }

        this.delegate.seek(position, timeUs);
    }

    @Override
    public int read(ByteStreamInput input, PositionHolder seekPosition) throws IOException {
        return this.delegate.read(input, seekPosition);
    }

    @Override
    public boolean sniff(ByteStreamInput input) throws IOException {
        return this.delegate.sniff(input);
    }

    @Override
    public Extractor unwrap() {
        return this.delegate;
    }

    @Override
    public void setOutput(ExtractorOutput output) {
        // Each call builds a fresh mapper around the new output and gives the delegate the mapper,
        // not the raw output.
        this.trackOutput = new SubtitleTrackMapper(output, this.factory);
        this.delegate.setOutput(this.trackOutput);
    }

    @Override
    public void release() {
        this.delegate.release();
    }
}

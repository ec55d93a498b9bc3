/*
 * Immutable description of a frame: its ColorInfo source, size, scale and presentation
 * time, built directly or through Builder.
 */
package app.core;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.util.Assertions;

public class FrameSpec {

    public final ColorInfo frameSource;
    public final int width;
    public final int height;
    public final float scale;
    public final long presentationTime;

    /**
     * Width and height must be positive, checked with Assertions.checkArgument. Scale and
     * presentation time are stored without checks.
     */
    public FrameSpec(ColorInfo frameSource, int width, int height, float scale,
                     long presentationTime) {
        Assertions.checkArgument(width > 0, "width must be positive, but is: " + width);
        Assertions.checkArgument(height > 0, "height must be positive, but is: " + height);
        this.frameSource = frameSource;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.presentationTime = presentationTime;
    }

    public static final class Builder {

        public ColorInfo frameSource;
        public int width;
        public int height;
        public float scale;
        public long presentationTime;

        /**
         * Scale starts at 1, and presentationTime stays 0 because nothing here sets it. The size
         * checks run only at build.
         */
        public Builder(ColorInfo frameSource, int width, int height) {
            this.frameSource = frameSource;
            this.width = width;
            this.height = height;
            this.scale = 1;
        }

        public FrameSpec.Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public FrameSpec build() {
            return new FrameSpec(frameSource, width, height, scale, presentationTime);
        }
    }
}

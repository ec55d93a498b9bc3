/*
 * Immutable value describing a video frame's pixel width and height, the rotation still to be
 * applied in degrees, and the pixel aspect ratio. Equality and hashing cover all four fields, so
 * two sizes match only when every field matches. DEFAULT is a zero-by-zero size with no rotation
 * and square pixels.
 */
package app.core;

public final class VideoSize {
   public static final VideoSize DEFAULT = new VideoSize(0, 0);

   public static final String keyWidth = Util.toKey(0);
   public static final String keyHeight = Util.toKey(1);
   public static final String keyRotation = Util.toKey(2);
   public static final String keyPixelRatio = Util.toKey(3);
   public static final RootStateHolder BUNDLER = new BundlerImpl();
   public final int width;
   public final int height;
   public final int unappliedRotationDegrees;
   public final float pixelWidthHeightRatio;

   /**
    * Short form for the common case: rotation 0 and a pixel width/height ratio of 1.0, meaning
    * square pixels.
    */
   public VideoSize(int width, int height) {
      this(width, height, 0, 1.0F);
   }

   public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      super();
      this.width = width;
      this.height = height;
      this.unappliedRotationDegrees = unappliedRotationDegrees;
      this.pixelWidthHeightRatio = pixelWidthHeightRatio;
   }

   public boolean equals(Object object) {
      boolean z = true;
      if (this == object) {
         return z;
      }

      if (!(object instanceof VideoSize)) {
         return false;
      }

      VideoSize mVideoSize = (VideoSize) object;
      // The float ratio is compared with != rather than by its bits.
      if (((width != mVideoSize.width) || (height != mVideoSize.height)) || (((unappliedRotationDegrees != mVideoSize.unappliedRotationDegrees) || (pixelWidthHeightRatio != mVideoSize.pixelWidthHeightRatio)))) {
         z = false;
      }

      return z;
   }

   public int hashCode() {
      float h = pixelWidthHeightRatio;
      // Combines the fields with multiplier 31, starting from 217 (7 times 31). The float
      // contributes its raw IEEE bits, and int overflow simply wraps.
      return ((((217 + width) * 31 + height) * 31) + unappliedRotationDegrees) * 31 + Float.floatToRawIntBits(h);
   }
}

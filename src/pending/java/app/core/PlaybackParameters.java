/*
 * Immutable speed and pitch pair for playback, with both values checked to be positive.
 * speedMillis caches speed times 1000 for integer time scaling. Equality and hashing use only
 * speed and pitch.
 */
package app.core;

public final class PlaybackParameters {

    /**
     * Normal playback: speed 1 and pitch 1.
     */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    /**
     * Field keys come from Util.toFieldKey with indexes 0 and 1, one per property.
     */
    public static final String KEY_SPEED = Util.toFieldKey(0);

    public static final String KEY_PITCH = Util.toFieldKey(1);

    public static final InstanceCreator CREATOR = new PlaybackParametersCreator();

    /**
     * The factor by which playback will be sped up.
     */
    public final float speed;

    /**
     * The factor by which the audio pitch will be scaled.
     */
    public final float pitch;

    /**
     * Speed in thousandths, rounded, e.g. 1.5 becomes 1500 and 0.3333 becomes 333.
     */
    public final int speedMillis;

    /**
     * Creates new playback parameters that set the playback speed.
     *
     * @param speed The factor by which playback will be sped up. Must be greater than zero.
     */
    public PlaybackParameters(float speed) {
        this(speed, /* pitch= */ 1f);
    }

    /**
     * Creates new playback parameters that set the playback speed and audio pitch.
     *
     * @param speed The factor by which playback will be sped up. Must be greater than zero.
     * @param pitch The factor by which the audio pitch will be scaled. Must be greater than zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        // NaN fails these checks too, so for stored values equality with == and hashing with raw
        // bits agree.
        Assertions.checkArgument(speed > 0);
        Assertions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        speedMillis = Math.round(speed * 1000);
    }

    /**
     * Returns the media time that will elapse in {@code realTimeMs} milliseconds of wall clock time.
     *
     * @param realTimeMs The duration of wall clock time to scale, in milliseconds.
     * @return The corresponding media time, in microseconds.
     */
    public long scaleMs(long realTimeMs) {
        // Milliseconds times thousandths yields microseconds, e.g. 10 ms at speed 1.5 gives 10 ×
        // 1500 = 15000 µs; rounding in speedMillis makes this approximate for speeds with more
        // than three decimals.
        return realTimeMs * speedMillis;
    }

    /**
     * Keeps the current pitch; the new speed must also be positive.
     */
    public PlaybackParameters withSpeed(float speed) {
        return new PlaybackParameters(speed, pitch);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        return speed == other.speed && pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public String toString() {
        return Util.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }

}

/*
 * Defines how to set a SeekMap2 callback, create a TrackOutput of a given width and height, and
 * release.
 */
package app.core;

public interface ViewCallback {
    /**
     * Every method of EMPTY throws UnsupportedOperationException, so any call on it fails.
     */
    public static final ViewCallback EMPTY = new ViewCallback() {
        @Override
        public void setCallback(SeekMap2 callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void release() {
            throw new UnsupportedOperationException();
        }

        @Override
        public TrackOutput createSurface(int width, int height) {
            throw new UnsupportedOperationException();
        }
    };

    void setCallback(SeekMap2 seekMap);

    void release();

    TrackOutput createSurface(int width, int height);
}

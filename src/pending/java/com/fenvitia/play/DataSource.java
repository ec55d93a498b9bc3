/*
 * Base for a playback data source, built from overridable defaults. Every int-returning operation
 * returns -1, getRef returns 0 and getKeyEventHandler returns null. stop, release,
 * collectDecodeTime, collectVideoRenderer and setFixedResolution do nothing. Subclasses take real
 * behaviour from overrides and from shared state: an id set through the package-private setId, an
 * audio and a video Format, and two listeners that receive stream-change callbacks.
 */
package com.fenvitia.play;

public class DataSource {
    /**
     * A zero-length array is a distinct object that subclasses can use as a monitor.
     */
    protected byte[] lock = new byte[0];
    /**
     * Stays 0 until setId is called; only classes in this package can call setId.
     */
    protected int mId = 0;
    /**
     * Both listeners are null until their setters run, so any code that fires a callback must
     * check for null first.
     */
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener = null;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener = null;

    void setId(int id) {
        this.mId = id;
    }

    protected interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource dataSource);
    }

    protected interface OnVideoStreamChangedListener {
        /**
         * Passes the source that changed, along with the new index and level.
         */
        void onVideoStreamChanged(DataSource dataSource, int newIndex, int newLevel);

        /**
         * Passes the source and an int value named w.
         */
        void onScreenRotation(DataSource dataSource, int w);
    }

    /**
     * Both formats are null until set; subclasses reach them only through the protected accessors
     * below.
     */
    private Format audioFormat;
    private Format videoFormat;

    protected Format getAudioFormat() {
        return audioFormat;
    }

    protected void setAudioFormat(Format format) {
        audioFormat = format;
    }

    protected Format getVideoFormat() {
        return videoFormat;
    }

    protected void setVideoFormat(Format format) {
        videoFormat = format;
    }

    protected void setOnAudioStreamChangedListener(OnAudioStreamChangedListener listener) {
        mOnAudioStreamChangedListener = listener;
    }

    protected void setOnVideoStreamChangedListener(OnVideoStreamChangedListener listener) {
        mOnVideoStreamChangedListener = listener;
    }

    /**
     * A subclass that does not override this, or any other int operation here, reports -1 to its
     * callers.
     */
    public int sendAudio(int audionLen, byte[] bytes) {
        return -1;
    }

    public int sendVideo(int videoLen, byte[] videoData) {
        return -1;
    }

    protected long getRef() {
        return 0;
    }

    /**
     * The base fills nothing into buffer and ignores timeOut.
     */
    protected int popAudioFrame(DecoderInputBuffer buffer, int timeOut) {
        return -1;
    }

    protected int popVideoFrame(DecoderInputBuffer buffer, int timeOut) {
        return -1;
    }

    public int start() {
        return -1;
    }

    /**
     * Callers must handle a null handler, since this base supplies none.
     */
    protected SWKeyEvent getKeyEventHandler() {
        return null;
    }

    public void stop() {
    }

    public void release() {
    }

    public int requestHome() {
        return -1;
    }

    public int requestBack() {
        return -1;
    }

    public int requestMenu() {
        return -1;
    }

    /**
     * This overload takes the message as a String with its length; the next one takes raw bytes
     * with a version number.
     */
    public int sendTransparentMsgReq(int nTransMsgLen, String strTransMsg, String strTerType) {
        return -1;
    }

    public int sendTransparentMsgReq(int nVers, byte[] data, String strExtData) {
        return -1;
    }

    public int sendTransparentMsgRes(int nVers, int res, String strExtdata) {
        return -1;
    }

    public int sendKeyEvent(int keycode, int action) {
        return -1;
    }

    public int sendInputString(byte[] data) {
        return -1;
    }

    public int sendInputAccelerometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputCompass(float x, float y, float z) {
        return -1;
    }

    public int sendInputGameController(int buttons, int LX, int LY, int RX, int RY, int LZ, int RZ, int Hat, int nIndex) {
        return -1;
    }

    public int sendInputGravity(float x, float y, float z) {
        return -1;
    }

    public int sendInputGyro(float x, float y, float z) {
        return -1;
    }

    public int sendInputMagnetometer(float x, float y, float z) {
        return -1;
    }

    public int sendInputAltimeter(float pressure, float altitude) {
        return -1;
    }

    public int sendInputStepCount(float stepCount) {
        return -1;
    }

    public int sendInputStepDetector(float timestamp) {
        return -1;
    }

    public int sendInputLight(float light) {
        return -1;
    }

    public int sendInputTemperature(float temperature) {
        return -1;
    }

    public int sendInputProximity(float proximity) {
        return -1;
    }

    public int sendInputPressure(float pressure) {
        return -1;
    }

    public int sendInputLocation(float dLatitude, float dLongitude, float dAltitude, float fDirection, float fSpeed, float dtimesamp, float fAccuracy, float fSpeedAccuracy, String strProvider) {
        return -1;
    }

    public int screenCast(int screenCast) {
        return -1;
    }

    public int screenSharing(int screenSharing) {
        return -1;
    }

    public int currentControlMode() {
        return -1;
    }

    public int getVideoLevel() {
        return -1;
    }

    public int setVideoLevel(int currLevel) {
        return -1;
    }

    /**
     * This overload takes full encoding parameters, whereas the one above takes only a level.
     */
    public int setVideoLevel(int enMaxVideoBitDataRate, int resWidth, int resHeight, int currLevel, int frameRate, int bitRate) {
        return -1;
    }

    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevelList) {
        return -1;
    }

    protected void collectDecodeTime(int decodeTime) {
    }

    protected void collectVideoRenderer() {
    }

    public void setFixedResolution(boolean fixedResolution) {
    }

    /**
     * Deprecated, but it still returns -1 like the other int operations.
     */
    @Deprecated
    public int AVTransReq(int nTransParentId) {
        return -1;
    }

    public int sendControlGrant(boolean isGranted) {
        return -1;
    }

    /**
     * Returns -1 here, whatever data is passed.
     */
    public int copyToRemote(byte[] data) {
        return -1;
    }

}

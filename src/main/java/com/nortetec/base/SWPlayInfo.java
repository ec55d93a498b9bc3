/*
 * Play parameters handed to the streaming SDK through the "playInfo" option: the control node,
 * the user session, the stream settings, the P2P remote list and the quality levels.
 */
package com.nortetec.base;

public class SWPlayInfo {
    private int resultCode;
    private String controlIp;
    private int controlPort;
    private int userId;
    private String sessionId;
    private String padCode;
    private String traceServer;
    private int width;
    private int height;
    private int maxFPS;
    private int minFPS;
    private int bitrate;
    private int gop;
    private int resolutionLevel;
    private int videoQuality;
    private int playAudio;
    private String[] streamModeList;
    private WebrtcRemoteList[] webrtcRemoteLists;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getControlIp() { return controlIp; }
    public void setControlIp(String controlIp) { this.controlIp = controlIp; }
    public int getControlPort() { return controlPort; }
    public void setControlPort(int controlPort) { this.controlPort = controlPort; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPadCode() { return padCode; }
    public void setPadCode(String padCode) { this.padCode = padCode; }
    public String getTraceServer() { return traceServer; }
    public void setTraceServer(String traceServer) { this.traceServer = traceServer; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getMaxFPS() { return maxFPS; }
    public void setMaxFPS(int maxFPS) { this.maxFPS = maxFPS; }
    public int getMinFPS() { return minFPS; }
    public void setMinFPS(int minFPS) { this.minFPS = minFPS; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getGop() { return gop; }
    public void setGop(int gop) { this.gop = gop; }
    public int getResolutionLevel() { return resolutionLevel; }
    public void setResolutionLevel(int resolutionLevel) { this.resolutionLevel = resolutionLevel; }
    public int getVideoQuality() { return videoQuality; }
    public void setVideoQuality(int videoQuality) { this.videoQuality = videoQuality; }
    public int getPlayAudio() { return playAudio; }
    public void setPlayAudio(int playAudio) { this.playAudio = playAudio; }
    public String[] getStreamModeList() { return streamModeList; }
    public void setStreamModeList(String[] streamModeList) { this.streamModeList = streamModeList; }
    public WebrtcRemoteList[] getWebrtcRemoteLists() { return webrtcRemoteLists; }
    public void setWebrtcRemoteLists(WebrtcRemoteList[] webrtcRemoteLists) { this.webrtcRemoteLists = webrtcRemoteLists; }

    /** One P2P endpoint set (TCP, WebSocket, UDP); isComplete marks it ready to use. */
    public static class WebrtcRemoteList {
        public String remoteTcpIp;
        public int remoteTcpPort;
        public String remoteWsIp;
        public int remoteWsPort;
        public String remoteUdpIp;
        public int remoteUdpPort;
        public boolean isComplete;
    }

    /** One stream quality step; videoQuality is its number in the level table. */
    public static class VideoLevel {
        private final int orientation;
        private final int width;
        private final int height;
        private final int maxFps;
        private final int minFps;
        private final int bitrate;
        private final int gop;
        private final int resolutionLevel;
        private final int videoQuality;
        private final int upBitratePercent;
        private final int downBitratePercent;

        public VideoLevel(int orientation, int width, int height, int maxFps, int minFps, int bitrate, int gop,
                          int resolutionLevel, int videoQuality, int upBitratePercent, int downBitratePercent) {
            this.orientation = orientation;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.upBitratePercent = upBitratePercent;
            this.downBitratePercent = downBitratePercent;
        }

        public int getOrientation() { return orientation; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getMaxFps() { return maxFps; }
        public int getMinFps() { return minFps; }
        public int getBitrate() { return bitrate; }
        public int getGop() { return gop; }
        public int getResolutionLevel() { return resolutionLevel; }
        public int getVideoQuality() { return videoQuality; }
        public int getUpBitratePercent() { return upBitratePercent; }
        public int getDownBitratePercent() { return downBitratePercent; }
    }
}

/*
 * Enum of file categories. getAllTypes returns a new array in declaration order on each call, so
 * callers may modify it without affecting later calls.
 */
package app.core;

public enum FileType {
    VIDEO_TYPE,
    IMAGE_TYPE,
    AUDIO_TYPE,
    APK_TYPE,
    DOWNLOAD_TYPE,
    FILE_TYPE,
    UNKNOWN_TYPE,
    ALL_TYPE;

    FileType() {
    }

    public static FileType[] getAllTypes() {
        return new FileType[]{
                VIDEO_TYPE,
                IMAGE_TYPE,
                AUDIO_TYPE,
                APK_TYPE,
                DOWNLOAD_TYPE,
                FILE_TYPE,
                UNKNOWN_TYPE,
                ALL_TYPE
        };
    }
}

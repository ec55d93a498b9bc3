/*
 * Maps a DRM-related Throwable to an integer error code by testing it against a fixed sequence of
 * exception types, most of them gated on the SDK level in Util.sdkInt. The nested checker classes
 * hold the instanceof tests and the unpacking of MediaDrmStateException, so toErrorCode calls them
 * only after its own SDK guard. When nothing matches, the caller's defaultCode picks one of three
 * fallback codes.
 */
package app.core;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;

public abstract class DrmErrorMapper {

    private static final int ERROR_CODE_DRM_DEVICE_NOT_PROVISIONED = 6002;
    private static final int ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED = 6004;
    private static final int ERROR_CODE_DRM_DISALLOWED_OPERATION = 6006;
    private static final int ERROR_CODE_DRM_LICENSE_INVALID_STATE = 6007;
    private static final int ERROR_CODE_DRM_RESOURCE_BUSY = 6008;

    /**
     * @return The mapped error code; if the throwable can't be mapped, the code chosen by
     * {@code defaultCode} (1, 2 or 3). Any other {@code defaultCode} throws an IllegalArgumentException.
     */
    public static int toErrorCode(
            Throwable throwable, int defaultCode) {
        // The first matching branch wins. State exceptions (API 21+) take their code from their
        // diagnostic info, not from a constant.
        if (Util.sdkInt >= 21 && MediaDrmStateChecker.isMediaDrmStateException(throwable)) {
            return MediaDrmStateChecker.getMediaDrmStateErrorCode(throwable);
        } else if (Util.sdkInt >= 23 && MediaDrmResetChecker.isMediaDrmResetException(throwable)) {
            return ERROR_CODE_DRM_DISALLOWED_OPERATION;
        } else if ((Util.sdkInt >= 18 && DrmExceptionChecker.isNotProvisionedException(throwable)) || isNotProvisionedInitError(throwable)) {
            return ERROR_CODE_DRM_DEVICE_NOT_PROVISIONED;
        } else if (Util.sdkInt >= 18 && DrmExceptionChecker.isDeniedByServerException(throwable)) {
            return ERROR_CODE_DRM_LICENSE_INVALID_STATE;
        } else if (throwable instanceof UnsupportedDrmException) {
            return 6001;
        } else if (Util.sdkInt >= 18 && DrmExceptionChecker.isPlayerDrmException(throwable)) {
            return 6003;
        } else if (throwable instanceof ResourceBusyException) {
            return ERROR_CODE_DRM_RESOURCE_BUSY;
        } else if (defaultCode == 1) {
            return ERROR_CODE_DRM_DISALLOWED_OPERATION;
        } else if (defaultCode == 2) {
            return ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED;
        } else if (defaultCode == 3) {
            return ERROR_CODE_DRM_DEVICE_NOT_PROVISIONED;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * True only on SDK 34 for a NoSuchMethodError whose message names the NotProvisionedException
     * constructor; a null message gives false instead of throwing.
     */
    public static boolean isNotProvisionedInitError(Throwable throwable) {
        return Util.sdkInt == 34
                && throwable instanceof NoSuchMethodError
                && throwable.getMessage() != null
                && throwable.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
    }

    /**
     * The same SDK 34 test, matched against the ResourceBusyException constructor signature.
     */
    public static boolean isResourceBusyInitError(Throwable throwable) {
        return Util.sdkInt == 34
                && throwable instanceof NoSuchMethodError
                && throwable.getMessage() != null
                && throwable.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
    }

    public abstract static class DrmExceptionChecker {

        public static boolean isDeniedByServerException(Throwable throwable) {
            return throwable instanceof DeniedByServerException;
        }

        public static boolean isNotProvisionedException(Throwable throwable) {
            return throwable instanceof NotProvisionedException;
        }

        public static boolean isPlayerDrmException(Throwable throwable) {
            return throwable instanceof DrmSessionController.SessionException;
        }

    }

    public abstract static class MediaDrmStateChecker {

        public static boolean isMediaDrmStateException(Throwable throwable) {
            return throwable instanceof MediaDrm.MediaDrmStateException;
        }

        /**
         * Casts without checking, so call it only after isMediaDrmStateException returns true.
         * Util normalizes the diagnostic string and then parses the code from it.
         */
        public static int getMediaDrmStateErrorCode(Throwable throwable) {
            return Util.parseErrorCode(
                    Util.normalizeDiagnosticInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
        }

    }

    public abstract static class MediaDrmResetChecker {

        public static boolean isMediaDrmResetException(Throwable throwable) {
            return throwable instanceof MediaDrmResetException;
        }

    }

}

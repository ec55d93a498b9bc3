/*
 * Keeps per-sample encryption parameters both in its own fields and in one reused
 * MediaCodec.CryptoInfo, which getCryptoInfo returns. Callers fill it through setSampleData or
 * incrementClearBytes. patternHolder is null below API 24.
 */
package app.core;

import android.media.MediaCodec;

/**
 * 持有 MediaCodec.CryptoInfo 实例及其配套包装器（含 API 24+ 用的 PatternHolder）。
 */
public final class CryptoInfoHolder {

    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;

    /** 仅 API 24+ 用 */
    public int encryptedBlocks;
    public int clearBlocks;

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternHolder patternHolder;

    public CryptoInfoHolder() {
        cryptoInfo = new MediaCodec.CryptoInfo();
        // Created here so that setSampleData can rely on it being non-null whenever SDK_INT is 24
        // or higher.
        patternHolder =
                Util.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    }

    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    /**
     * 增加未加密数据的字节数。
     */
    public void incrementClearBytes(int byteCount) {
        if (byteCount == 0) return;
        // When no array exists yet, a one-element array is shared with cryptoInfo, so later
        // increments show up there without reassignment. Example: starting from null, adding 5 and
        // then 3 leaves [8]. After setSampleData, this field is the caller's array, and its first
        // element is changed in place.
        if (numBytesOfClearData == null) {
            numBytesOfClearData = new int[1];
            cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        }
        numBytesOfClearData[0] += byteCount;
    }

    /**
     * 用本次采样的数据设置内部 cryptoInfo 字段。
     */
    public void setSampleData(
            int numSubSamples,
            int[] numBytesOfClearData,
            int[] numBytesOfEncryptedData,
            byte[] key,
            byte[] iv,
            int mode,
            int encryptedBlocks,
            int clearBlocks) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        // Arrays are assigned by reference, not copied, so later changes to the caller's arrays
        // reach cryptoInfo.
        cryptoInfo.numSubSamples = numSubSamples;
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        cryptoInfo.key = key;
        cryptoInfo.iv = iv;
        cryptoInfo.mode = mode;
        if (Util.SDK_INT >= 24) {
            Assertions.checkNotNull(patternHolder).set(encryptedBlocks, clearBlocks);
        }
    }

    /** API 24+ 用，仅用于设置 cryptoInfo.pattern */
    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        public PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // The Pattern starts at 0 encrypted and 0 clear blocks and is reused. set updates it
            // and reapplies it with setPattern.
            pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }

        public final void set(int encryptedBlocks, int clearBlocks) {
            pattern.set(encryptedBlocks, clearBlocks);
            cryptoInfo.setPattern(pattern);
        }
    }
}

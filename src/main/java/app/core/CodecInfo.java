/*
 * Reads a profile and level from two bytes of a configuration record and builds a codecs string
 * for profiles 4, 5, 7, 8 or 9. parse returns null for any other profile.
 */
package app.core;

import androidx.media3.common.util.ParsableByteArray;

public final class CodecInfo {
    public final int profile;
    public final int level;
    public final String codecs;

    public CodecInfo(int profile, int level, String codecs) {
        this.profile = profile;
        this.level = level;
        this.codecs = codecs;
    }

    public static CodecInfo parse(ParsableByteArray data) {
        String codecsPrefix;
        data.skipBytes(2);
        int profileData = data.readUnsignedByte();
        int profile = profileData >> 1;
        // For example, H() values 11 then 48 give profile 5 and level (1<<5)|6 = 38, producing
        // "dvhe.05.38".
        int level = ((profileData & 1) << 5) | ((data.readUnsignedByte() >> 3) & 0x1f);
        if (profile == 4 || profile == 5 || profile == 7) {
            codecsPrefix = "dvhe";
        } else if (profile == 8) {
            codecsPrefix = "hev1";
        } else {
            if (profile != 9) {
                return null;
            }
            codecsPrefix = "avc3";
        }
        return new CodecInfo(profile, level, codecsPrefix + ".0" + profile + (level >= 10 ? "." : ".0") + level);
    }
}

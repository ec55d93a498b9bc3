/*
 * Builds the 7-byte ADTS header that goes in front of a raw AAC frame, with the profile fixed at
 * AAC-LC, the rate at 8000 Hz and two channels. addAdts2Packet writes the header into the first
 * seven bytes of the caller's array and gets the 4-bit rate index from mappingAacSampleRate.
 */
package com.brivitor.global.device.media;

public class AACUtil {


    /**
     * 添加adts头
     * @param packet 需要添加头的packet
     * @param packetLen 添加adst 最后packet的长度
     */
    public static void addAdts2Packet(byte[] packet, int packetLen) {
    // 原始AAC块周围的ADTS头
    int profile = 2; //AAC-LC
        int sampleRate = 8000;
        int channelCount = 2;

        int freqIdx = mappingAacSampleRate(sampleRate);

        // Bytes 0 and 1 hold the 12-bit sync word and the MPEG-4, no-CRC flags, which keeps the
        // header at 7 bytes, so packet must have at least seven elements.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;

        //采样率 4 位
        //左移 2位  保证 高2位 后面保留空位后 放 freqIdx （4位） 其余定位低位
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2));
        //原始AAC帧的长度是多少
        packet[3] = (byte) ((channelCount << 6) + (packetLen >> 11));
        // packetLen is a 13-bit field spread over bytes 3 to 5. For packetLen 107, the length part
        // of byte 3 is 0, byte 4 is 13, and byte 5 is (3 << 5) + 0x1F = 127.
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        //ADTS帧中有多少RAW数据块,是要向下取整的，也就是说写入的必须是比这个值小1的数字
        packet[6] = (byte) 0xFC;
    }



    /**
     * 采样率映射为 4 bit 的采样率索引

     const int kSampleRateHz[] = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
                                22050, 16000, 12000, 11025, 8000, 7350, -1, -1, -1 };
     */
    private static int mappingAacSampleRate(int sampleRate){
        switch (sampleRate){

            case 96000:
                return 0;

            case 88200:
                return 1;

            case 64000:
                return 2;

            case 48000:
                return 3;

            case 44100:
                return 4;

            case 32000:
                return 5;

            case 24000:
                return 6;

            case 22050:
                return 7;

            case 16000:
                return 8;

            case 12000:
                return 9;

            case 11025:
                return 10;

            case 8000:
                return 11;

            case 7350:
                return 12;

            // Any rate not listed falls back to index 11, the 8000 Hz entry.
            default: return 11;//default 8000

        }
    }
}

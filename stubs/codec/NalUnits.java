/*
 * Parses an HEVC SPS only as far as its VUI sample aspect ratio and keeps just the profile, tier,
 * level and that ratio, while media3's H.265 SPS parser reads on and also returns the picture
 * size, bit depths, reorder depth and colour information.
 */
package codec;

import java.util.Locale;

/**
 * Stand-in for media3's NAL unit helpers: the Annex B start code, an H.265 sequence parameter set
 * read up to its VUI aspect ratio, and the RFC 6381 codec string of an HEVC stream.
 */
public final class NalUnits {
    public static final byte[] START_CODE = {0, 0, 0, 1};

    /** Table E-1 of H.265: sample aspect ratios by aspect_ratio_idc. */
    private static final float[] ASPECT_RATIOS = {1f, 1f, 12f / 11, 10f / 11, 16f / 11, 40f / 33, 24f / 11, 20f / 11,
            32f / 11, 80f / 33, 18f / 11, 15f / 11, 64f / 33, 160f / 99, 4f / 3, 3f / 2, 2f};
    private static final String[] PROFILE_SPACES = {"", "A", "B", "C"};

    private NalUnits() {
    }

    /** Parses the SPS NAL unit in data[offset, end), its two-byte NAL header included. */
    public static SpsInfo parseSps(int offset, int end, byte[] data) {
        Bits bits = new Bits(unescape(data, offset + 2, end));
        SpsInfo sps = new SpsInfo();
        bits.skip(4);
        int maxSubLayersMinus1 = bits.read(3);
        bits.skip(1);
        sps.profileSpace = bits.read(2);
        sps.tierFlag = bits.read(1) == 1;
        sps.profileIdc = bits.read(5);
        for (int j = 0; j < 32; j++) {
            if (bits.read(1) == 1) sps.compatibilityFlags |= 1 << j;
        }
        sps.constraintBytes = new int[6];
        for (int i = 0; i < 6; i++) sps.constraintBytes[i] = bits.read(8);
        sps.levelIdc = bits.read(8);
        int subLayerBits = 0;
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (bits.read(1) == 1) subLayerBits += 88;
            if (bits.read(1) == 1) subLayerBits += 8;
        }
        if (maxSubLayersMinus1 > 0) bits.skip(2 * (8 - maxSubLayersMinus1));
        bits.skip(subLayerBits);
        bits.ue();
        if (bits.ue() == 3) bits.skip(1);
        // The picture width and height are read and dropped here, unlike media3, which keeps them,
        // cropped by the conformance window, in its SPS data.
        bits.ue();
        bits.ue();
        if (bits.read(1) == 1) {
            for (int i = 0; i < 4; i++) bits.ue();
        }
        bits.ue();
        bits.ue();
        int pocLsbBits = bits.ue() + 4;
        boolean orderingInfo = bits.read(1) == 1;
        for (int i = orderingInfo ? 0 : maxSubLayersMinus1; i <= maxSubLayersMinus1; i++) {
            bits.ue();
            bits.ue();
            bits.ue();
        }
        for (int i = 0; i < 6; i++) bits.ue();
        if (bits.read(1) == 1 && bits.read(1) == 1) skipScalingLists(bits);
        bits.skip(2);
        if (bits.read(1) == 1) {
            bits.skip(8);
            bits.ue();
            bits.ue();
            bits.skip(1);
        }
        skipShortTermRefPicSets(bits);
        if (bits.read(1) == 1) {
            int count = bits.ue();
            for (int i = 0; i < count; i++) bits.skip(pocLsbBits + 1);
        }
        bits.skip(2);
        if (bits.read(1) == 1 && bits.read(1) == 1) {
            int idc = bits.read(8);
            if (idc == 255) {
                int width = bits.read(16);
                int height = bits.read(16);
                if (width != 0 && height != 0) sps.pixelRatio = (float) width / height;
            } else if (idc < ASPECT_RATIOS.length) {
                sps.pixelRatio = ASPECT_RATIOS[idc];
            }
        }
        return sps;
    }

    /** The codecs parameter of ISO/IEC 14496-15 annex E, e.g. "hvc1.1.6.L93.B0". */
    public static String buildCodecString(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags,
            int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder("hvc1.").append(PROFILE_SPACES[profileSpace]).append(profileIdc)
                .append('.').append(Integer.toHexString(compatibilityFlags).toUpperCase(Locale.US))
                .append('.').append(tierFlag ? 'H' : 'L').append(levelIdc);
        int last = constraintBytes.length;
        while (last > 0 && constraintBytes[last - 1] == 0) last--;
        for (int i = 0; i < last; i++) builder.append(String.format(Locale.US, ".%02X", constraintBytes[i]));
        return builder.toString();
    }

    private static void skipScalingLists(Bits bits) {
        for (int sizeId = 0; sizeId < 4; sizeId++) {
            for (int matrixId = 0; matrixId < 6; matrixId += sizeId == 3 ? 3 : 1) {
                if (bits.read(1) == 0) {
                    bits.ue();
                } else {
                    int coefficients = Math.min(64, 1 << (4 + (sizeId << 1)));
                    if (sizeId > 1) bits.ue();
                    for (int i = 0; i < coefficients; i++) bits.ue();
                }
            }
        }
    }

    /** Reads st_ref_pic_set() for every set, deriving each set's delta POCs as the next one may predict from it. */
    private static void skipShortTermRefPicSets(Bits bits) {
        int count = bits.ue();
        int[] negative = new int[0];
        int[] positive = new int[0];
        for (int idx = 0; idx < count; idx++) {
            if (idx != 0 && bits.read(1) == 1) {
                int deltaRps = (1 - 2 * bits.read(1)) * (bits.ue() + 1);
                int refCount = negative.length + positive.length;
                boolean[] useDelta = new boolean[refCount + 1];
                for (int j = 0; j <= refCount; j++) {
                    useDelta[j] = bits.read(1) == 1 || bits.read(1) == 1;
                }
                int[] s0 = new int[refCount + 1];
                int i = 0;
                for (int j = positive.length - 1; j >= 0; j--) {
                    int poc = positive[j] + deltaRps;
                    if (poc < 0 && useDelta[negative.length + j]) s0[i++] = poc;
                }
                if (deltaRps < 0 && useDelta[refCount]) s0[i++] = deltaRps;
                for (int j = 0; j < negative.length; j++) {
                    int poc = negative[j] + deltaRps;
                    if (poc < 0 && useDelta[j]) s0[i++] = poc;
                }
                int[] s1 = new int[refCount + 1];
                int k = 0;
                for (int j = negative.length - 1; j >= 0; j--) {
                    int poc = negative[j] + deltaRps;
                    if (poc > 0 && useDelta[j]) s1[k++] = poc;
                }
                if (deltaRps > 0 && useDelta[refCount]) s1[k++] = deltaRps;
                for (int j = 0; j < positive.length; j++) {
                    int poc = positive[j] + deltaRps;
                    if (poc > 0 && useDelta[negative.length + j]) s1[k++] = poc;
                }
                negative = java.util.Arrays.copyOf(s0, i);
                positive = java.util.Arrays.copyOf(s1, k);
            } else {
                negative = new int[bits.ue()];
                positive = new int[bits.ue()];
                int poc = 0;
                for (int i = 0; i < negative.length; i++) {
                    poc -= bits.ue() + 1;
                    negative[i] = poc;
                    bits.skip(1);
                }
                poc = 0;
                for (int i = 0; i < positive.length; i++) {
                    poc += bits.ue() + 1;
                    positive[i] = poc;
                    bits.skip(1);
                }
            }
        }
    }

    /** The RBSP: data[from, to) without the emulation prevention bytes (the 3 of 00 00 03). */
    private static byte[] unescape(byte[] data, int from, int to) {
        byte[] out = new byte[Math.max(0, to - from)];
        int length = 0;
        int zeros = 0;
        for (int i = from; i < to; i++) {
            int b = data[i] & 0xFF;
            if (zeros >= 2 && b == 3) {
                zeros = 0;
                continue;
            }
            zeros = b == 0 ? zeros + 1 : 0;
            out[length++] = (byte) b;
        }
        return java.util.Arrays.copyOf(out, length);
    }

    /** MSB-first bits with Exp-Golomb codes; reads past the end give zeros. */
    private static final class Bits {
        private final byte[] data;
        private int bit;

        Bits(byte[] data) {
            this.data = data;
        }

        void skip(int count) {
            bit += count;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++, bit++) {
                int index = bit >> 3;
                int b = index < data.length ? (data[index] >> (7 - (bit & 7))) & 1 : 0;
                value = (value << 1) | b;
            }
            return value;
        }

        int ue() {
            int zeros = 0;
            while (read(1) == 0) {
                if (++zeros > 31) return 0;
            }
            return (1 << zeros) - 1 + read(zeros);
        }
    }
}

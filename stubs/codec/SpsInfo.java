package codec;

/** Stand-in for media3's H.265 SPS data: the profile, tier and level fields and the pixel aspect ratio. */
public final class SpsInfo {
    public int profileSpace;
    public boolean tierFlag;
    public int profileIdc;
    /** general_profile_compatibility_flag[j] is bit j. */
    public int compatibilityFlags;
    /** The six bytes of general constraint flags. */
    public int[] constraintBytes;
    public int levelIdc;
    /** Pixel width over pixel height (1 when the VUI gives none). */
    public float pixelRatio = 1f;
}

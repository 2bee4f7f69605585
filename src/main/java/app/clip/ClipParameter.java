package app.clip;

/** The clip panel's current clip parameters: the mode, the value and the ratio last applied to a slot. */
public final class ClipParameter {
    public int mode;
    public int value;
    public float ratio;
}

package com.bumptech.glide;

/**
 * A class R8 merged under this name (one class, many roles): the overlay drawer's scratch matrices (a to i)
 * and output size (j), and a camera session's presence tracker (a lazy registry, e presence state, f id
 * source, j started flag). Each role reads the fields it set.
 */
public class j {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
}

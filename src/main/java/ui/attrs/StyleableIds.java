/*
 * Holds fixed tables of attribute ids, one int array per group of attributes, shared as public
 * static constants.
 */
package ui.attrs;

/**
 * Attribute id arrays used when reading styled attributes.
 */
public abstract class StyleableIds {

    /**
     * Each array lists its ids in ascending order, and an entry's index is its position, so
     * inserting or removing an id shifts the index of every later entry in that array.
     */
    public static final int[] CUSTOM_ATTRS = { 2130968664, 2130968674, 2130968676, 2130969118, 2130969357, 2130969411, 2130969844 };
    public static final int[] ELEVATION_ATTRS = { 16843840, 2130968672, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968691, 2130968692, 2130968693, 2130969089, 2130969546, 2130969549 };
    public static final int[] PAIR_ATTRS = { 2130968683, 2130968684 };
    /**
     * Holds only the first id of PAIR_ATTRS, so index 0 refers to the same attribute in both
     * arrays.
     */
    public static final int[] PAIR_HEAD_ATTRS = { 2130968683 };
    public static final int[] INPUT_TYPE_ATTRS = { 16843296 };
    public static final int[] BACKGROUND_ATTRS = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968672, 2130968673, 2130968882, 2130968996, 2130969120, 2130969122, 2130969123, 2130969124, 2130969127, 2130969128, 2130969514, 2130969546, 2130969549, 2130969626, 2130969627 };
    public static final int[] LINKED_ATTRS = { 2130968732, 2130969838 };
    /**
     * Same values as LINKED_ATTRS but a separate array object, so changing an element of one
     * leaves the other as it was.
     */
    public static final int[] LINKED_ATTRS_COPY = { 2130968732, 2130969838 };
    /**
     * These two ids also end ELEVATION_ATTRS and appear in BACKGROUND_ATTRS and
     * EXTENDED_RANGE_ATTRS, at different indexes in each.
     */
    public static final int[] SHARED_PAIR_ATTRS = { 2130969546, 2130969549 };
    public static final int[] FRAMEWORK_PAIR_ATTRS = { 16843958, 16844159, 2130969275 };
    public static final int[] TEXT_APPEARANCE_PAIR_ATTRS = { 16842804, 16844159, 2130969275 };
    public static final int[] SINGLE_ATTRS = { 2130968690 };
    public static final int[] RANGE_ATTRS = { 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887 };
    public static final int[] EXTENDED_RANGE_ATTRS = { 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969546, 2130969549, 2130969626, 2130969627 };
    public static final int[] ICON_LAYOUT_ATTRS = { 16842754, 16842994, 16843087 };
    /**
     * Holds 26 ids with one gap in the run. From 2130969677 on, an id's index is one less than its
     * offset from the first entry: 2130969677 sits 24 above the first entry but at index 23.
     */
    public static final int[] LARGE_RANGE_ATTRS = { 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969677, 2130969678, 2130969679 };
    public static final int[] TEXT_APPEARANCE = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969073, 2130969083, 2130969685, 2130969721 };
    public static final int[] TEXT_APPEARANCE_ATTRS = { 16842804, 2130969008, 2130969009 };
}

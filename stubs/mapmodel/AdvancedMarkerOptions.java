package mapmodel;

/** Stand-in for the Play services maps AdvancedMarkerOptions. */
public class AdvancedMarkerOptions extends MarkerOptions {
}

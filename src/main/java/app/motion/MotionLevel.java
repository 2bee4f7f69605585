/*
 * Two motion settings: standard motion or reduced motion.
 */
package app.motion;

public enum MotionLevel {
   STANDARD_MOTION,
   REDUCED_MOTION;
}

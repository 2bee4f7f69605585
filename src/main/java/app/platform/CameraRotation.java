/*
 * Converts surface rotation codes into degrees, and combines a source and a destination rotation
 * in degrees into one relative image rotation. When Logger2 reports the tag loggable at level 2,
 * the relative rotation's inputs and result are also logged.
 */
package app.platform;

import app.common.FileExistenceChecker;
import app.text.StringUtils;

public abstract class CameraRotation {
    private static final String TAG = "CameraOrientationUtil";

    /**
     * Codes 0 to 3 map to quarter turns, so 1 gives 90 and 3 gives 270.
     */
    public static int surfaceRotationDegrees(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                // Any other code builds the message "Unsupported surface rotation: " plus the
                // value and passes it to a_2.k; if that call returns, 0 is used.
                kotlin.ranges.a_2.k(StringUtils.concatInt(rotation, "Unsupported surface rotation: "));
                return 0;
        }
    }

    public static int relativeImageRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        int result;
        if (isOppositeFacing) {
            // Subtracts, and the added 360 keeps the result non-negative for inputs in 0..359:
            // source 90 and dest 270 give (90 - 270 + 360) % 360 = 180.
            result = (sourceRotationDegrees - destRotationDegrees + 360) % 360;
        } else {
            // Adds and wraps: source 270 and dest 180 give 450 % 360 = 90.
            result = (sourceRotationDegrees + destRotationDegrees) % 360;
        }

        // The message is only built when the tag is loggable at level 2, so the string work is
        // skipped otherwise.
        if (Logger2.isLoggable(2, Logger2.normalizeTag(TAG))) {
            StringBuilder message = FileExistenceChecker.pairBuilder(destRotationDegrees, sourceRotationDegrees, "getRelativeImageRotation: destRotationDegrees=", ", sourceRotationDegrees=", ", isOppositeFacing=");
            message.append(isOppositeFacing);
            message.append(", result=");
            message.append(result);
            Logger2.log(TAG, message.toString());
        }

        return result;
    }
}

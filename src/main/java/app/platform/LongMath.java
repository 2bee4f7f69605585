/*
 * Long arithmetic helpers: addition that throws on overflow, division rounded by a given
 * RoundingMode, the greatest common divisor of non-negative values, and multiplication that clamps
 * to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping. Each static method works on its own.
 */
package app.platform;

import java.math.RoundingMode;

import app.media.AppUtils;
import app.text.StringUtils;

public abstract class LongMath {
    public static long checkedAdd3(long a, long b) {
        long result = a + b;
        long signs = a ^ b;
        // Overflow is only possible when both operands share a sign and the result's sign differs
        boolean noOverflow = (signs < 0) | ((a ^ result) >= 0);
        if (noOverflow) {
            return result;
        }
        // For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: both operands are positive but
        // the result is negative, so the exception lists both operands.
        throw new ArithmeticException(AppUtils.appendLongAndString(StringUtils.appendLong("overflow: checkedAdd(", a, ", "), b, ")"));
    }

    public static long divideRounded(long a, long b, RoundingMode roundingMode) {
        long result;
        // A null mode throws a NullPointerException here, and b == 0 throws an ArithmeticException
        // on the division below.
        roundingMode.getClass();
        long quotient = a / b;
        long remainder = a - (quotient * b);
        if (remainder == 0) {
            result = quotient;
        } else {
            // +1 when a and b have the same sign, -1 otherwise
            int signum = (((int) ((a ^ b) >> 63)) | 1);
            switch (roundingMode) {
                case UNNECESSARY:
                    Preconditions2.checkRoundingUnnecessary(remainder == 0);
                    result = quotient;
                    break;
                case DOWN:
                    result = quotient;
                    break;
                // FLOOR moves only negative true quotients down: -7 / 2 truncates to -3, signum is
                // -1, so the result is -4.
                case FLOOR:
                    if (!(signum >= 0)) {
                        quotient += signum;
                    }
                    result = quotient;
                    break;
                case UP:
                    quotient += signum;
                    result = quotient;
                    break;
                case CEILING:
                    if (signum > 0) {
                        quotient += signum;
                    }
                    result = quotient;
                    break;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    // For 5 / 2 the remainder is 1 and the comparison is 1 - (2 - 1) = 0, which is
                    // exactly halfway: HALF_UP gives 3, while HALF_EVEN and HALF_DOWN keep 2,
                    // since 2 is even.
                    long absRemainder = Math.abs(remainder);
                    long longCompare = absRemainder - (Math.abs(b) - absRemainder);
                    if (longCompare != 0) {
                        if (!(longCompare > 0)) {
                            result = quotient;
                            break;
                        }
                    } else {
                        if (!(roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN && (1 & quotient) == 1))) {
                            result = quotient;
                            break;
                        }
                    }
                    quotient += signum;
                    result = quotient;
                    break;
                default:
                    kotlin.ranges.a_2.s();
                    result = 0L;
                    break;
            }
        }
        return result;
    }

    /**
     * Both inputs must be non-negative, as checked by Preconditions2; a zero input returns the
     * other one, so gcd(0, 0) is 0.
     */
    public static long gcd(long a, long b) {
        Preconditions2.checkNonNegative(a, "a");
        Preconditions2.checkNonNegative(b, "b");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // Binary GCD on the odd parts, then restore the common power of two
        int aTwos = Long.numberOfTrailingZeros(a);
        long oddA = a >> aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        long oddB = b >> bTwos;
        while (oddA != oddB) {
            long delta = oddA - oddB;
            long negativeDelta = delta & (delta >> 63);
            // Without branching, oddB becomes the smaller odd value and oddA becomes |delta| with
            // its factors of two removed, which is odd again.
            long absDelta = (delta - negativeDelta) - negativeDelta;
            oddB += negativeDelta;
            oddA = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        return oddA << Math.min(aTwos, bTwos);
    }

    /**
     * The leading zeros of a, ~a, b and ~b add up to a bound on how many bits the product needs;
     * above 65, the product surely fits in a long.
     */
    public static long saturatedMultiply(long a, long b) {
        int zeros = Long.numberOfLeadingZeros(a);
        int zerosWithNotA = Long.numberOfLeadingZeros(~a) + zeros;
        int zerosWithB = Long.numberOfLeadingZeros(b) + zerosWithNotA;
        int leadingZeros = Long.numberOfLeadingZeros(~b) + zerosWithB;
        if (leadingZeros > 65) {
            return a * b;
        }
        // This is Long.MAX_VALUE when the signs agree, and Long.MAX_VALUE + 1, which wraps to
        // Long.MIN_VALUE, when they differ; it is the value returned on overflow.
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        if (leadingZeros >= 64) {
            // b == Long.MIN_VALUE with a negative a is excluded because -1 * Long.MIN_VALUE wraps
            // to Long.MIN_VALUE and would still pass the division check. Otherwise, dividing back
            // by a confirms the product.
            if (!((b == Long.MIN_VALUE) & (a < 0))) {
                long product = a * b;
                if (a == 0 || product / a == b) {
                    return product;
                }
            }
        }
        // Reached when the bit bound is below 64 or the division check failed, so the result is
        // clamped toward the product's sign.
        return limit;
    }
}

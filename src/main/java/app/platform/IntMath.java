/*
 * Integer helpers: addition that throws on overflow, division rounded toward positive infinity,
 * and reduction of any int into the unsigned 16-bit range. Each static method works on its own.
 */
package app.platform;

import java.math.RoundingMode;

import app.common.FileExistenceChecker;

public abstract class IntMath {
    /**
     * Adds in 64 bits and narrows back; a difference means the int sum overflowed. For example,
     * Integer.MAX_VALUE + 1 is 2147483648, which narrows to -2147483648, so an ArithmeticException
     * naming both operands is thrown.
     */
    public static int checkedAdd2(int a, int b) {
        long result = ((long) a) + ((long) b);
        int narrowed = (int) result;
        boolean fits = ((long) narrowed) == result;
        if (!fits) {
            throw new ArithmeticException(FileExistenceChecker.formatPair(a, b, "overflow: checkedAdd(", ", ", ")"));
        }
        return narrowed;
    }

    public static int divideCeiling(int dividend, int divisor) {
        // The mode is fixed to CEILING, so for an inexact quotient only the CEILING case of the
        // switch below runs.
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so the remainder takes the dividend's sign, and the
        // quotient needs adjusting only when the remainder is non-zero.
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder == 0) {
            return quotient;
        }
        // +1 when dividend and divisor have the same sign, -1 otherwise
        int signum = 1 | ((dividend ^ divisor) >> 31);
        switch (roundingMode) {
            case UNNECESSARY:
                Preconditions2.checkRoundingUnnecessary(remainder == 0);
                return quotient;
            case DOWN:
                return quotient;
            case FLOOR:
                if (signum < 0) {
                    quotient += signum;
                    return quotient;
                }
                return quotient;
            case UP:
                return quotient + signum;
            // Only positive true quotients move up: 7 / 2 truncates to 3 and becomes 4, while -7 /
            // 2 truncates to -3, which is already the ceiling.
            case CEILING:
                if (signum > 0) {
                    quotient += signum;
                    return quotient;
                }
                return quotient;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRemainder = Math.abs(remainder);
                int absDivisor = Math.abs(divisor);
                // Compares the remainder with the distance to the next multiple of the divisor;
                // zero means exactly halfway, and positive means past halfway.
                int halfComparison = absRemainder - (absDivisor - absRemainder);
                if (halfComparison == 0) {
                    if (roundingMode == RoundingMode.HALF_UP || (roundingMode == RoundingMode.HALF_EVEN && (quotient & 1) != 0)) {
                        quotient += signum;
                    }
                    return quotient;
                }
                if (halfComparison > 0) {
                    quotient += signum;
                    return quotient;
                }
                return quotient;
            default:
                kotlin.ranges.a_2.s();
                return 0;
        }
    }

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is shifted up: -1 % 65536 is -1,
     * and adding 65536 gives 65535, keeping results in 0..65535.
     */
    public static int toUnsignedShort(int i) {
        int mod = i % 65536;
        return mod < 0 ? mod + 65536 : mod;
    }
}

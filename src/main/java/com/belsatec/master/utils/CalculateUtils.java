/*
 * Does money arithmetic through BigDecimal so that sums, differences and products of prices keep
 * their decimal digits. Each input goes through Double.toString before it becomes a BigDecimal,
 * and each result goes back to the nearest double.
 */
package com.belsatec.master.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary floating point drift (0.1 + 0.2 gives 0.3).
 */
public class CalculateUtils {

    public static double add(double v1, double v2) {
        // Double.toString(0.1) gives "0.1", so add(0.1, 0.2) is computed as exactly 0.3 before it
        // is turned back into a double.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}

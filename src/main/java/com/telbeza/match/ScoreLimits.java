/*
 * exceedsLimit is true only for values above maxSets, which is 3 unless reassigned.
 */
package com.telbeza.match;

public class ScoreLimits {

    public static int NO_VALUE = -1;
    public static int maxSets = 3;

    public static boolean exceedsLimit(int v) {
        return v > maxSets;
    }
}

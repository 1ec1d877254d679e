/*
 * Static checks over integer codes: which result id a match type accepts, and which stage codes
 * count as final.
 */
package com.telbeza.match;

public class MatchRules {

    public static boolean isResultValid(int matchType, int resultId) {
        boolean isValidResult = false;
        // Types 1, 3, 11 and 13 accept only result 1, types 2, 4, 12 and 14 accept only result 2,
        // and 5, 101 and 102 accept either; any other type gives false, e.g. isResultValid(7, 1).
        switch (matchType) {
            case 1:
            case 3:
            case 11:
            case 13:
                isValidResult =  resultId == 1;
                break;
            case 2:
            case 4:
            case 12:
            case 14:
                isValidResult =  resultId == 2;
                break;
            case 5:
            case 101:
            case 102:
                isValidResult =  resultId == 1 || resultId == 2;
                break;
            default :
                isValidResult = false;
                break;
        }
        return isValidResult;
    }

    public static boolean isFinalStage(int matchStage) {
        return matchStage == 3
                || matchStage == 4
                || matchStage == 5
                || matchStage == 13
                || matchStage == 14
                || matchStage == 102;
    }
}

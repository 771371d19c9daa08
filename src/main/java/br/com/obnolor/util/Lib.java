/*
 * Static string helpers that zero-pad numbers and capitalise each word of a name.
 */
package br.com.obnolor.util;

public class Lib {
    // Prefixes the value with "units" zeros when it is below 10^units.
    public static String addZeros(Integer newvalue, Integer units) {
        String zeros = "";
        // Example: value 7 with units 1 gives a limit of 10, so one zero is added and the result
        // is "07"; value 12 stays "12".
        Integer unitsTemp = (int) Math.pow(10.0d, units);
        if (newvalue < unitsTemp) {
            for (int i = 0; i < units; i++) {
                zeros = zeros + "0";
            }
        }
        return zeros + newvalue;
    }

    public static String formatNameCompleted(String finalName) {
        if (finalName.length() > 0) {
            String[] splitFinalName = finalName.trim().split(" ");
            String name = "";
            for (int i = 0; i < splitFinalName.length; i++) {
                // Repeated spaces leave empty pieces after split, and skipping them avoids
                // substring on an empty string.
                if (splitFinalName[i].length() == 0) {
                    continue;
                }
                name = name + splitFinalName[i].substring(0, 1).toUpperCase() + splitFinalName[i].substring(1, splitFinalName[i].length()) + " ";
            }
            // Each word is followed by a space, so "ana  maria" becomes "Ana Maria " with a
            // trailing space; empty input is returned unchanged below.
            return name;
        }
        return finalName;
    }
}

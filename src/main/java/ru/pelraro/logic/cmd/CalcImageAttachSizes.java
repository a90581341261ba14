/*
 * An empty class holding an empty nested AttachScalesData class.
 */
package ru.pelraro.logic.cmd;

public class CalcImageAttachSizes {
    public static class AttachScalesData {
    }
}

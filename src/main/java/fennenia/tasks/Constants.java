/*
 * Holds seven integer constants that are computed once when the class loads. The static
 * initializer first fills a private array and then copies each slot into a public final field, so
 * readers only ever see the finished values.
 */
package fennenia.tasks;

public class Constants {
    public static final int VALUE_13130;
    public static final int VALUE_2;
    public static final int VALUE_8751;
    public static final int VALUE_32000;
    public static final int VALUE_7957;
    public static final int VALUE_1481;
    public static final int VALUE_1483;
    private static int[] values;

    static {
        // This has to run first because it allocates the array the assignments below read from;
        // without it the initializer would fail with a NullPointerException.
        initValues();
        VALUE_13130 = values[0];
        VALUE_2 = values[1];
        VALUE_8751 = values[2];
        VALUE_32000 = values[3];
        VALUE_7957 = values[4];
        VALUE_1481 = values[5];
        VALUE_1483 = values[6];
    }

    private static void initValues() {
        // The array size must match the seven slots that are read below.
        values = new int[7];
        values[0] = ~0x4884 & 0x7bce;
        values[1] = "  ".length();
        values[2] = -(~0x7000 & 0x7c51) & (~0x5180 & 0x7fff);
        values[3] = -(0x37 ^ 0x71) & (~0x2b8 & 0x7ffd);
        values[4] = -(~0x3b10 & 0x7bf3) & (~0x2000 & 0x7ff7);
        values[5] = ~0x6810 & 0x6dd9;
        values[6] = ~0x7804 & 0x7dcf;
    }
}

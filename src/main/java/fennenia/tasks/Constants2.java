/*
 * Builds a table of 23 ints once at class load and copies the entries into named static final
 * fields, eight of them public. The static block must call initValues before any assignment,
 * because every field reads from values, and the array stays filled afterwards. Three slots each
 * feed two fields, so constant3 and constant3Alias, constant8 and constant8Alias, and constant21
 * and constant21Alias always hold equal values.
 */
package fennenia.tasks;

public class Constants2 {
    /**
     * Filled only by initValues; index i feeds constantI, plus the three alias fields.
     */
    private static int[] values;
    private static final int constant0, constant1, constant4,constant5,constant6,constant7,constant9,constant10,
    constant11,constant12,constant14,constant15,constant16,constant17,constant18,constant19,constant21Alias,constant22;
    public static final int constant3Alias, constant8Alias, constant21, constant20, constant13, constant8, constant3,constant2;
    private static void initValues() {
        // Size 23 matches the highest index assigned below, values[22].
        values = new int[23];
        // Java gives + and - higher precedence than ^, so each sum is worked out in full before
        // the XOR is applied.
        values[0] = 52+38-80+201 ^ 11+14+73+45;
        values[1] = 0x42 ^0x11;
        values[2] = 0x3c ^ 0x41;
        values[3] = 0xa8 ^ 0x85 ^ (0x16 ^ 0x55);
        values[4] = 168+105-184+116 ^ 13+158-130+132;
        values[5] = 89+158-140+118 ^ 176+24-134+117;
        values[6] = 0x3f ^ 0x66;
        values[7] = 0xdd ^ 0x87 ^ (0xab ^ 0xa0);;
        values[8] = 0x73 ^0x23;
        values[9] = 0xf8 ^ 0x9b;
        values[10] = (0x59 ^ 0xc);
        values[11] = 0x23 ^ 0x74;
        values[12] = (0xa8 ^ 0x9b) ^ (0x3e ^ 0x59);
        values[13] = ~0x6003 & 0x67d3;
        values[14] = 25+151-17+77 ^ 140+11-102+129;
        values[15] = 0x92 ^ 0xba ^ (0xf7 ^ 0x84);
        values[16] = 0xf6 ^ 0xa4;
        values[17] = 0x3d ^ 0x67;
        values[18] = 0x49 ^ 0x14;
        values[19] = 0x7b ^ 0x41 ^ (0xe2 ^ 0x80);
        values[20] = 134+53-46+72 ^ 115+25-83+101;
        values[21] = 0x9b ^ 0x87 ^ (0x6d ^ 0x3e);
        values[22] = 0x21 ^ 0x43;
    }
    static {
        initValues();
        constant0 = values[0];
        constant1 = values[1];
        constant2 = values[2];
        constant3 = values[3];
        constant4 = values[4];
        constant5 = values[5];
        constant6 = values[6];
        constant7 = values[7];
        constant8 = values[8];
        constant9 = values[9];
        constant10 = values[10];
        constant11 = values[11];
        constant12 = values[12];
        constant13 = values[13];
        // Alias fields read the same slot as their base field rather than a slot of their own.
        constant3Alias = values[3];
        constant14 = values[14];
        constant15 = values[15];
        constant16 = values[16];
        constant17 = values[17];
        constant18 = values[18];
        constant8Alias = values[8];
        constant19 = values[19];
        constant20 = values[20];
        constant21 = values[21];
        constant21Alias = values[21];
        constant22 = values[22];
    }
}

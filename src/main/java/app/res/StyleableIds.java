/*
 * Holds static lookup data only: 43 int arrays of hexadecimal identifier values, followed by a
 * long run of int constants whose values lie between 0 and 62. No method is declared, so nothing
 * here reads the data. Callers choose an array and a position and combine them themselves. Each
 * array is written in strictly ascending order with no repeated entry. Several identifier values
 * recur across arrays at different positions, so a position has meaning only relative to one
 * particular array. The int constants are compile-time constants, while the arrays are built when
 * the class is first initialized.
 */
package app.res;

/**
 * Declared final and holding only public static fields, so it is a plain holder that cannot be
 * subclassed. Any class in the program reads these values directly by name, and no accessor sits
 * in between.
 */
public final class StyleableIds {

    /**
     * Has 8 entries, so positions 0 to 7 are valid. The value 0x7f040153 sits at position 3 here,
     * but at 1 in attrGroupD, 4 in attrGroupM1, 9 in attrGroupV2 and 6 in attrGroupP4. A position
     * taken for this array therefore cannot be reused for another. Every entry in this file is
     * below 0x80000000 and so positive as a Java int. This means the signed comparison used by
     * Arrays.sort and Arrays.binarySearch agrees with the ascending hex order written here, and a
     * binary search stays correct only while that order is kept.
     */
    public static final int[] attrGroupA = { 
        0x010100d4, 0x0101048f, 0x01010540, 0x7f040153,
        0x7f040171, 0x7f040258, 0x7f040259, 0x7f040366
    };
    /**
     * Begins a run of 350 int constants, from here down to attrIndexz3. Each is a static final int
     * set from a literal, so javac copies its value into every class that uses it. Changing a
     * value here reaches callers only once they are recompiled too. Values are not unique: many
     * names share 0, 1 or 2. Code therefore cannot tell from a value which name was used, and two
     * names with the same value cannot both be case labels in one switch.
     */
    public static final int attrIndexA6 = 0;
    public static final int attrIndexA4 = 1;
    public static final int attrIndexA2 = 4;
    /**
     * The value 20 is past attrGroupA's last position, 7. Nothing in this file ties a constant to
     * an array, so any use must check the value against the length of the array it is applied to;
     * for example, attrGroupA[20] throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIndexA0 = 20;
    public static final int attrIndexA1 = 11;
    public static final int attrIndexA5 = 10;
    public static final int attrIndexB3 = 0;
    public static final int attrIndexA = 6;
    public static final int attrIndexB2 = 5;
    public static final int attrIndexB4 = 2;
    public static final int attrIndexB6 = 1;
    public static final int attrIndexB0 = 21;
    public static final int attrIndexB1 = 12;
    public static final int attrIndexB = 7;
    public static final int attrIndexB5 = 11;
    public static final int attrIndexC2 = 6;
    public static final int attrIndexC4 = 3;
    public static final int attrIndexC6 = 2;
    public static final int attrIndexC0 = 22;
    public static final int attrIndexC1 = 13;
    public static final int attrIndexC = 8;
    public static final int attrIndexC5 = 12;
    public static final int attrIndexC3 = 1;
    public static final int attrIndexD2 = 7;
    public static final int attrIndexD4 = 4;
    public static final int attrIndexD0 = 23;
    public static final int attrIndexD1 = 14;
    public static final int attrIndexD5 = 13;
    /**
     * attrIndexE, attrIndexE3 and attrIndexA6 all equal 0. A lookup through any of them reads the
     * same slot of whatever array it is used with.
     */
    public static final int attrIndexE = 0;
    public static final int attrIndexE2 = 8;
    public static final int attrIndexE4 = 5;
    public static final int attrIndexE0 = 24;
    public static final int attrIndexE1 = 15;
    public static final int attrIndexE5 = 14;
    public static final int attrIndexE3 = 0;
    public static final int attrIndexF = 1;
    public static final int attrIndexF2 = 9;
    public static final int attrIndexF4 = 6;
    public static final int attrIndexF0 = 25;
    public static final int attrIndexF5 = 15;
    public static final int attrIndexF1 = 16;
    public static final int attrIndexF3 = 1;
    public static final int attrIndexG0 = 26;
    public static final int attrIndexG2 = 10;
    public static final int attrIndexG4 = 7;
    public static final int attrIndexG = 2;
    public static final int attrIndexG5 = 16;
    public static final int attrIndexH2 = 11;
    public static final int attrIndexH0 = 27;
    public static final int attrIndexH4 = 8;
    public static final int attrIndexH3 = 0;
    public static final int attrIndexH5 = 17;
    public static final int attrIndexH1 = 0;
    public static final int attrIndexH = 3;
    public static final int attrIndexI4 = 9;
    public static final int attrIndexI0 = 28;
    public static final int attrIndexI2 = 12;
    public static final int attrIndexI1 = 1;
    public static final int attrIndexI5 = 18;
    public static final int attrIndexI3 = 1;
    public static final int attrIndexI = 4;
    public static final int attrIndexJ2 = 13;
    public static final int attrIndexJ4 = 10;
    public static final int attrIndexJ3 = 2;
    public static final int attrIndexJ5 = 19;
    public static final int attrIndexJ0 = 29;
    public static final int attrIndexJ = 5;
    public static final int attrIndexK4 = 11;
    public static final int attrIndexK2 = 14;
    public static final int attrIndexK0 = 30;
    public static final int attrIndexK5 = 20;
    public static final int attrIndexK1 = 0;
    public static final int attrIndexK = 6;
    public static final int attrIndexL2 = 15;
    public static final int attrIndexL0 = 31;
    public static final int attrIndexL4 = 12;
    public static final int attrIndexL1 = 1;
    public static final int attrIndexL5 = 21;
    public static final int attrIndexL3 = 0;
    public static final int attrIndexL = 7;
    public static final int attrIndexM2 = 16;
    public static final int attrIndexM0 = 32;
    public static final int attrIndexM4 = 13;
    public static final int attrIndexM5 = 22;
    public static final int attrIndexM3 = 1;
    public static final int attrIndexM = 8;
    public static final int attrIndexN2 = 19;
    public static final int attrIndexN4 = 14;
    public static final int attrIndexN0 = 33;
    public static final int attrIndexN5 = 23;
    public static final int attrIndexN3 = 2;
    public static final int attrIndexN1 = 0;
    public static final int attrIndexN = 9;
    public static final int attrIndexO2 = 20;
    public static final int attrIndexO0 = 34;
    public static final int attrIndexO4 = 15;
    public static final int attrIndexO1 = 1;
    public static final int attrIndexO5 = 24;
    public static final int attrIndexO = 10;
    public static final int attrIndexP1 = 2;
    public static final int attrIndexP0 = 35;
    public static final int attrIndexP4 = 16;
    public static final int attrIndexP5 = 25;
    public static final int attrIndexP3 = 0;
    public static final int attrIndexQ1 = 3;
    public static final int attrIndexQ0 = 36;
    public static final int attrIndexQ2 = 0;
    public static final int attrIndexQ4 = 17;
    public static final int attrIndexQ5 = 26;
    public static final int attrIndexP = 11;
    public static final int attrIndexR0 = 37;
    public static final int attrIndexR4 = 18;
    public static final int attrIndexR1 = 4;
    public static final int attrIndexR2 = 1;
    public static final int attrIndexR3 = 0;
    public static final int attrIndexR5 = 27;
    public static final int attrIndexR = 0;
    public static final int attrIndexS5 = 28;
    public static final int attrIndexS0 = 39;
    public static final int attrIndexS1 = 5;
    public static final int attrIndexS2 = 2;
    public static final int attrIndexS4 = 19;
    public static final int attrIndexS = 1;
    public static final int attrIndexT = 2;
    public static final int attrIndexT0 = 40;
    public static final int attrIndexT3 = 0;
    public static final int attrIndexT4 = 20;
    public static final int attrIndexT1 = 6;
    public static final int attrIndexT5 = 29;
    public static final int attrIndexU0 = 41;
    public static final int attrIndexU2 = 1;
    public static final int attrIndexU4 = 21;
    public static final int attrIndexU5 = 30;
    public static final int attrIndexU = 3;
    public static final int attrIndexU1 = 7;
    public static final int attrIndexV = 4;
    public static final int attrIndexV1 = 8;
    public static final int attrIndexV2 = 2;
    public static final int attrIndexV3 = 0;
    public static final int attrIndexV4 = 22;
    public static final int attrIndexV5 = 31;
    public static final int attrIndexW0 = 0;
    public static final int attrIndexW2 = 3;
    public static final int attrIndexW3 = 1;
    public static final int attrIndexW4 = 23;
    public static final int attrIndexW5 = 32;
    public static final int attrIndexW = 5;
    public static final int attrIndexW1 = 9;
    public static final int attrIndexX0 = 1;
    public static final int attrIndexX2 = 4;
    public static final int attrIndexX3 = 2;
    public static final int attrIndexX4 = 24;
    public static final int attrIndexX5 = 33;
    public static final int attrIndexX = 6;
    public static final int attrIndexX1 = 10;
    public static final int attrIndexY0 = 2;
    public static final int attrIndexY2 = 6;
    public static final int attrIndexY3 = 3;
    public static final int attrIndexY4 = 25;
    public static final int attrIndexY5 = 34;
    public static final int attrIndexY = 7;
    public static final int attrIndexY1 = 11;
    public static final int attrIndexZ0 = 3;
    public static final int attrIndexZ2 = 7;
    public static final int attrIndexZ3 = 4;
    public static final int attrIndexZ5 = 35;
    public static final int attrIndexZ = 8;
    public static final int attrIndexZ1 = 12;
    /**
     * Names from here on differ from earlier ones only in letter case. Java treats them as
     * distinct fields with their own values: attrIndexa0 is 9, while attrIndexA0 is 20.
     */
    public static final int attrIndexa0 = 9;
    public static final int attrIndexa2 = 15;
    public static final int attrIndexa4 = 5;
    public static final int attrIndexa6 = 36;
    public static final int attrIndexa1 = 4;
    public static final int attrIndexa5 = 0;
    public static final int attrIndexa3 = 8;
    public static final int attrIndexb = 0;
    public static final int attrIndexb0 = 10;
    public static final int attrIndexb2 = 16;
    public static final int attrIndexb4 = 6;
    public static final int attrIndexb6 = 37;
    public static final int attrIndexb1 = 5;
    public static final int attrIndexb5 = 1;
    public static final int attrIndexb3 = 9;
    public static final int attrIndexc = 1;
    public static final int attrIndexc0 = 11;
    public static final int attrIndexc5 = 2;
    public static final int attrIndexc1 = 6;
    public static final int attrIndexc6 = 38;
    public static final int attrIndexc4 = 7;
    public static final int attrIndexd = 2;
    public static final int attrIndexd6 = 39;
    public static final int attrIndexd3 = 0;
    public static final int attrIndexd5 = 3;
    public static final int attrIndexd2 = 0;
    public static final int attrIndexd4 = 8;
    public static final int attrIndexe = 3;
    public static final int attrIndexe0 = 3;
    public static final int attrIndexe6 = 40;
    public static final int attrIndexe3 = 1;
    public static final int attrIndexe5 = 4;
    public static final int attrIndexe1 = 0;
    public static final int attrIndexe4 = 9;
    public static final int attrIndexf1 = 1;
    public static final int attrIndexf5 = 5;
    public static final int attrIndexf6 = 41;
    public static final int attrIndexf3 = 2;
    public static final int attrIndexf2 = 0;
    public static final int attrIndexf = 4;
    public static final int attrIndexg3 = 3;
    public static final int attrIndexg1 = 2;
    public static final int attrIndexg5 = 6;
    public static final int attrIndexg6 = 42;
    public static final int attrIndexg4 = 0;
    public static final int attrIndexg2 = 1;
    public static final int attrIndexg = 5;
    public static final int attrIndexg0 = 0;
    public static final int attrIndexh4 = 1;
    public static final int attrIndexh5 = 7;
    public static final int attrIndexh6 = 43;
    public static final int attrIndexh3 = 4;
    public static final int attrIndexh = 6;
    public static final int attrIndexh0 = 1;
    public static final int attrIndexi0 = 2;
    public static final int attrIndexi2 = 0;
    public static final int attrIndexi5 = 8;
    public static final int attrIndexi6 = 44;
    public static final int attrIndexi1 = 0;
    public static final int attrIndexi = 7;
    public static final int attrIndexi4 = 2;
    public static final int attrIndexi3 = 5;
    public static final int attrIndexj3 = 6;
    public static final int attrIndexj5 = 9;
    public static final int attrIndexj6 = 45;
    public static final int attrIndexj4 = 3;
    public static final int attrIndexj1 = 1;
    public static final int attrIndexj0 = 3;
    public static final int attrIndexj2 = 1;
    public static final int attrIndexk4 = 4;
    public static final int attrIndexk2 = 2;
    public static final int attrIndexk6 = 46;
    public static final int attrIndexk5 = 10;
    public static final int attrIndexk = 0;
    public static final int attrIndexk3 = 7;
    public static final int attrIndexk0 = 4;
    public static final int attrIndexl0 = 5;
    public static final int attrIndexl4 = 5;
    public static final int attrIndexl5 = 12;
    public static final int attrIndexl6 = 47;
    public static final int attrIndexl3 = 8;
    public static final int attrIndexl1 = 0;
    public static final int attrIndexl = 1;
    public static final int attrIndexm2 = 0;
    public static final int attrIndexm6 = 48;
    public static final int attrIndexm5 = 14;
    public static final int attrIndexm0 = 6;
    public static final int attrIndexm4 = 6;
    public static final int attrIndexm3 = 9;
    public static final int attrIndexm1 = 1;
    public static final int attrIndexn4 = 9;
    public static final int attrIndexn6 = 49;
    public static final int attrIndexn2 = 1;
    public static final int attrIndexn1 = 2;
    public static final int attrIndexn = 0;
    public static final int attrIndexn0 = 7;
    public static final int attrIndexo = 1;
    public static final int attrIndexo4 = 10;
    public static final int attrIndexo5 = 0;
    public static final int attrIndexo6 = 50;
    public static final int attrIndexo3 = 0;
    public static final int attrIndexo0 = 8;
    public static final int attrIndexp = 2;
    public static final int attrIndexp0 = 9;
    public static final int attrIndexp6 = 51;
    public static final int attrIndexp2 = 0;
    public static final int attrIndexp1 = 0;
    public static final int attrIndexp3 = 1;
    public static final int attrIndexq5 = 0;
    public static final int attrIndexq4 = 0;
    public static final int attrIndexq6 = 52;
    public static final int attrIndexq2 = 1;
    public static final int attrIndexq1 = 1;
    public static final int attrIndexq0 = 10;
    public static final int attrIndexq = 3;
    public static final int attrIndexq3 = 2;
    public static final int attrIndexr = 4;
    public static final int attrIndexr0 = 11;
    public static final int attrIndexr2 = 2;
    public static final int attrIndexr4 = 1;
    public static final int attrIndexr1 = 2;
    public static final int attrIndexr5 = 1;
    /**
     * The series ending in 6 rises by one from attrIndexa6 = 36 to attrIndexq6 = 52, then resumes
     * at 55 here. The values 53 and 54 are not used by any name in this run.
     */
    public static final int attrIndexr6 = 55;
    public static final int attrIndexr3 = 3;
    public static final int attrIndexs = 5;
    public static final int attrIndexs5 = 2;
    public static final int attrIndexs0 = 12;
    public static final int attrIndexs1 = 3;
    public static final int attrIndexs4 = 2;
    public static final int attrIndexs3 = 4;
    public static final int attrIndexs6 = 56;
    public static final int attrIndexs2 = 3;
    public static final int attrIndext = 6;
    public static final int attrIndext4 = 3;
    public static final int attrIndext5 = 3;
    public static final int attrIndext0 = 13;
    public static final int attrIndext3 = 5;
    public static final int attrIndext6 = 57;
    public static final int attrIndext1 = 4;
    public static final int attrIndexu1 = 5;
    public static final int attrIndexu5 = 4;
    public static final int attrIndexu3 = 6;
    public static final int attrIndexu0 = 14;
    public static final int attrIndexu2 = 0;
    public static final int attrIndexu4 = 4;
    public static final int attrIndexu6 = 58;
    public static final int attrIndexv1 = 6;
    public static final int attrIndexv5 = 5;
    public static final int attrIndexv3 = 10;
    public static final int attrIndexv6 = 59;
    public static final int attrIndexv0 = 15;
    public static final int attrIndexv = 1;
    public static final int attrIndexv4 = 5;
    public static final int attrIndexw3 = 11;
    public static final int attrIndexw5 = 6;
    public static final int attrIndexw0 = 16;
    public static final int attrIndexw1 = 7;
    public static final int attrIndexw6 = 60;
    public static final int attrIndexw2 = 0;
    public static final int attrIndexw4 = 6;
    public static final int attrIndexw = 2;
    public static final int attrIndexx0 = 17;
    public static final int attrIndexx2 = 1;
    public static final int attrIndexx5 = 7;
    public static final int attrIndexx6 = 61;
    public static final int attrIndexx1 = 8;
    public static final int attrIndexx4 = 7;
    public static final int attrIndexx = 3;
    public static final int attrIndexy1 = 9;
    public static final int attrIndexy5 = 8;
    public static final int attrIndexy3 = 0;
    public static final int attrIndexy0 = 18;
    /**
     * 62 is the largest value in the run and 0 the smallest, so every constant is a non-negative
     * int. Of the arrays below, only attrGroupP5, with 63 entries, is long enough to accept every
     * one of them as a position.
     */
    public static final int attrIndexy6 = 62;
    public static final int attrIndexy2 = 2;
    public static final int attrIndexy = 4;
    public static final int attrIndexz4 = 0;
    public static final int attrIndexz2 = 3;
    public static final int attrIndexz0 = 19;
    public static final int attrIndexz5 = 9;
    public static final int attrIndexz = 5;
    public static final int attrIndexz1 = 10;
    public static final int attrIndexz3 = 1;

    /**
     * Two entries, so positions 0 and 1 are valid. Both values are consecutive in hex.
     */
    public static final int[] attrGroupJ = { 
        0x7f040255, 0x7f040256
    };

    /**
     * Seven entries in ascending order, positions 0 to 6.
     */
    public static final int[] attrGroupM = { 
        0x7f040044, 0x7f04004e, 0x7f040050, 0x7f0401c7,
        0x7f040296, 0x7f0402c1, 0x7f040415
    };

    /**
     * Nine entries. The single 0x01-prefixed value comes first because ascending order puts the
     * smaller high byte ahead of the 0x7f-prefixed values.
     */
    public static final int[] attrGroupU = { 
        0x01010139, 0x7f0401ba, 0x7f0401db, 0x7f0402a6,
        0x7f040333, 0x7f040335, 0x7f0403f0, 0x7f0403f3,
        0x7f0403f5
    };

    /**
     * Twelve entries. It shares 0x7f04004c at position 0 with attrGroupQ, attrGroupM1, attrGroupV2
     * and attrGroupP4, where that value sits at positions 1, 1, 6 and 4.
     */
    public static final int[] attrGroupD = { 
        0x7f04004c, 0x7f040153, 0x7f0401e6, 0x7f0401e9,
        0x7f0401ec, 0x7f0401ed, 0x7f0401f0, 0x7f0401fd,
        0x7f0401fe, 0x7f0401ff, 0x7f040208, 0x7f04029e
    };

    /**
     * Thirteen entries. The pair 0x7f04032e and 0x7f040331 sits at positions 11 and 12 here. The
     * same pair also appears, always next to each other, in attrGroupF0, attrGroupM1, attrGroupV2,
     * attrGroupN3, attrGroupD3, attrGroupF4 and attrGroupP5.
     */
    public static final int[] attrGroupQ = { 
        0x01010440, 0x7f04004c, 0x7f040059, 0x7f04005a,
        0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005f,
        0x7f040060, 0x7f040061, 0x7f0401ac, 0x7f04032e,
        0x7f040331
    };

    /**
     * Thirteen entries. The two 0x01-prefixed values take positions 0 and 1, and the 0x7f-prefixed
     * ones follow from position 2.
     */
    public static final int[] attrGroupD0 = { 
        0x0101013f, 0x01010140, 0x7f040090, 0x7f040091,
        0x7f040092, 0x7f040094, 0x7f040095, 0x7f040096,
        0x7f0400fc, 0x7f0400fd, 0x7f0400ff, 0x7f040100,
        0x7f040102
    };

    /**
     * Forty-two entries, positions 0 to 41, the second longest array here. Seven 0x01-prefixed
     * values come first, so the first 0x7f-prefixed value, 0x7f04009c, is at position 7.
     */
    public static final int[] attrGroupF0 = { 
        0x01010034, 0x01010095, 0x01010098, 0x010100ab,
        0x0101011f, 0x0101014f, 0x010101e5, 0x7f04009c,
        0x7f04009d, 0x7f0400a0, 0x7f0400a1, 0x7f0400a3,
        0x7f0400a4, 0x7f0400a5, 0x7f0400a7, 0x7f0400a8,
        0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac,
        0x7f0400ad, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4,
        0x7f0400b6, 0x7f0400c4, 0x7f0400c5, 0x7f0400c6,
        0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca,
        0x7f040164, 0x7f0401bb, 0x7f0401cb, 0x7f0401cf,
        0x7f040310, 0x7f04032e, 0x7f040331, 0x7f040337,
        0x7f0403b4, 0x7f0403b8
    };

    /**
     * Seven entries. It shares 0x7f04032b and 0x7f040348 with attrGroupP2, where they sit at
     * positions 1 and 2 instead of 4 and 6.
     */
    public static final int[] attrGroupV0 = { 
        0x7f04009b, 0x7f0400ae, 0x7f0400af, 0x7f0400b0,
        0x7f04032b, 0x7f040347, 0x7f040348
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] attrGroupD1 = { 
        0x7f0401dc, 0x7f0401de, 0x7f0401df
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] attrGroupH1 = { 
        0x7f0400c0, 0x7f0400c3
    };

    /**
     * Three entries. 0x7f04028e at position 1 is also the only entry of attrGroupQ3.
     */
    public static final int[] attrGroupK1 = { 
        0x7f0400c1, 0x7f04028e, 0x7f04032c
    };

    /**
     * Seventeen entries, positions 0 to 16. Seven consecutive values, 0x7f040173 to 0x7f040179,
     * fill positions 3 to 9.
     */
    public static final int[] attrGroupO1 = { 
        0x7f0400d0, 0x7f0400d1, 0x7f040103, 0x7f040173,
        0x7f040174, 0x7f040175, 0x7f040176, 0x7f040177,
        0x7f040178, 0x7f040179, 0x7f040299, 0x7f04031b,
        0x7f04031d, 0x7f040367, 0x7f0403d2, 0x7f0403d3,
        0x7f0403dd
    };

    public static final int[] attrGroupG1 = { 
        0x7f040215, 0x7f040216
    };

    /**
     * Two entries. The first, 0x7f040057, is also the only entry of attrGroupC2; the two are still
     * separate arrays.
     */
    public static final int[] attrGroupJ1 = { 
        0x7f040057, 0x7f040058
    };

    /**
     * Seventeen entries, positions 0 to 16. 0x7f04032e and 0x7f040331 sit at positions 13 and 14
     * here.
     */
    public static final int[] attrGroupM1 = { 
        0x0101000e, 0x7f04004c, 0x7f04004d, 0x7f040063,
        0x7f040153, 0x7f040164, 0x7f040181, 0x7f040182,
        0x7f0401bb, 0x7f0401c8, 0x7f040298, 0x7f0402f5,
        0x7f040310, 0x7f04032e, 0x7f040331, 0x7f040337,
        0x7f04040d
    };

    /**
     * Single entry, so only position 0 is valid. Its value equals attrGroupJ1[0], but the arrays
     * are distinct objects, and writing to one element leaves the other unchanged.
     */
    public static final int[] attrGroupC2 = { 
        0x7f040057
    };

    public static final int[] attrGroupE2 = { 
        0x7f0401f8, 0x7f04025c
    };

    /**
     * Three entries. Two 0x01-prefixed values come before one 0x7f-prefixed value.
     */
    public static final int[] attrGroupH2 = { 
        0x01010109, 0x01010200, 0x7f0401a9
    };

    public static final int[] attrGroupL2 = { 
        0x7f0401d9, 0x7f0401dd
    };

    /**
     * Four consecutive values, 0x7f040045 to 0x7f040048, at positions 0 to 3.
     */
    public static final int[] attrGroupO2 = { 
        0x7f040045, 0x7f040046, 0x7f040047, 0x7f040048
    };

    /**
     * Single entry, so only position 0 is valid.
     */
    public static final int[] attrGroupT2 = { 
        0x01010220
    };

    /**
     * Twenty-one entries, positions 0 to 20. Six 0x01-prefixed values fill positions 0 to 5, so
     * 0x7f04004c lands at position 6.
     */
    public static final int[] attrGroupV2 = { 
        0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
        0x010101ba, 0x010101e5, 0x7f04004c, 0x7f04004d,
        0x7f04010d, 0x7f040153, 0x7f0401ca, 0x7f0401cc,
        0x7f0401cd, 0x7f0401ce, 0x7f0401d0, 0x7f0401d1,
        0x7f040310, 0x7f04032e, 0x7f040331, 0x7f040368,
        0x7f040369
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] attrGroupP2 = { 
        0x7f04009a, 0x7f04032b, 0x7f040348
    };

    /**
     * Ten entries. Its name differs from attrGroupT2 only by the trailing b, yet it is a separate
     * array: attrGroupT2 has 1 entry and this one has 10.
     */
    public static final int[] attrGroupT2b = { 
        0x0101020d, 0x7f040126, 0x7f040127, 0x7f040128,
        0x7f040129, 0x7f0402c0, 0x7f0402fb, 0x7f04042b,
        0x7f04042c, 0x7f04042d
    };

    /**
     * Ten entries. Its first four values, 0x010101b7 to 0x010101ba, are the same as positions 1 to
     * 4 of attrGroupV2.
     */
    public static final int[] attrGroupC3 = { 
        0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
        0x7f0401e7, 0x7f0401f1, 0x7f0401f2, 0x7f0401f9,
        0x7f0401fa, 0x7f0401ff
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] attrGroupN3 = { 
        0x010101e5, 0x7f040093, 0x7f04009c, 0x7f04009e,
        0x7f04009f, 0x7f0400a0, 0x7f040310, 0x7f04032e,
        0x7f040331, 0x7f040362, 0x7f040368, 0x7f040369
    };

    /**
     * Two entries, the same values in the same order as attrGroupA3. The two are distinct objects,
     * so == between them is false while Arrays.equals returns true.
     */
    public static final int[] attrGroupX3 = { 
        0x7f040083, 0x7f04040f
    };

    /**
     * Editing an element of this array does not change attrGroupX3, even though both start with
     * identical contents.
     */
    public static final int[] attrGroupA3 = { 
        0x7f040083, 0x7f04040f
    };

    /**
     * Holds only the recurring pair 0x7f04032e and 0x7f040331, at positions 0 and 1. In
     * attrGroupF4 the same values are at 7 and 8.
     */
    public static final int[] attrGroupD3 = { 
        0x7f04032e, 0x7f040331
    };

    /**
     * Three entries. The last two match positions 1 and 2 of attrGroupK3; the two arrays differ
     * only at position 0.
     */
    public static final int[] attrGroupG3 = { 
        0x010104b6, 0x0101057f, 0x7f04025b
    };

    public static final int[] attrGroupK3 = { 
        0x01010034, 0x0101057f, 0x7f04025b
    };

    /**
     * Single entry; only position 0 is valid.
     */
    public static final int[] attrGroupO3 = { 
        0x7f0402bc
    };

    public static final int[] attrGroupQ3 = { 
        0x7f04028e
    };

    /**
     * Single entry; only position 0 is valid.
     */
    public static final int[] attrGroupS3 = { 
        0x7f04005e
    };

    /**
     * Ten entries. The values run from 0x7f040108 to 0x7f040112 without 0x7f04010d, so 0x7f04010e
     * is at position 5 rather than 6.
     */
    public static final int[] attrGroupU3 = { 
        0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b,
        0x7f04010c, 0x7f04010e, 0x7f04010f, 0x7f040110,
        0x7f040111, 0x7f040112
    };

    /**
     * Eleven entries, positions 0 to 10. Seven consecutive values, 0x7f0400fc to 0x7f040102, fill
     * positions 0 to 6.
     */
    public static final int[] attrGroupF4 = { 
        0x7f0400fc, 0x7f0400fd, 0x7f0400fe, 0x7f0400ff,
        0x7f040100, 0x7f040101, 0x7f040102, 0x7f04032e,
        0x7f040331, 0x7f040368, 0x7f040369
    };

    /**
     * Eight entries. The single 0x01-prefixed value leads, then seven 0x7f-prefixed values follow.
     */
    public static final int[] attrGroupP4 = { 
        0x0101011f, 0x7f040020, 0x7f040031, 0x7f040049,
        0x7f04004c, 0x7f04004d, 0x7f040153, 0x7f040294
    };

    /**
     * Twenty-six entries, positions 0 to 25, all 0x7f-prefixed and in ascending order.
     */
    public static final int[] attrGroupY4 = { 
        0x7f04037c, 0x7f04037d, 0x7f04037e, 0x7f04037f,
        0x7f040380, 0x7f040381, 0x7f040382, 0x7f040383,
        0x7f040384, 0x7f040385, 0x7f040386, 0x7f040387,
        0x7f040388, 0x7f040389, 0x7f04038a, 0x7f04038b,
        0x7f04038c, 0x7f04038d, 0x7f04038e, 0x7f04038f,
        0x7f040390, 0x7f040391, 0x7f040392, 0x7f040394,
        0x7f040395, 0x7f040396
    };

    /**
     * Sixteen entries. The twelve 0x01-prefixed values take positions 0 to 11 and the four
     * 0x7f-prefixed ones take 12 to 15.
     */
    public static final int[] attrGroupZ4 = { 
        0x01010095, 0x01010096, 0x01010097, 0x01010098,
        0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
        0x01010163, 0x01010164, 0x010103ac, 0x01010585,
        0x7f04019f, 0x7f0401a7, 0x7f04039b, 0x7f0403b7
    };

    /**
     * Single entry; only position 0 is valid.
     */
    public static final int[] attrGroupN5 = { 
        0x7f0403b5
    };

    /**
     * Sixty-three entries, positions 0 to 62, the longest array here. Three 0x01-prefixed values
     * lead, so 0x7f04006a is at position 3. The recurring pair 0x7f04032e and 0x7f040331 sits at
     * positions 53 and 54.
     */
    public static final int[] attrGroupP5 = { 
        0x0101000e, 0x0101009a, 0x01010150, 0x7f04006a,
        0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e,
        0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072,
        0x7f040073, 0x7f040074, 0x7f040113, 0x7f040114,
        0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118,
        0x7f04015c, 0x7f04015d, 0x7f04015e, 0x7f04015f,
        0x7f040160, 0x7f040161, 0x7f040165, 0x7f040166,
        0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a,
        0x7f04016b, 0x7f040172, 0x7f0401b6, 0x7f0401b7,
        0x7f0401b8, 0x7f0401b9, 0x7f0401c1, 0x7f0401c2,
        0x7f0401c3, 0x7f0401c4, 0x7f0402d7, 0x7f0402d8,
        0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402e5,
        0x7f0402e6, 0x7f0402e7, 0x7f0402f1, 0x7f0402f2,
        0x7f0402f3, 0x7f04032e, 0x7f040331, 0x7f04035a,
        0x7f04035b, 0x7f04035c, 0x7f04035d, 0x7f04035e,
        0x7f040371, 0x7f040372, 0x7f040373
    };

    /**
     * Three entries. One 0x01-prefixed value is followed by two consecutive 0x7f-prefixed values,
     * at positions 1 and 2.
     */
    public static final int[] attrGroupZ6 = { 
        0x01010034, 0x7f040162, 0x7f040163
    };
}

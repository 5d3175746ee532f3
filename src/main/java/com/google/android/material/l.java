/*
 * Defines fixed integer tables and nothing else: int arrays of ids, and plain int constants whose
 * small values serve as zero-based positions into such arrays. Every member is public static final
 * and set once when the class loads; there are no methods, so nothing here reads or combines the
 * members. Each array lists its ids in strictly ascending order with no repeats, with any ids
 * beginning 0x0101 before those beginning 0x7F04, so a new id belongs at its sorted place. No
 * constant is tied to a particular array here, and a constant is a valid position only in an array
 * with more entries than its value. Each int constant is a compile-time constant, so Java copies
 * its value into reading code, and a changed value reaches callers only when they are recompiled.
 */
package com.google.android.material;

/**
 * Attribute id arrays, together with the indices of single attributes inside them.
 */
public final class l {

    /**
     * Read as positions, A0 = 0x12 is 18 and A4 = 0x13 is 19. They fit J (22 entries), J1 (21), h0
     * (42) and g4 (67), and would throw ArrayIndexOutOfBoundsException on any shorter array here.
     */
    public static final int A0 = 0x12;
    public static final int A1 = 0x1;
    public static final int A2 = 0x9;
    public static final int A3 = 0x3;
    public static final int A4 = 0x13;

    /**
     * Nine ids, so positions 0 to 8 are valid. One 0x0101 id leads, followed by eight 0x7F04 ids
     * in ascending order.
     */
    public static final int[] A = new int[]{
            0x1010139,
            0x7F04022A,
            0x7F04024F,
            0x7F040354,
            0x7F04045B,
            0x7F04045D,
            0x7F040545,
            0x7F040548,
            0x7F04054A
    };
    public static final int B = 0x1;
    public static final int B0 = 0x13;
    public static final int B1 = 0x2;
    public static final int B3 = 0x4;
    public static final int B4 = 0x14;
    /**
     * Thirteen ids, positions 0 to 12. The adjacent pair 0x7F04043D, 0x7F040440 recurs in J, J1,
     * Y2, g4 and h0, and 0x10101E5 also sits in J1 and h0. Each array is its own literal, so
     * editing one copy leaves the others unchanged.
     */
    public static final int[] B2 = new int[]{
            0x10101E5,
            0x7F0400B0,
            0x7F0400C8,
            0x7F0400CA,
            0x7F0400CB,
            0x7F0400CC,
            0x7F0400CD,
            0x7F04040E,
            0x7F04043D,
            0x7F040440,
            0x7F040495,
            0x7F04049B,
            0x7F04049C
    };
    public static final int C = 0x2;
    public static final int C0 = 0x14;
    public static final int C2 = 0x0;
    public static final int C3 = 0x5;
    public static final int C4 = 0x15;
    /**
     * Holds two ids, so only positions 0 and 1 exist. Indexing it with a larger constant, for
     * example C0 = 0x14 (20), throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] C1 = new int[]{
            0x7F04024D,
            0x7F040251
    };
    public static final int D = 0x3;
    public static final int D0 = 0x15;
    public static final int D1 = 0x0;
    public static final int D2 = 0x1;
    public static final int D3 = 0x6;
    public static final int D4 = 0x16;
    public static final int E = 0x4;
    public static final int E0 = 0x16;
    public static final int E1 = 0x1;
    public static final int E2 = 0x2;
    public static final int E3 = 0x7;
    public static final int E4 = 0x17;
    public static final int F = 0x5;
    public static final int F0 = 0x17;
    public static final int F2 = 0x3;
    public static final int F3 = 0x8;
    public static final int F4 = 0x18;
    /**
     * Three ids, positions 0 to 2: one 0x0101 id followed by two consecutive 0x7F04 ids.
     */
    public static final int[] F1 = new int[]{
            0x1010220,
            0x7F040471,
            0x7F040472
    };
    public static final int G = 0x6;
    public static final int G0 = 0x18;
    public static final int G1 = 0x0;
    public static final int G2 = 0x4;
    public static final int G3 = 0x9;
    public static final int G4 = 0x19;
    public static final int H = 0x7;
    public static final int H0 = 0x19;
    public static final int H1 = 0x1;
    public static final int H2 = 0x5;
    public static final int H4 = 0x1A;
    /**
     * Eight ids, positions 0 to 7. Its first id, 0x101011F, also opens J and sits at position 2 of
     * g4 and position 4 of h0.
     */
    public static final int[] H3 = new int[]{
            0x101011F,
            0x7F040025,
            0x7F04003E,
            0x7F04005F,
            0x7F040062,
            0x7F040063,
            0x7F0401AF,
            0x7F040345
    };
    public static final int I = 0x8;
    public static final int I0 = 0x1A;
    public static final int I1 = 0x2;
    public static final int I2 = 0x6;
    public static final int I3 = 0x0;
    public static final int I4 = 0x1B;
    /**
     * Twenty-two ids, positions 0 to 21, so 0x15 (21, the value of D0) is the highest index it
     * accepts. Three 0x0101 ids precede nineteen 0x7F04 ids.
     */
    public static final int[] J = new int[]{
            0x101011F,
            0x1010120,
            0x1010440,
            0x7F040062,
            0x7F040072,
            0x7F040073,
            0x7F040074,
            0x7F040075,
            0x7F040076,
            0x7F040078,
            0x7F040079,
            0x7F04007A,
            0x7F04021E,
            0x7F040315,
            0x7F040316,
            0x7F040317,
            0x7F040395,
            0x7F040397,
            0x7F040398,
            0x7F04039B,
            0x7F04043D,
            0x7F040440
    };
    public static final int J0 = 0x1B;
    public static final int J2 = 0x7;
    public static final int J3 = 0x1;
    public static final int J4 = 0x1C;
    /**
     * Twenty-one ids, positions 0 to 20. Positions 1 to 4 hold the run 0x10101B7 to 0x10101BA that
     * also opens q2, and position 0 matches the first id of a.
     */
    public static final int[] J1 = new int[]{
            0x10100D4,
            0x10101B7,
            0x10101B8,
            0x10101B9,
            0x10101BA,
            0x10101E5,
            0x7F040062,
            0x7F040063,
            0x7F04015D,
            0x7F0401AF,
            0x7F04023A,
            0x7F04023C,
            0x7F04023D,
            0x7F04023E,
            0x7F040240,
            0x7F040241,
            0x7F04040E,
            0x7F04043D,
            0x7F040440,
            0x7F04049B,
            0x7F04049C
    };
    /**
     * K through Z without a suffix rise by one from 0 to 0xF (15). The suffix-4 constants beside
     * them rise by one from K4 = 0x1D (29) to Z4 = 0x2C (44).
     */
    public static final int K = 0x0;
    public static final int K0 = 0x1C;
    public static final int K1 = 0x0;
    public static final int K2 = 0xB;
    public static final int K3 = 0x2;
    public static final int K4 = 0x1D;
    public static final int L = 0x1;
    public static final int L0 = 0x1D;
    public static final int L1 = 0x1;
    public static final int L2 = 0xC;
    public static final int L3 = 0x3;
    public static final int L4 = 0x1E;
    public static final int M = 0x2;
    public static final int M0 = 0x1E;
    public static final int M1 = 0x2;
    public static final int M3 = 0x4;
    public static final int M4 = 0x1F;
    /**
     * Three ids, positions 0 to 2. V2 holds the same first and last ids without the middle one, so
     * position 1 gives a different id here than in V2.
     */
    public static final int[] M2 = new int[]{
            0x7F0400A0,
            0x7F0400C3,
            0x7F040563
    };
    public static final int N = 0x3;
    public static final int N0 = 0x1F;
    public static final int N1 = 0x3;
    public static final int N2 = 0x0;
    public static final int N3 = 0x5;
    public static final int N4 = 0x20;
    public static final int O = 0x4;
    public static final int O0 = 0x20;
    public static final int O1 = 0x4;
    public static final int O2 = 0x1;
    public static final int O3 = 0x6;
    public static final int O4 = 0x21;
    public static final int P = 0x5;
    public static final int P0 = 0x21;
    public static final int P1 = 0x5;
    public static final int P2 = 0x2;
    public static final int P3 = 0x7;
    public static final int P4 = 0x22;
    public static final int Q = 0x6;
    public static final int Q0 = 0x22;
    public static final int Q1 = 0x6;
    public static final int Q4 = 0x23;
    /**
     * Five ids, positions 0 to 4, all in the 0x7F04 range.
     */
    public static final int[] Q2 = new int[]{
            0x7F04018D,
            0x7F040192,
            0x7F040193,
            0x7F040195,
            0x7F04028D
    };
    /**
     * Sixteen ids, positions 0 to 15. Twelve 0x0101 ids, including the consecutive run 0x1010161
     * to 0x1010164, come before four 0x7F04 ids.
     */
    public static final int[] Q3 = new int[]{
            0x1010095,
            0x1010096,
            0x1010097,
            0x1010098,
            0x101009A,
            0x101009B,
            0x1010161,
            0x1010162,
            0x1010163,
            0x1010164,
            0x10103AC,
            0x1010585,
            0x7F04020B,
            0x7F040214,
            0x7F0404D2,
            0x7F040509
    };
    public static final int R = 0x7;
    public static final int R0 = 0x23;
    public static final int R1 = 0x7;
    public static final int R2 = 0x0;
    public static final int R3 = 0x0;
    public static final int R4 = 0x24;
    public static final int S = 0x8;
    public static final int S0 = 0x24;
    public static final int S1 = 0x8;
    public static final int S2 = 0x1;
    public static final int S3 = 0x1;
    public static final int S4 = 0x25;
    public static final int T = 0x9;
    public static final int T0 = 0x25;
    public static final int T1 = 0x9;
    public static final int T2 = 0x2;
    public static final int T3 = 0x2;
    public static final int T4 = 0x26;
    /**
     * U0 and U4 share the value 0x27 (39), as do V0 and V4 (0x28) and W0 and W4 (0x29).
     */
    public static final int U = 0xA;
    public static final int U0 = 0x27;
    public static final int U1 = 0xA;
    public static final int U2 = 0x3;
    public static final int U3 = 0x3;
    public static final int U4 = 0x27;
    public static final int V = 0xB;
    public static final int V0 = 0x28;
    public static final int V1 = 0xB;
    public static final int V3 = 0x4;
    public static final int V4 = 0x28;
    /**
     * Two ids, positions 0 and 1, equal to the first and last entries of M2.
     */
    public static final int[] V2 = new int[]{
            0x7F0400A0,
            0x7F040563
    };
    public static final int W = 0xC;
    public static final int W0 = 0x29;
    public static final int W1 = 0xC;
    public static final int W2 = 0x0;
    public static final int W3 = 0x5;
    public static final int W4 = 0x29;
    public static final int X = 0xD;
    public static final int X1 = 0xD;
    public static final int X2 = 0x1;
    public static final int X3 = 0x6;
    public static final int X4 = 0x2A;
    /**
     * Seven ids, positions 0 to 6, including the run 0x7F0400DB to 0x7F0400DD.
     */
    public static final int[] X0 = new int[]{
            0x7F0400C7,
            0x7F0400DB,
            0x7F0400DC,
            0x7F0400DD,
            0x7F04043A,
            0x7F040474,
            0x7F040475
    };
    public static final int Y = 0xE;
    public static final int Y0 = 0x0;
    public static final int Y1 = 0xE;
    public static final int Y3 = 0x7;
    public static final int Y4 = 0x2B;
    /**
     * Two ids, positions 0 and 1. They are only the pair 0x7F04043D, 0x7F040440 that also appears
     * in B2, J, J1, g4 and h0.
     */
    public static final int[] Y2 = new int[]{
            0x7F04043D,
            0x7F040440
    };
    /**
     * Z4 = 0x2C (44) and Y4 = 0x2B (43) are above 41, the last position of h0. Among these arrays,
     * only g4 with its 67 entries can be indexed by them.
     */
    public static final int Z = 0xF;
    public static final int Z0 = 0x1;
    public static final int Z1 = 0xF;
    public static final int Z2 = 0x0;
    public static final int Z3 = 0x8;
    public static final int Z4 = 0x2C;
    /**
     * a5 = 0x2D (45) starts the lowercase suffix-5 run. It climbs to t5 = 0x42 (66) in steps of
     * one, except between l5 = 0x38 and m5 = 0x3B. Every value in the run fits only g4, whose last
     * position is exactly 66.
     */
    public static final int a0 = 0x10;
    public static final int a1 = 0x2;
    public static final int a2 = 0x10;
    public static final int a3 = 0x1;
    public static final int a4 = 0x9;
    public static final int a5 = 0x2D;

    /**
     * Eight ids, positions 0 to 7: three 0x0101 ids followed by five 0x7F04 ids.
     */
    public static final int[] a = new int[]{
            0x10100D4,
            0x101048F,
            0x1010540,
            0x7F0401AF,
            0x7F0401C8,
            0x7F0402E6,
            0x7F0402E7,
            0x7F040499
    };
    public static final int b = 0x0;
    public static final int b0 = 0x11;
    public static final int b1 = 0x3;
    public static final int b2 = 0x13;
    public static final int b4 = 0xA;
    public static final int b5 = 0x2E;

    /**
     * Three ids that differ from f3 only at position 0 (0x10104B6 here, 0x1010034 there).
     * Positions 1 and 2 give the same ids in both arrays.
     */
    public static final int[] b3 = new int[]{
            0x10104B6,
            0x101057F,
            0x7F0402E9
    };
    public static final int c = 0x1;
    public static final int c0 = 0x12;
    public static final int c1 = 0x4;
    public static final int c2 = 0x14;
    public static final int c3 = 0x0;
    public static final int c4 = 0xC;
    public static final int c5 = 0x2F;

    public static final int d = 0x2;
    public static final int d0 = 0x13;
    public static final int d1 = 0x5;
    public static final int d3 = 0x1;
    public static final int d4 = 0xE;
    public static final int d5 = 0x30;
    /**
     * Three ids, positions 0 to 2. The last two match positions 4 and 6 of X0.
     */
    public static final int[] d2 = new int[]{
            0x7F0400C6,
            0x7F04043A,
            0x7F040475
    };

    public static final int e = 0x3;
    public static final int e0 = 0x14;
    public static final int e1 = 0x6;
    public static final int e2 = 0x0;
    public static final int e3 = 0x2;
    public static final int e5 = 0x31;
    /**
     * A single id, so position 0 is the only valid index.
     */
    public static final int[] e4 = new int[]{
            0x7F040504
    };
    public static final int f = 0x4;
    public static final int f2 = 0x1;
    public static final int f4 = 0x0;
    public static final int f5 = 0x32;
    /**
     * Thirteen ids, positions 0 to 12. Two consecutive 0x0101 ids lead, followed by eleven 0x7F04
     * ids in short consecutive runs.
     */
    public static final int[] f0 = new int[]{
            0x101013F,
            0x1010140,
            0x7F0400AD,
            0x7F0400AE,
            0x7F0400AF,
            0x7F0400B3,
            0x7F0400B4,
            0x7F0400B7,
            0x7F04014C,
            0x7F04014D,
            0x7F04014F,
            0x7F040150,
            0x7F040152
    };
    public static final int[] f1 = new int[]{
            0x7F040250,
            0x7F040252,
            0x7F040253
    };
    public static final int[] f3 = new int[]{
            0x1010034,
            0x101057F,
            0x7F0402E9
    };
    public static final int g = 0x5;
    public static final int g0 = 0x3;
    public static final int g1 = 0x0;
    public static final int g2 = 0x2;
    public static final int g3 = 0x0;
    public static final int g5 = 0x33;
    /**
     * The longest array: 67 ids, positions 0 to 66, and the only one here that a constant of 42 or
     * more can index. Seven 0x0101 ids come first, then 60 0x7F04 ids, many in consecutive runs
     * such as 0x7F040087 to 0x7F040091 (11 ids). Inserting an entry shifts every later position by
     * one.
     */
    public static final int[] g4 = new int[]{
            0x101000E,
            0x101009A,
            0x101011F,
            0x101013F,
            0x1010150,
            0x1010157,
            0x101015A,
            0x7F040087,
            0x7F040088,
            0x7F040089,
            0x7F04008A,
            0x7F04008B,
            0x7F04008C,
            0x7F04008D,
            0x7F04008E,
            0x7F04008F,
            0x7F040090,
            0x7F040091,
            0x7F040163,
            0x7F040164,
            0x7F040165,
            0x7F040166,
            0x7F040167,
            0x7F040168,
            0x7F0401B4,
            0x7F0401B5,
            0x7F0401B6,
            0x7F0401B7,
            0x7F0401B8,
            0x7F0401B9,
            0x7F0401BF,
            0x7F0401C0,
            0x7F0401C1,
            0x7F0401C2,
            0x7F0401C3,
            0x7F0401C4,
            0x7F0401C5,
            0x7F0401C9,
            0x7F040226,
            0x7F040227,
            0x7F040228,
            0x7F040229,
            0x7F040231,
            0x7F040232,
            0x7F040233,
            0x7F040234,
            0x7F04039F,
            0x7F0403A0,
            0x7F0403A1,
            0x7F0403A2,
            0x7F0403A3,
            0x7F0403AF,
            0x7F0403B0,
            0x7F0403B1,
            0x7F0403E8,
            0x7F0403E9,
            0x7F0403EA,
            0x7F04043D,
            0x7F040440,
            0x7F04048D,
            0x7F04048E,
            0x7F04048F,
            0x7F040490,
            0x7F040491,
            0x7F0404A8,
            0x7F0404A9,
            0x7F0404AA
    };
    public static final int h = 0x6;
    public static final int h1 = 0x1;
    public static final int h3 = 0x1;
    public static final int h4 = 0x0;
    public static final int h5 = 0x34;
    /**
     * Forty-two ids, positions 0 to 41, the second longest array. Seven 0x0101 ids precede
     * thirty-five 0x7F04 ids, among them the run 0x7F0400F3 to 0x7F0400F9.
     */
    public static final int[] h0 = new int[]{
            0x1010034,
            0x1010095,
            0x1010098,
            0x10100AB,
            0x101011F,
            0x101014F,
            0x10101E5,
            0x7F0400C8,
            0x7F0400C9,
            0x7F0400CD,
            0x7F0400CE,
            0x7F0400D0,
            0x7F0400D1,
            0x7F0400D2,
            0x7F0400D4,
            0x7F0400D5,
            0x7F0400D6,
            0x7F0400D7,
            0x7F0400D8,
            0x7F0400D9,
            0x7F0400DA,
            0x7F0400DF,
            0x7F0400E0,
            0x7F0400E1,
            0x7F0400E3,
            0x7F0400F3,
            0x7F0400F4,
            0x7F0400F5,
            0x7F0400F6,
            0x7F0400F7,
            0x7F0400F8,
            0x7F0400F9,
            0x7F0401BC,
            0x7F04022B,
            0x7F04023B,
            0x7F04023F,
            0x7F04040E,
            0x7F04043D,
            0x7F040440,
            0x7F040462,
            0x7F0404FF,
            0x7F04050E
    };
    /**
     * Ten ids, positions 0 to 9. One 0x0101 id is followed by nine 0x7F04 ids, including the runs
     * 0x7F04017B to 0x7F04017E and 0x7F040584 to 0x7F040586.
     */
    public static final int[] h2 = new int[]{
            0x101020D,
            0x7F04017B,
            0x7F04017C,
            0x7F04017D,
            0x7F04017E,
            0x7F040385,
            0x7F0403FB,
            0x7F040584,
            0x7F040585,
            0x7F040586
    };
    public static final int i = 0x7;
    public static final int i0 = 0x0;
    public static final int i1 = 0x2;
    public static final int i2 = 0x1;
    public static final int i3 = 0x2;
    public static final int i4 = 0x1;
    public static final int i5 = 0x35;
    public static final int j0 = 0x1;
    public static final int j2 = 0x2;
    public static final int j4 = 0x2;
    public static final int j5 = 0x36;
    /**
     * Three consecutive ids, 0x7F0402E1 to 0x7F0402E3, at positions 0 to 2.
     */
    public static final int[] j = new int[]{
            0x7F0402E1,
            0x7F0402E2,
            0x7F0402E3
    };
    /**
     * Two ids. Together with j3 and m1, these arrays hold 0x7F0400EF, 0x7F0400F0, 0x7F0400F1 and
     * 0x7F0400F2, one each.
     */
    public static final int[] j1 = new int[]{
            0x7F0400EF,
            0x7F0400F2
    };
    public static final int[] j3 = new int[]{
            0x7F0400F1,
            0x7F040286
    };
    public static final int k = 0x0;
    public static final int k0 = 0x2;
    public static final int k1 = 0x0;
    public static final int k2 = 0x3;
    public static final int k3 = 0x0;
    public static final int k4 = 0x3;
    public static final int k5 = 0x37;
    public static final int l = 0x1;
    public static final int l0 = 0x3;
    public static final int l1 = 0x1;
    public static final int l2 = 0x4;
    public static final int l3 = 0x1;
    public static final int l4 = 0x4;
    public static final int l5 = 0x38;
    public static final int m = 0x2;
    public static final int m0 = 0x4;
    public static final int m2 = 0x6;
    public static final int m4 = 0x5;
    public static final int m5 = 0x3B;
    /**
     * Three ids, positions 0 to 2. Its middle id, 0x7F04033B, is the only entry of s3.
     */
    public static final int[] m1 = new int[]{
            0x7F0400F0,
            0x7F04033B,
            0x7F04043B
    };
    public static final int[] m3 = new int[]{
            0x7F0402FD,
            0x7F0402FF,
            0x7F04037F,
            0x7F0404A4,
            0x7F040529
    };
    public static final int n0 = 0x5;
    public static final int n1 = 0x0;
    public static final int n2 = 0x7;
    public static final int n3 = 0x0;
    public static final int n4 = 0x6;
    public static final int n5 = 0x3C;
    /**
     * Twelve ids, all 0x7F04, so 0xB (11) is its last valid position.
     */
    public static final int[] n = new int[]{
            0x7F040058,
            0x7F040064,
            0x7F040065,
            0x7F040067,
            0x7F040068,
            0x7F040069,
            0x7F040237,
            0x7F040238,
            0x7F040347,
            0x7F040387,
            0x7F040568,
            0x7F040569
    };
    public static final int o = 0x0;
    public static final int o0 = 0x6;
    public static final int o1 = 0x1;
    public static final int o2 = 0x8;
    public static final int o3 = 0x1;
    public static final int o4 = 0x7;
    public static final int o5 = 0x3D;
    public static final int p = 0x1;
    public static final int p0 = 0x7;
    public static final int p1 = 0x2;
    public static final int p2 = 0x9;
    public static final int p3 = 0x2;
    public static final int p4 = 0x8;
    public static final int p5 = 0x3E;
    public static final int q = 0x2;
    public static final int q0 = 0x8;
    public static final int q3 = 0x3;
    public static final int q4 = 0x9;
    public static final int q5 = 0x3F;
    /**
     * Two consecutive ids. The first, 0x7F040070, is also the single entry of t1.
     */
    public static final int[] q1 = new int[]{
            0x7F040070,
            0x7F040071
    };
    /**
     * Ten ids, positions 0 to 9: the four consecutive 0x0101 ids 0x10101B7 to 0x10101BA, followed
     * by six 0x7F04 ids.
     */
    public static final int[] q2 = new int[]{
            0x10101B7,
            0x10101B8,
            0x10101B9,
            0x10101BA,
            0x7F040268,
            0x7F040274,
            0x7F040275,
            0x7F04027C,
            0x7F04027D,
            0x7F040281
    };
    public static final int r = 0x3;
    public static final int r0 = 0x9;
    public static final int r1 = 0x0;
    public static final int r2 = 0x0;
    public static final int r3 = 0x4;
    public static final int r4 = 0xA;
    public static final int r5 = 0x40;
    public static final int s = 0x4;
    public static final int s0 = 0xA;
    public static final int s1 = 0x1;
    public static final int s2 = 0x1;
    public static final int s4 = 0xB;
    public static final int s5 = 0x41;
    public static final int[] s3 = new int[]{
            0x7F04033B
    };
    public static final int t = 0x5;
    public static final int t0 = 0xB;
    public static final int t2 = 0x2;
    public static final int t3 = 0x0;
    public static final int t4 = 0xC;
    public static final int t5 = 0x42;
    public static final int[] t1 = new int[]{
            0x7F040070
    };
    public static final int u = 0x6;
    public static final int u0 = 0xC;
    public static final int u1 = 0x0;
    public static final int u2 = 0x3;
    public static final int u4 = 0xD;
    /**
     * Holds one id, 0x7F040077. It falls between two entries of J (0x7F040076 and 0x7F040078) but
     * is not itself in J.
     */
    public static final int[] u3 = new int[]{
            0x7F040077
    };
    /**
     * Three ids, positions 0 to 2. Its first id, 0x1010034, also opens f3 and h0.
     */
    public static final int[] u5 = new int[]{
            0x1010034,
            0x7F0401BA,
            0x7F0401BB
    };
    public static final int v = 0x7;
    public static final int v0 = 0xD;
    public static final int v2 = 0x4;
    public static final int v3 = 0x0;
    public static final int v4 = 0xE;
    public static final int v5 = 0x0;
    public static final int[] v1 = new int[]{
            0x7F04027B,
            0x7F0402EA
    };
    public static final int w = 0x8;
    public static final int w0 = 0xE;
    public static final int w1 = 0x0;
    public static final int w2 = 0x5;
    public static final int w4 = 0xF;
    public static final int w5 = 0x1;
    /**
     * Ten ids, positions 0 to 9, made of two runs: 0x7F040158 to 0x7F04015C and 0x7F04015E to
     * 0x7F040162. The id 0x7F04015D between them is not here but is in J1.
     */
    public static final int[] w3 = new int[]{
            0x7F040158,
            0x7F040159,
            0x7F04015A,
            0x7F04015B,
            0x7F04015C,
            0x7F04015E,
            0x7F04015F,
            0x7F040160,
            0x7F040161,
            0x7F040162
    };
    public static final int x = 0x9;
    public static final int x0 = 0xF;
    public static final int x1 = 0x1;
    public static final int x2 = 0x6;
    public static final int x3 = 0x0;
    public static final int x4 = 0x10;
    public static final int x5 = 0x2;
    public static final int y = 0xA;
    public static final int y0 = 0x10;
    public static final int y2 = 0x7;
    public static final int y3 = 0x1;
    public static final int y4 = 0x11;
    /**
     * Three ids, positions 0 to 2: two 0x0101 ids followed by one 0x7F04 id.
     */
    public static final int[] y1 = new int[]{
            0x1010109,
            0x1010200,
            0x7F040217
    };
    /**
     * z4 = 0x12 (18) ends the lowercase suffix-4 run that climbs by one from h4 = 0. A value of 18
     * is a valid position only in J, J1, h0 and g4.
     */
    public static final int z = 0xB;
    public static final int z0 = 0x11;
    public static final int z1 = 0x0;
    public static final int z2 = 0x8;
    public static final int z3 = 0x2;
    public static final int z4 = 0x12;
}

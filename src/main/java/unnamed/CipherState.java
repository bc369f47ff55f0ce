/*
 * Holds a flat set of package-private int fields and no methods or constructor, so a new instance
 * starts with every field at zero and any reader works on the fields directly rather than through
 * accessors. Because the class is final and package-private, only classes in the unnamed package
 * can create or read it, and none can subclass it. Whatever order of reads and writes the round
 * classes need is kept by them, not by this holder.
 */
package unnamed;

/**
 * The integer words that StateMixer, BitslicePermutation and BitsliceRoundApplier read and rewrite
 * in place.
 */
final class CipherState {
    /**
     * Every field is a plain Java int, so arithmetic stored back into one wraps silently on
     * overflow, and nothing here limits its range.
     */
    int A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, ag, aH;
    int ah, aI, ai, aJ, aj, aK, ak, aL, al, aM, am, aN, an, aO, ao, aP;
    int ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au, aV, av, aW, aw, aX;
    int ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE;
    int be, bf, bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm;
    int bN, bn, bO, bo, bP, bp, bQ, bq, bR, br, bS, bs, bT, bU, bu, bV;
    int bv, bW, bw, bX, bx, bY, by, bZ, bz, c, cA, ca, cB, cb, cC, cc;
    int cD, cd, cE, ce, cF, cf, cG, cg, ch, ci, cj, ck, cl, cm, cn, co;
    int cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, D, d, E, e, F;
    int G, g, H, h, I, i, J, j, K, k, L, l, M, m, N, n;
    int O, o, P, p, Q, q, R, r, S, s, T, t, U, V, v, W;
    /**
     * The numbered w and x fields follow the same rules as the letter-named ones: zero until
     * written and never checked.
     */
    int w, w0, w1, w2, w3, w4, w5, w6, w8, w9, w10, w11, w12, w13, w14, w16;
    int w17, w18, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33;
    int w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w49, w50;
    int w51, w52, w53, w54, w55, w56, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67;
    int w68, w69, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83;
    int w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
    int w100, w101, w102, w103, w104, w105, w106, w107, w108, w109, w110, w111, w112, w113, w114, w115;
    int w116, w117, w118, w119, w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131;
    int w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146, w147;
    int w148, w149, w150, w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161, w162, w163;
    int w164, x, x0, x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13;
    int x14, x15, x16, x17, x18, x19, x20, x22, x23, x25, x26, x27, x28, x29, x30, x31;
    int x32, x33, x34, x35, x36, x37, x38, x39, x40, x41, x43, x45, x46, x47, x48, x49;
    int x50, x51, x52, x53, x54, x55, x56, x57, x58, x59, x60, x61, x62, x63, x64, x65;
    int x66, x67, x68, x69, x70, x71, x72, x73, x74, x75, x76, x77, x78, x79, x80, x81;
    int x82, x85, x86, x87, x88, x89, x91, x92, x93, x94, x95, x96, x97, x98, x99, x100;
    int x101, x102, x103, x104, x105, x106, x107, x108, x110, x111, x112, x113, x114, x115, x116, x118;
    int x119, x120, x121, x122, x123, x124, x125, x126, x127, x128, x129, x130, x131, x132, x133, x134;
    int x135, x136, x137, x138, x139, x140, x141, x142, x143, x144, x145, x146, x147, x149, x150, x151;
    int x152, x153, x154, x155, x157, x158, x159, x160, x161, x162, x163, x164, Y, y, Z, z;
}

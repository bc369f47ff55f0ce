/*
 * Applies a fixed, branch-free sequence of bitwise AND, AND-NOT, OR and XOR steps to the numbered
 * fields of a CipherState that the constructor stores by reference, rewriting those fields in
 * place on every process call. Data moves only through the state. Some fields are only ever read
 * as inputs, some are XOR-accumulated so their new value depends on their old one, and many are
 * reused as scratch registers whose meaning changes from step to step. Order therefore matters: a
 * field read before its update sees its value on entry to process, and a field read after it sees
 * the new one. Every operator is bitwise, so each bit position of the fields is computed
 * independently of the others.
 */
package unnamed;

final class BitsliceRoundApplier implements RoundFunction {
    /**
     * Assigned only in the constructor. Every read and write in process goes through this
     * reference, so results persist in the CipherState object and are seen by any other code
     * holding the same reference.
     */
    private CipherState state;

    /**
     * The state reference is stored as given. A null state is accepted here and only fails, with a
     * NullPointerException, at the first field access in process.
     */
    BitsliceRoundApplier(final CipherState state) {
        // Plain reference assignment makes no copy, so the caller and this applier share one
        // CipherState. Each process call starts from whatever values earlier calls or other code
        // left in it.
        this.state = state;
    }

    // One segment of the bitsliced boolean circuit over the shared state; the byte arrays are not read here.
    @Override
    public final void process(final byte[] input, final byte[] output) {
        // Clears in x67 every bit that is set in x34: for x67 = 1100 and x34 = 1010 (binary) the
        // result is 0100. The x34 read here and two steps below is its value on entry, because x34
        // is only assigned further down, when x73 is XOR-ed into it. Every ~ in this method pairs
        // with & in this same clearing pattern.
        this.state.x67 = this.state.x67 & ~this.state.x34;
        this.state.x67 = this.state.x139 ^ this.state.x67;
        this.state.x67 = this.state.x105 | this.state.x67;
        this.state.x67 = this.state.x69 ^ this.state.x67;
        // x67 now holds the chained result of the four steps above and is folded into x64. That
        // combined x64 is read only by the next step and is then overwritten as scratch, before
        // anything else reads it.
        this.state.x64 = this.state.x67 ^ this.state.x64;
        // XOR-accumulate: x45 keeps its old bits and toggles those set in x64. The updated x45
        // drives the x29 block much later and is accumulated into once more near the end of
        // process, so both updates stack.
        this.state.x45 = this.state.x64 ^ this.state.x45;
        // x2 here, and x10 a few steps below, are read with their entry values. Both are
        // reassigned only much later in this method, and the closing blocks use those newer
        // values.
        this.state.x114 = this.state.x2 | this.state.x114;
        this.state.x114 = this.state.x94 ^ this.state.x114;
        this.state.x114 = this.state.x114 | this.state.x34;
        this.state.x114 = this.state.x152 ^ this.state.x114;
        this.state.x96 = this.state.x114 ^ this.state.x96;
        this.state.x96 = this.state.x10 & this.state.x96;
        this.state.x96 = this.state.x141 ^ this.state.x96;
        // The x96 chain lands in x43, which is not written again in this method. x43 is read only
        // near the end, as a mask for x161, x130 and x76 and in the XOR that finishes x33.
        this.state.x43 = this.state.x96 ^ this.state.x43;
        // x78 is XOR-accumulated with x116 and then pushed into x30. From the next step on, x78 is
        // reused as scratch, so its accumulated value survives only inside the new x30.
        this.state.x78 = this.state.x116 ^ this.state.x78;
        // x30 changes here, and the updated value drives the large block that follows. x30 is
        // rewritten once more later by folding in x164, and steps after that point see the second
        // value.
        this.state.x30 = this.state.x78 ^ this.state.x30;
        this.state.x78 = this.state.x30 & this.state.x0;
        // These two steps split x62 by the mask x78. For x62 = 1110 and x78 = 1010, x116 = 0100
        // gets the bits outside the mask and x96 = 1010 the bits inside it. The two parts are
        // disjoint, and their XOR is x62 again.
        this.state.x116 = this.state.x62 & ~this.state.x78;
        this.state.x96 = this.state.x62 & this.state.x78;
        // Same product as x96 above, held in a separate field because x141 is narrowed by x54 at
        // once. x96 must keep the plain product until it is XOR-ed with x18 further down.
        this.state.x141 = this.state.x62 & this.state.x78;
        this.state.x141 = this.state.x54 & ~this.state.x141;
        this.state.x114 = this.state.x54 & this.state.x78;
        // x152 serves as a mask for three x62 products and is then rewritten from its own value at
        // the last of them. Moving that rewrite earlier would change x94, x64 and x67, which
        // expect the mask computed here.
        this.state.x152 = this.state.x0 & ~this.state.x78;
        this.state.x94 = this.state.x62 & ~this.state.x152;
        this.state.x64 = this.state.x62 & ~this.state.x152;
        this.state.x64 = this.state.x30 ^ this.state.x64;
        this.state.x67 = this.state.x62 & ~this.state.x152;
        this.state.x67 = this.state.x78 ^ this.state.x67;
        this.state.x67 = this.state.x67 | this.state.x54;
        // Last read of the first x152 mask: the result replaces the mask itself, so from here on
        // x152 is x62 & ~(x0 & ~x78), with x78 = x30 & x0.
        this.state.x152 = this.state.x62 & ~this.state.x152;
        // x160 is read with its entry value here and in two later terms. It is overwritten as
        // scratch, with x30 ^ x62, only after those reads.
        this.state.x69 = this.state.x30 | this.state.x160;
        this.state.x69 = this.state.x163 ^ this.state.x69;
        this.state.x69 = this.state.x69 ^ this.state.x38;
        this.state.x139 = this.state.x108 & ~this.state.x30;
        this.state.x139 = this.state.x139 & this.state.x38;
        this.state.x139 = this.state.x163 ^ this.state.x139;
        // Clears the bits of x139 that are set in x6 before the mix with x69. The x6 read here is
        // still its entry value, because x6 is reassigned only near the end of process.
        this.state.x139 = this.state.x139 & ~this.state.x6;
        this.state.x139 = this.state.x69 ^ this.state.x139;
        this.state.x69 = this.state.x160 & ~this.state.x30;
        this.state.x69 = this.state.x59 ^ this.state.x69;
        this.state.x69 = this.state.x69 & this.state.x38;
        this.state.x97 = this.state.x30 | this.state.x0;
        this.state.x87 = this.state.x62 & ~this.state.x97;
        // x97 ^ (x62 & ~x97) equals x97 | x62. With x97 = 1100 and x62 = 1010, x62 & ~x97 = 0010
        // and 1100 ^ 0010 = 1110. The next step then keeps x54 only where that union is clear.
        this.state.x87 = this.state.x97 ^ this.state.x87;
        this.state.x87 = this.state.x54 & ~this.state.x87;
        this.state.x111 = this.state.x62 & this.state.x97;
        this.state.x111 = this.state.x30 ^ this.state.x111;
        this.state.x114 = this.state.x111 ^ this.state.x114;
        this.state.x114 = this.state.x38 | this.state.x114;
        this.state.x111 = this.state.x54 & this.state.x111;
        this.state.x162 = this.state.x97 | this.state.x54;
        this.state.x116 = this.state.x97 ^ this.state.x116;
        // Reassigning x97 ends the life of the x30 | x0 union. x97 now carries x116 ^ x54 until it
        // is reused for x30 ^ x0 below, and the x116 chain reads it in between.
        this.state.x97 = this.state.x116 ^ this.state.x54;
        // x18 = x30 & ~x0 is a base term read by several of the following steps. It is itself
        // rebuilt from x62 and x97 further down, so reads after that point get the rebuilt value.
        this.state.x18 = this.state.x30 & ~this.state.x0;
        this.state.x152 = this.state.x18 ^ this.state.x152;
        this.state.x152 = this.state.x152 & ~this.state.x54;
        // x153 is read here, and in one x66 step further down, with its entry value. It is first
        // written in the x9 block.
        this.state.x152 = this.state.x153 ^ this.state.x152;
        this.state.x130 = this.state.x18 ^ this.state.x62;
        this.state.x111 = this.state.x130 ^ this.state.x111;
        this.state.x130 = this.state.x18 & ~this.state.x54;
        this.state.x130 = this.state.x116 ^ this.state.x130;
        this.state.x130 = this.state.x38 | this.state.x130;
        this.state.x96 = this.state.x18 ^ this.state.x96;
        // x116 restarts as a fresh accumulator here. Its previous value, which took in the x97
        // union, has already been consumed by x97 and x130 and is discarded.
        this.state.x116 = this.state.x62 & this.state.x18;
        this.state.x116 = this.state.x78 ^ this.state.x116;
        this.state.x116 = this.state.x54 & ~this.state.x116;
        this.state.x116 = this.state.x96 ^ this.state.x116;
        this.state.x116 = this.state.x116 & ~this.state.x38;
        this.state.x116 = this.state.x97 ^ this.state.x116;
        this.state.x18 = this.state.x62 & this.state.x18;
        this.state.x97 = this.state.x30 ^ this.state.x0;
        this.state.x18 = this.state.x97 ^ this.state.x18;
        this.state.x67 = this.state.x18 ^ this.state.x67;
        this.state.x67 = this.state.x67 & ~this.state.x38;
        this.state.x96 = this.state.x62 & this.state.x97;
        this.state.x96 = this.state.x78 ^ this.state.x96;
        this.state.x99 = this.state.x62 & ~this.state.x97;
        this.state.x99 = this.state.x78 ^ this.state.x99;
        this.state.x78 = this.state.x60 & ~this.state.x30;
        // x60 ^ (x60 & ~x30) equals x60 & x30. With x60 = 1100 and x30 = 1010, the inner term is
        // 0100 and the XOR leaves 1000.
        this.state.x78 = this.state.x60 ^ this.state.x78;
        this.state.x78 = this.state.x78 & this.state.x38;
        this.state.x78 = this.state.x30 ^ this.state.x78;
        this.state.x78 = this.state.x78 & ~this.state.x6;
        this.state.x78 = this.state.x30 ^ this.state.x78;
        // x14 is read with its entry value until it is XOR-accumulated in the x49 block. The x78
        // produced here stays live until x94 is XOR-ed into it, so x78 cannot be used as scratch
        // in between.
        this.state.x78 = this.state.x14 & ~this.state.x78;
        // x147 = x0 & ~x30 mirrors x18 = x30 & ~x0 above. The two share no set bits, and each is
        // combined with x62 and x54 in its own way below.
        this.state.x147 = this.state.x0 & ~this.state.x30;
        this.state.x144 = this.state.x62 & this.state.x147;
        this.state.x66 = this.state.x54 & ~this.state.x144;
        this.state.x66 = this.state.x64 ^ this.state.x66;
        this.state.x66 = this.state.x38 | this.state.x66;
        this.state.x66 = this.state.x111 ^ this.state.x66;
        this.state.x144 = this.state.x54 & this.state.x144;
        this.state.x144 = this.state.x99 ^ this.state.x144;
        this.state.x99 = this.state.x62 & this.state.x147;
        this.state.x99 = this.state.x97 ^ this.state.x99;
        this.state.x141 = this.state.x99 ^ this.state.x141;
        this.state.x141 = this.state.x38 | this.state.x141;
        this.state.x99 = this.state.x62 & this.state.x147;
        // x147 ^ (x62 & x147) equals x147 & ~x62, because the XOR removes from x147 exactly the
        // bits it shares with x62.
        this.state.x99 = this.state.x147 ^ this.state.x99;
        this.state.x99 = this.state.x54 & this.state.x99;
        this.state.x99 = this.state.x18 ^ this.state.x99;
        this.state.x130 = this.state.x99 ^ this.state.x130;
        // x46 is only read in this method and acts as a per-bit selector. Where a bit of x46 is
        // clear, x130 ends up equal to x66. Where it is set, x130 becomes x66 toggled by the old
        // x130.
        this.state.x130 = this.state.x46 & this.state.x130;
        this.state.x130 = this.state.x66 ^ this.state.x130;
        // First update of x121. It is used at once as a mask for x161, x76 and x130, and later in
        // the x29 and x51 blocks, so this XOR must come before all of them.
        this.state.x121 = this.state.x130 ^ this.state.x121;
        // x161 and x76 are combined here with their entry values, x161 by OR-ing in x121's bits
        // and x76 by clearing them. Both are accumulated into again further down.
        this.state.x161 = this.state.x121 | this.state.x161;
        this.state.x76 = this.state.x76 & ~this.state.x121;
        // Reads x157 with its entry value. x157 is overwritten as scratch in the x51 block, so
        // this OR must stay before it.
        this.state.x130 = this.state.x121 | this.state.x157;
        this.state.x66 = this.state.x54 & this.state.x147;
        this.state.x66 = this.state.x153 ^ this.state.x66;
        this.state.x66 = this.state.x66 & ~this.state.x38;
        this.state.x66 = this.state.x144 ^ this.state.x66;
        this.state.x66 = this.state.x46 & ~this.state.x66;
        this.state.x66 = this.state.x116 ^ this.state.x66;
        // x9 is XOR-accumulated with the x66 result and becomes the base input of the next block.
        // There x134 splits it into x9 & x134, x9 & ~x134 and x134 & ~x9, each combined with x115
        // and x89.
        this.state.x9 = this.state.x66 ^ this.state.x9;
        this.state.x66 = this.state.x9 & this.state.x134;
        // x116 and x144 start from the same value but end up in different terms: x116 in x74 ^
        // x116 and x144 in x151 ^ x144. They cannot be merged without changing those results.
        this.state.x116 = this.state.x66 & ~this.state.x115;
        this.state.x144 = this.state.x66 & ~this.state.x115;
        this.state.x137 = this.state.x66 ^ this.state.x137;
        this.state.x66 = this.state.x9 & ~this.state.x134;
        this.state.x153 = this.state.x66 & ~this.state.x115;
        // x66 ^ (x66 & ~x115) equals x66 & x115, where x66 here is x9 & ~x134. For x66 = 0110 and
        // x115 = 0011, the inner term is 0100 and the result is 0010.
        this.state.x153 = this.state.x66 ^ this.state.x153;
        this.state.x99 = this.state.x66 ^ this.state.x115;
        // x89 splits x99 into its part outside x89 (x18) and its part inside x89 (x97). x89 is
        // read throughout this method but never written.
        this.state.x18 = this.state.x89 & ~this.state.x99;
        this.state.x97 = this.state.x89 & this.state.x99;
        this.state.x97 = this.state.x137 ^ this.state.x97;
        this.state.x66 = this.state.x66 & this.state.x89;
        this.state.x66 = this.state.x153 ^ this.state.x66;
        // x153 is reused to hold x134 ^ x9, the bits where the two inputs differ. x137 and x151
        // are then built from it.
        this.state.x153 = this.state.x134 ^ this.state.x9;
        this.state.x137 = this.state.x153 & ~this.state.x89;
        this.state.x151 = this.state.x153 ^ this.state.x151;
        this.state.x111 = this.state.x89 & this.state.x151;
        this.state.x64 = this.state.x89 & ~this.state.x151;
        this.state.x64 = this.state.x9 ^ this.state.x64;
        this.state.x74 = this.state.x134 | this.state.x9;
        // (x134 | x9) & ~x9 equals x134 & ~x9: OR-ing in x9 and then clearing x9's bits leaves
        // only x134's own bits.
        this.state.x124 = this.state.x74 & ~this.state.x9;
        this.state.x143 = this.state.x89 | this.state.x124;
        this.state.x143 = this.state.x99 ^ this.state.x143;
        // x164 is XOR-accumulated from its entry value and then masked by x89 twice. One copy goes
        // into x124, and x164 itself is replaced by its own masked value before x116 is XOR-ed in.
        this.state.x164 = this.state.x124 ^ this.state.x164;
        this.state.x124 = this.state.x164 & this.state.x89;
        this.state.x124 = this.state.x9 ^ this.state.x124;
        this.state.x164 = this.state.x164 & this.state.x89;
        this.state.x116 = this.state.x74 ^ this.state.x116;
        this.state.x164 = this.state.x116 ^ this.state.x164;
        this.state.x86 = this.state.x74 ^ this.state.x86;
        this.state.x86 = this.state.x86 & ~this.state.x89;
        this.state.x116 = this.state.x9 & ~this.state.x115;
        this.state.x116 = this.state.x134 ^ this.state.x116;
        this.state.x116 = this.state.x116 & ~this.state.x89;
        this.state.x116 = this.state.x151 ^ this.state.x116;
        this.state.x151 = this.state.x134 & ~this.state.x9;
        this.state.x144 = this.state.x151 ^ this.state.x144;
        this.state.x18 = this.state.x144 ^ this.state.x18;
        this.state.x144 = this.state.x151 & ~this.state.x115;
        this.state.x144 = this.state.x74 ^ this.state.x144;
        this.state.x111 = this.state.x144 ^ this.state.x111;
        this.state.x137 = this.state.x144 ^ this.state.x137;
        this.state.x151 = this.state.x151 & ~this.state.x115;
        this.state.x151 = this.state.x9 ^ this.state.x151;
        // x158 is accumulated here from its entry value. Later it is OR-ed with x96 and masked by
        // x63 before being folded into x40.
        this.state.x158 = this.state.x151 ^ this.state.x158;
        this.state.x151 = this.state.x9 ^ this.state.x115;
        this.state.x151 = this.state.x89 | this.state.x151;
        this.state.x151 = this.state.x153 ^ this.state.x151;
        this.state.x94 = this.state.x147 ^ this.state.x94;
        this.state.x94 = this.state.x54 & this.state.x94;
        this.state.x94 = this.state.x96 ^ this.state.x94;
        this.state.x67 = this.state.x94 ^ this.state.x67;
        // x126 is read with its entry value and then overwritten as scratch with x60 & ~x30 a few
        // steps later. The x94 built here stays unchanged until the x69 result is XOR-ed into it.
        this.state.x94 = this.state.x126 ^ this.state.x30;
        this.state.x94 = this.state.x94 & ~this.state.x38;
        this.state.x94 = this.state.x126 ^ this.state.x94;
        this.state.x94 = this.state.x6 | this.state.x94;
        this.state.x126 = this.state.x60 & ~this.state.x30;
        this.state.x65 = this.state.x126 ^ this.state.x65;
        this.state.x65 = this.state.x6 | this.state.x65;
        this.state.x96 = this.state.x126 & this.state.x38;
        this.state.x96 = this.state.x163 ^ this.state.x96;
        this.state.x96 = this.state.x6 | this.state.x96;
        this.state.x96 = this.state.x126 ^ this.state.x96;
        this.state.x96 = this.state.x14 & this.state.x96;
        this.state.x96 = this.state.x139 ^ this.state.x96;
        // x33 is still its entry value here. The x96 produced by this step selects bits for the
        // next block: x164, x18, x64 and x111 have bits cleared where x96 is set, while x158, x124
        // and x86 have them forced on.
        this.state.x96 = this.state.x96 ^ this.state.x33;
        this.state.x164 = this.state.x164 & ~this.state.x96;
        this.state.x164 = this.state.x137 ^ this.state.x164;
        // x41 and x96 yield the cells x96 & ~x41, x41 | x96, x96 & x41 and x41 ^ x96. Each cell is
        // combined with x57 and gated by x3 below, and all three of x41, x57 and x3 are only read
        // in this method.
        this.state.x137 = this.state.x96 & ~this.state.x41;
        this.state.x139 = this.state.x57 & this.state.x137;
        // x137 is reused. It first held x96 & ~x41 for the x139 product, now becomes that value
        // XOR x57 to be folded into x13, and is then overwritten by x41 | x96.
        this.state.x137 = this.state.x137 ^ this.state.x57;
        this.state.x13 = this.state.x137 ^ this.state.x13;
        this.state.x158 = this.state.x158 | this.state.x96;
        this.state.x137 = this.state.x41 | this.state.x96;
        this.state.x126 = this.state.x57 & ~this.state.x137;
        this.state.x126 = this.state.x96 ^ this.state.x126;
        this.state.x126 = this.state.x126 & this.state.x3;
        this.state.x163 = this.state.x57 & this.state.x137;
        this.state.x147 = this.state.x57 & ~this.state.x137;
        this.state.x153 = this.state.x3 & ~this.state.x147;
        this.state.x153 = this.state.x128 ^ this.state.x153;
        this.state.x128 = this.state.x137 & ~this.state.x96;
        this.state.x144 = this.state.x137 ^ this.state.x57;
        this.state.x74 = this.state.x3 | this.state.x144;
        this.state.x131 = this.state.x137 ^ this.state.x131;
        this.state.x126 = this.state.x131 ^ this.state.x126;
        this.state.x131 = this.state.x96 & this.state.x41;
        this.state.x99 = this.state.x3 | this.state.x131;
        this.state.x100 = this.state.x131 ^ this.state.x57;
        this.state.x100 = this.state.x100 ^ this.state.x3;
        this.state.x138 = this.state.x96 & ~this.state.x131;
        this.state.x139 = this.state.x138 ^ this.state.x139;
        // x72 is XOR-accumulated from its entry value with x138, then forced on by x3 and XOR-ed
        // with x57. It is extended by x49 and x127 in the x49 block.
        this.state.x72 = this.state.x138 ^ this.state.x72;
        this.state.x72 = this.state.x3 | this.state.x72;
        this.state.x72 = this.state.x57 ^ this.state.x72;
        this.state.x150 = this.state.x138 ^ this.state.x150;
        this.state.x138 = this.state.x3 & ~this.state.x150;
        // x106 is reused three times in this run: first as x41 ^ x96 feeding x163, x155 and x150,
        // then as x57 & ~(x41 ^ x96), which is extended by x137, x3 and x147.
        this.state.x106 = this.state.x41 ^ this.state.x96;
        this.state.x163 = this.state.x106 ^ this.state.x163;
        this.state.x163 = this.state.x3 | this.state.x163;
        this.state.x155 = this.state.x57 & this.state.x106;
        this.state.x155 = this.state.x131 ^ this.state.x155;
        this.state.x155 = this.state.x155 & ~this.state.x3;
        this.state.x155 = this.state.x150 ^ this.state.x155;
        this.state.x150 = this.state.x57 & this.state.x106;
        this.state.x150 = this.state.x128 ^ this.state.x150;
        this.state.x150 = this.state.x3 & ~this.state.x150;
        this.state.x106 = this.state.x57 & ~this.state.x106;
        this.state.x106 = this.state.x137 ^ this.state.x106;
        this.state.x106 = this.state.x3 | this.state.x106;
        this.state.x106 = this.state.x147 ^ this.state.x106;
        // x79 is accumulated with x96, and the result is XOR-ed into the x163 and x127 terms.
        // After that x79 is free and is overwritten in the x4 block.
        this.state.x79 = this.state.x96 ^ this.state.x79;
        this.state.x163 = this.state.x79 ^ this.state.x163;
        this.state.x127 = this.state.x79 ^ this.state.x127;
        this.state.x124 = this.state.x96 | this.state.x124;
        this.state.x124 = this.state.x66 ^ this.state.x124;
        // x66 becomes scratch again. Its previous value was consumed by x124 in the step just
        // above, so these two steps must keep their order.
        this.state.x66 = this.state.x3 & ~this.state.x96;
        this.state.x66 = this.state.x139 ^ this.state.x66;
        this.state.x18 = this.state.x18 & ~this.state.x96;
        this.state.x18 = this.state.x97 ^ this.state.x18;
        this.state.x64 = this.state.x64 & ~this.state.x96;
        this.state.x64 = this.state.x151 ^ this.state.x64;
        this.state.x151 = this.state.x57 & ~this.state.x96;
        // x96 ^ (x57 & ~x96) equals x96 | x57. For x96 = 1100 and x57 = 1010, x57 & ~x96 = 0010
        // and the XOR gives 1110.
        this.state.x151 = this.state.x96 ^ this.state.x151;
        this.state.x150 = this.state.x151 ^ this.state.x150;
        this.state.x151 = this.state.x3 | this.state.x151;
        this.state.x111 = this.state.x111 & ~this.state.x96;
        this.state.x111 = this.state.x116 ^ this.state.x111;
        this.state.x86 = this.state.x96 | this.state.x86;
        this.state.x86 = this.state.x143 ^ this.state.x86;
        // x75 and x108 are read with their entry values in this run. x75 is then rebuilt several
        // times as scratch, and x108 is narrowed in place further down.
        this.state.x143 = this.state.x75 & ~this.state.x30;
        this.state.x143 = this.state.x59 ^ this.state.x143;
        this.state.x59 = this.state.x143 & this.state.x38;
        this.state.x71 = this.state.x143 ^ this.state.x71;
        this.state.x143 = this.state.x108 & ~this.state.x30;
        this.state.x143 = this.state.x160 ^ this.state.x143;
        this.state.x59 = this.state.x143 ^ this.state.x59;
        this.state.x59 = this.state.x6 | this.state.x59;
        this.state.x75 = this.state.x75 & ~this.state.x30;
        this.state.x75 = this.state.x108 ^ this.state.x75;
        this.state.x75 = this.state.x75 & this.state.x38;
        // x160 now becomes x30 ^ x62, using the first update of x30. It feeds x162 and x87 and,
        // through them, x141 and x114.
        this.state.x160 = this.state.x30 ^ this.state.x62;
        this.state.x162 = this.state.x160 ^ this.state.x162;
        this.state.x141 = this.state.x162 ^ this.state.x141;
        this.state.x87 = this.state.x160 ^ this.state.x87;
        this.state.x114 = this.state.x87 ^ this.state.x114;
        this.state.x114 = this.state.x46 & ~this.state.x114;
        this.state.x114 = this.state.x67 ^ this.state.x114;
        // x11 is XOR-accumulated here. Later in this method it is read only once, as a clearing
        // mask for x160.
        this.state.x11 = this.state.x114 ^ this.state.x11;
        // x92 and x22 are read with their entry values in these OR terms. Both are rewritten
        // further down, x22 by XOR-accumulation in the x53 block.
        this.state.x114 = this.state.x30 | this.state.x60;
        this.state.x114 = this.state.x92 ^ this.state.x114;
        this.state.x69 = this.state.x114 ^ this.state.x69;
        this.state.x75 = this.state.x114 ^ this.state.x75;
        this.state.x59 = this.state.x75 ^ this.state.x59;
        this.state.x75 = this.state.x30 | this.state.x60;
        this.state.x75 = this.state.x22 ^ this.state.x75;
        this.state.x75 = this.state.x75 & ~this.state.x38;
        this.state.x75 = this.state.x6 | this.state.x75;
        this.state.x75 = this.state.x69 ^ this.state.x75;
        this.state.x75 = this.state.x14 & ~this.state.x75;
        this.state.x69 = this.state.x30 | this.state.x108;
        this.state.x69 = this.state.x38 & this.state.x69;
        this.state.x69 = this.state.x143 ^ this.state.x69;
        this.state.x94 = this.state.x69 ^ this.state.x94;
        this.state.x78 = this.state.x94 ^ this.state.x78;
        // x29 is accumulated and becomes the pivot of the next block. With x45 it produces x45 ^
        // x29, x45 & ~x29, x45 & x29 and x29 & ~x45 in x78, x95, x110 and x145, which are later
        // gated by x37.
        this.state.x29 = this.state.x78 ^ this.state.x29;
        this.state.x78 = this.state.x45 ^ this.state.x29;
        this.state.x95 = this.state.x29 | this.state.x95;
        this.state.x95 = this.state.x73 ^ this.state.x95;
        this.state.x73 = this.state.x95 & ~this.state.x121;
        // x95, the XOR of x73 and (x29 | entry x95), is split by x121 into x73 = x95 & ~x121 and
        // x95 = x121 & ~x95. The two halves are disjoint, and their XOR is the old x95 ^ x121.
        this.state.x95 = this.state.x121 & ~this.state.x95;
        this.state.x113 = this.state.x113 & ~this.state.x29;
        this.state.x113 = this.state.x110 ^ this.state.x113;
        this.state.x73 = this.state.x113 ^ this.state.x73;
        this.state.x34 = this.state.x73 ^ this.state.x34;
        this.state.x95 = this.state.x113 ^ this.state.x95;
        // Both halves were XOR-ed with the same x113 term before the x73 half went into x34 and
        // the x95 half into x149. The two amounts added therefore differ by the pre-split x95 ^
        // x121.
        this.state.x149 = this.state.x95 ^ this.state.x149;
        this.state.x145 = this.state.x145 & ~this.state.x29;
        this.state.x145 = this.state.x85 ^ this.state.x145;
        this.state.x85 = this.state.x145 & ~this.state.x121;
        // Same split as for x95 and x73 above, now for x145 and x85. Each half is XOR-ed with x107
        // and accumulated, the x85 half into x62 and the x145 half into x52.
        this.state.x145 = this.state.x121 & ~this.state.x145;
        this.state.x95 = this.state.x45 & ~this.state.x29;
        this.state.x113 = this.state.x95 & ~this.state.x37;
        this.state.x73 = this.state.x95 & ~this.state.x37;
        this.state.x110 = this.state.x45 & this.state.x29;
        this.state.x94 = this.state.x29 & ~this.state.x110;
        this.state.x69 = this.state.x37 | this.state.x94;
        this.state.x143 = this.state.x29 | this.state.x45;
        // (x29 | x45) & ~x29 equals x45 & ~x29, the value x95 already holds. x143 keeps its own
        // copy because x95 is reassigned before x143 is read by the x95 term in the x53 block.
        this.state.x143 = this.state.x143 & ~this.state.x29;
        this.state.x107 = this.state.x29 | this.state.x107;
        this.state.x107 = this.state.x120 ^ this.state.x107;
        this.state.x85 = this.state.x107 ^ this.state.x85;
        // x62 is XOR-accumulated after its last read in this method, so every earlier x62 term
        // used its entry value.
        this.state.x62 = this.state.x85 ^ this.state.x62;
        this.state.x145 = this.state.x107 ^ this.state.x145;
        this.state.x52 = this.state.x145 ^ this.state.x52;
        this.state.x145 = this.state.x29 & ~this.state.x45;
        // x122 is XOR-accumulated with the updated x30 and read once by x68, then rebuilt as
        // scratch once x61 is set. Its final value comes from the x7-gated chain that ends by
        // XOR-ing x28, and that value is what the x60 and x6 steps later read.
        this.state.x122 = this.state.x30 ^ this.state.x122;
        this.state.x68 = this.state.x122 ^ this.state.x68;
        this.state.x68 = this.state.x68 & ~this.state.x38;
        this.state.x68 = this.state.x152 ^ this.state.x68;
        this.state.x68 = this.state.x46 & this.state.x68;
        this.state.x68 = this.state.x141 ^ this.state.x68;
        // x61 is accumulated and becomes the pivot of the next block, where x15 and x23 split it
        // and x31 and x7 gate the results. x15, x23, x31 and x7 are only read in this method.
        this.state.x61 = this.state.x68 ^ this.state.x61;
        this.state.x68 = this.state.x31 | this.state.x61;
        this.state.x141 = this.state.x15 & ~this.state.x61;
        this.state.x152 = this.state.x15 & ~this.state.x61;
        this.state.x122 = this.state.x15 & this.state.x61;
        this.state.x122 = this.state.x31 & ~this.state.x122;
        this.state.x133 = this.state.x61 ^ this.state.x133;
        this.state.x107 = this.state.x61 & ~this.state.x23;
        this.state.x85 = this.state.x15 & this.state.x107;
        this.state.x120 = this.state.x61 & ~this.state.x107;
        this.state.x114 = this.state.x31 & ~this.state.x120;
        this.state.x92 = this.state.x15 & ~this.state.x107;
        this.state.x92 = this.state.x107 ^ this.state.x92;
        this.state.x67 = this.state.x61 & this.state.x23;
        this.state.x87 = this.state.x67 ^ this.state.x15;
        this.state.x68 = this.state.x87 ^ this.state.x68;
        this.state.x87 = this.state.x87 & this.state.x31;
        this.state.x160 = this.state.x15 & this.state.x61;
        this.state.x162 = this.state.x15 & ~this.state.x61;
        this.state.x162 = this.state.x162 & this.state.x31;
        this.state.x162 = this.state.x140 ^ this.state.x162;
        this.state.x162 = this.state.x7 & ~this.state.x162;
        this.state.x140 = this.state.x15 & ~this.state.x61;
        this.state.x140 = this.state.x107 ^ this.state.x140;
        this.state.x107 = this.state.x15 & this.state.x61;
        this.state.x107 = this.state.x67 ^ this.state.x107;
        this.state.x116 = this.state.x107 & this.state.x31;
        this.state.x97 = this.state.x107 & ~this.state.x31;
        this.state.x97 = this.state.x107 ^ this.state.x97;
        this.state.x97 = this.state.x7 & this.state.x97;
        this.state.x97 = this.state.x39 | this.state.x97;
        this.state.x107 = this.state.x15 & this.state.x61;
        this.state.x139 = this.state.x15 & ~this.state.x61;
        this.state.x139 = this.state.x67 ^ this.state.x139;
        this.state.x139 = this.state.x139 & this.state.x31;
        this.state.x139 = this.state.x133 ^ this.state.x139;
        this.state.x139 = this.state.x7 & this.state.x139;
        // x133 now holds x23 ^ x61 and is reassigned below to x23 & ~x61. The x107, x67, x141 and
        // x87 terms must read it before that reassignment.
        this.state.x133 = this.state.x23 ^ this.state.x61;
        this.state.x107 = this.state.x133 ^ this.state.x107;
        this.state.x107 = this.state.x107 & ~this.state.x31;
        this.state.x107 = this.state.x140 ^ this.state.x107;
        this.state.x67 = this.state.x15 & ~this.state.x133;
        this.state.x67 = this.state.x67 & this.state.x31;
        this.state.x141 = this.state.x133 ^ this.state.x141;
        this.state.x116 = this.state.x141 ^ this.state.x116;
        this.state.x116 = this.state.x7 & this.state.x116;
        this.state.x116 = this.state.x68 ^ this.state.x116;
        this.state.x87 = this.state.x133 ^ this.state.x87;
        this.state.x136 = this.state.x87 ^ this.state.x136;
        // x87 = x61 & ~x110 uses x110 = x45 & x29 from the x29 block. It stays untouched until the
        // x95 term is XOR-ed into it in the x53 block.
        this.state.x87 = this.state.x61 & ~this.state.x110;
        this.state.x133 = this.state.x23 & ~this.state.x61;
        this.state.x68 = this.state.x31 & ~this.state.x133;
        this.state.x68 = this.state.x140 ^ this.state.x68;
        this.state.x68 = this.state.x7 & this.state.x68;
        this.state.x152 = this.state.x133 ^ this.state.x152;
        this.state.x140 = this.state.x31 & ~this.state.x152;
        this.state.x140 = this.state.x120 ^ this.state.x140;
        this.state.x68 = this.state.x140 ^ this.state.x68;
        this.state.x68 = this.state.x68 & ~this.state.x39;
        this.state.x68 = this.state.x116 ^ this.state.x68;
        // x50 is XOR-accumulated with the x68 chain. From here on it gates the x26 and x4 terms
        // below.
        this.state.x50 = this.state.x68 ^ this.state.x50;
        this.state.x152 = this.state.x31 & ~this.state.x152;
        this.state.x152 = this.state.x92 ^ this.state.x152;
        this.state.x162 = this.state.x152 ^ this.state.x162;
        this.state.x152 = this.state.x133 | this.state.x61;
        this.state.x160 = this.state.x152 ^ this.state.x160;
        this.state.x122 = this.state.x160 ^ this.state.x122;
        this.state.x122 = this.state.x7 & this.state.x122;
        this.state.x122 = this.state.x114 ^ this.state.x122;
        // OR-ing with x39 forces those bits on before x136 and x28 are XOR-ed in. x28 is only read
        // in this method.
        this.state.x122 = this.state.x122 | this.state.x39;
        this.state.x122 = this.state.x136 ^ this.state.x122;
        this.state.x122 = this.state.x122 ^ this.state.x28;
        this.state.x85 = this.state.x152 ^ this.state.x85;
        this.state.x67 = this.state.x85 ^ this.state.x67;
        this.state.x139 = this.state.x67 ^ this.state.x139;
        this.state.x139 = this.state.x139 & ~this.state.x39;
        this.state.x139 = this.state.x162 ^ this.state.x139;
        // x54 changes here. Every earlier x54 mask used its entry value, while the x0 block near
        // the end uses this one.
        this.state.x54 = this.state.x139 ^ this.state.x54;
        this.state.x139 = this.state.x15 & this.state.x133;
        this.state.x139 = this.state.x133 ^ this.state.x139;
        this.state.x139 = this.state.x7 & ~this.state.x139;
        this.state.x139 = this.state.x107 ^ this.state.x139;
        this.state.x97 = this.state.x139 ^ this.state.x97;
        this.state.x32 = this.state.x97 ^ this.state.x32;
        // x108 is narrowed in place from its entry value, then extended with x60, x38, x6 and x71
        // and folded into x75 and then x55.
        this.state.x108 = this.state.x108 & ~this.state.x30;
        this.state.x108 = this.state.x60 ^ this.state.x108;
        this.state.x108 = this.state.x108 & this.state.x38;
        this.state.x108 = this.state.x6 | this.state.x108;
        this.state.x108 = this.state.x71 ^ this.state.x108;
        this.state.x75 = this.state.x108 ^ this.state.x75;
        // x55 is accumulated and used at once: x48 loses the bits set in x55, and x91 becomes the
        // bits of x55 that are clear in its own entry value.
        this.state.x55 = this.state.x75 ^ this.state.x55;
        this.state.x48 = this.state.x48 & ~this.state.x55;
        this.state.x91 = this.state.x55 & ~this.state.x91;
        this.state.x75 = this.state.x30 | this.state.x60;
        this.state.x75 = this.state.x38 & ~this.state.x75;
        this.state.x65 = this.state.x75 ^ this.state.x65;
        this.state.x65 = this.state.x14 & this.state.x65;
        this.state.x65 = this.state.x59 ^ this.state.x65;
        this.state.x51 = this.state.x65 ^ this.state.x51;
        // x51 is XOR-ed into x142's entry value, which is read once, by the x139 term, before x142
        // is reused as scratch. x5, x27 and x121 then split x51 into the cells that rebuild x76,
        // x161, x130, x59 and x152.
        this.state.x142 = this.state.x51 ^ this.state.x142;
        this.state.x65 = this.state.x5 | this.state.x51;
        this.state.x59 = this.state.x27 | this.state.x65;
        this.state.x59 = this.state.x121 | this.state.x59;
        this.state.x65 = this.state.x27 | this.state.x65;
        this.state.x75 = this.state.x51 & ~this.state.x5;
        this.state.x108 = this.state.x75 & ~this.state.x27;
        this.state.x71 = this.state.x75 & ~this.state.x121;
        this.state.x97 = this.state.x75 ^ this.state.x27;
        // The plain three-way XOR x75 ^ x27 ^ x121 stays in x97 untouched until the x35 block
        // folds it into x75.
        this.state.x97 = this.state.x97 ^ this.state.x121;
        this.state.x139 = this.state.x51 & ~this.state.x75;
        this.state.x107 = this.state.x121 | this.state.x139;
        this.state.x107 = this.state.x51 ^ this.state.x107;
        this.state.x133 = this.state.x139 ^ this.state.x27;
        this.state.x133 = this.state.x133 & ~this.state.x121;
        this.state.x133 = this.state.x157 ^ this.state.x133;
        this.state.x65 = this.state.x139 ^ this.state.x65;
        this.state.x65 = this.state.x65 & ~this.state.x121;
        this.state.x65 = this.state.x51 ^ this.state.x65;
        this.state.x139 = this.state.x75 & ~this.state.x27;
        this.state.x157 = this.state.x27 | this.state.x75;
        this.state.x76 = this.state.x157 ^ this.state.x76;
        this.state.x157 = this.state.x51 & ~this.state.x27;
        this.state.x162 = this.state.x51 & this.state.x5;
        this.state.x67 = this.state.x5 ^ this.state.x51;
        this.state.x85 = this.state.x67 & ~this.state.x27;
        this.state.x85 = this.state.x162 ^ this.state.x85;
        this.state.x161 = this.state.x85 ^ this.state.x161;
        this.state.x85 = this.state.x67 & ~this.state.x27;
        this.state.x85 = this.state.x75 ^ this.state.x85;
        this.state.x157 = this.state.x67 ^ this.state.x157;
        this.state.x157 = this.state.x121 | this.state.x157;
        this.state.x75 = this.state.x5 & ~this.state.x51;
        this.state.x162 = this.state.x27 | this.state.x75;
        this.state.x162 = this.state.x67 ^ this.state.x162;
        this.state.x157 = this.state.x162 ^ this.state.x157;
        this.state.x162 = this.state.x27 | this.state.x75;
        this.state.x162 = this.state.x5 ^ this.state.x162;
        this.state.x152 = this.state.x121 | this.state.x162;
        this.state.x71 = this.state.x162 ^ this.state.x71;
        this.state.x162 = this.state.x75 | this.state.x51;
        // The same x162 & ~x27 product is computed three times because each copy in x136 is
        // finished differently. The first is XOR-ed into x130 and x59, the second is XOR-ed with
        // x51 into x152, and the third is XOR-ed with x67 and OR-ed with x121.
        this.state.x136 = this.state.x162 & ~this.state.x27;
        this.state.x130 = this.state.x136 ^ this.state.x130;
        this.state.x59 = this.state.x136 ^ this.state.x59;
        this.state.x136 = this.state.x162 & ~this.state.x27;
        this.state.x136 = this.state.x51 ^ this.state.x136;
        this.state.x152 = this.state.x136 ^ this.state.x152;
        this.state.x136 = this.state.x162 & ~this.state.x27;
        this.state.x136 = this.state.x67 ^ this.state.x136;
        this.state.x136 = this.state.x121 | this.state.x136;
        this.state.x139 = this.state.x162 ^ this.state.x139;
        this.state.x136 = this.state.x139 ^ this.state.x136;
        this.state.x139 = this.state.x75 & ~this.state.x27;
        this.state.x139 = this.state.x67 ^ this.state.x139;
        this.state.x139 = this.state.x121 | this.state.x139;
        this.state.x139 = this.state.x142 ^ this.state.x139;
        this.state.x108 = this.state.x75 ^ this.state.x108;
        this.state.x108 = this.state.x108 ^ this.state.x121;
        // x1, x17, x25 and x33 are read here with their entry values. Each is reassigned as
        // scratch in the x12 block, so this chain must run before that block.
        this.state.x1 = this.state.x17 & ~this.state.x1;
        this.state.x25 = this.state.x1 & ~this.state.x25;
        this.state.x25 = this.state.x33 & ~this.state.x25;
        this.state.x80 = this.state.x25 ^ this.state.x80;
        // x63 and x103 are still entry values in these two steps. x63 is XOR-accumulated later
        // from the x33 result, and x103 is reused as scratch.
        this.state.x80 = this.state.x80 | this.state.x63;
        this.state.x80 = this.state.x103 ^ this.state.x80;
        // x12 is accumulated and then split by x4, x101, x112, x146, x20 and x36. x4 here is its
        // entry value, because x4 is updated only in the x53 block.
        this.state.x12 = this.state.x80 ^ this.state.x12;
        this.state.x80 = this.state.x12 & ~this.state.x101;
        this.state.x80 = this.state.x80 & ~this.state.x36;
        this.state.x103 = this.state.x12 & this.state.x4;
        this.state.x103 = this.state.x20 ^ this.state.x103;
        this.state.x25 = this.state.x4 ^ this.state.x12;
        this.state.x33 = this.state.x12 & ~this.state.x112;
        this.state.x33 = this.state.x112 ^ this.state.x33;
        this.state.x33 = this.state.x33 | this.state.x36;
        this.state.x1 = this.state.x12 & this.state.x4;
        this.state.x1 = this.state.x70 ^ this.state.x1;
        this.state.x70 = this.state.x12 & ~this.state.x146;
        this.state.x70 = this.state.x112 ^ this.state.x70;
        this.state.x17 = this.state.x70 | this.state.x36;
        this.state.x17 = this.state.x25 ^ this.state.x17;
        this.state.x70 = this.state.x70 | this.state.x36;
        this.state.x70 = this.state.x1 ^ this.state.x70;
        this.state.x70 = this.state.x28 | this.state.x70;
        this.state.x1 = this.state.x12 & ~this.state.x20;
        this.state.x1 = this.state.x98 ^ this.state.x1;
        this.state.x33 = this.state.x1 ^ this.state.x33;
        // x104 and x129 are each rebuilt from their own entry values masked by x12, and each then
        // feeds a chain ending in x70 or x80.
        this.state.x104 = this.state.x12 & this.state.x104;
        this.state.x104 = this.state.x36 | this.state.x104;
        this.state.x1 = this.state.x12 & ~this.state.x4;
        this.state.x1 = this.state.x146 ^ this.state.x1;
        this.state.x104 = this.state.x1 ^ this.state.x104;
        this.state.x70 = this.state.x104 ^ this.state.x70;
        this.state.x129 = this.state.x12 & ~this.state.x129;
        this.state.x129 = this.state.x101 ^ this.state.x129;
        this.state.x80 = this.state.x129 ^ this.state.x80;
        this.state.x129 = this.state.x12 & ~this.state.x146;
        this.state.x129 = this.state.x129 & ~this.state.x36;
        this.state.x129 = this.state.x103 ^ this.state.x129;
        this.state.x129 = this.state.x129 & ~this.state.x28;
        this.state.x129 = this.state.x17 ^ this.state.x129;
        this.state.x146 = this.state.x12 & this.state.x146;
        this.state.x146 = this.state.x112 ^ this.state.x146;
        this.state.x77 = this.state.x146 ^ this.state.x77;
        this.state.x77 = this.state.x28 | this.state.x77;
        this.state.x77 = this.state.x33 ^ this.state.x77;
        // x58 keeps its entry value through this step and several later ones, including the final
        // XOR into x124. It is overwritten only at the start of the x35 block.
        this.state.x33 = this.state.x58 & ~this.state.x77;
        this.state.x33 = this.state.x70 ^ this.state.x33;
        // x63 is accumulated and, with x31, x39 and x55, builds the terms that feed x48, x124, x8,
        // x60 and x10 below. x47 gates several of them.
        this.state.x63 = this.state.x33 ^ this.state.x63;
        this.state.x33 = this.state.x31 & ~this.state.x63;
        this.state.x112 = this.state.x39 & ~this.state.x33;
        this.state.x17 = this.state.x33 ^ this.state.x39;
        this.state.x17 = this.state.x17 & ~this.state.x55;
        this.state.x103 = this.state.x39 & this.state.x33;
        this.state.x103 = this.state.x103 & ~this.state.x55;
        this.state.x103 = this.state.x33 ^ this.state.x103;
        this.state.x101 = this.state.x31 & ~this.state.x33;
        this.state.x104 = this.state.x39 & ~this.state.x101;
        this.state.x104 = this.state.x101 ^ this.state.x104;
        this.state.x101 = this.state.x39 & ~this.state.x101;
        this.state.x101 = this.state.x55 | this.state.x101;
        this.state.x1 = this.state.x39 & ~this.state.x33;
        // x98 = x63 ^ x31 is read by several terms here before it is reused as x39 & ~x98.
        this.state.x98 = this.state.x63 ^ this.state.x31;
        this.state.x25 = this.state.x39 & this.state.x98;
        this.state.x25 = this.state.x33 ^ this.state.x25;
        this.state.x142 = this.state.x39 & this.state.x98;
        this.state.x67 = this.state.x98 ^ this.state.x39;
        this.state.x67 = this.state.x67 & ~this.state.x55;
        this.state.x112 = this.state.x98 ^ this.state.x112;
        this.state.x101 = this.state.x112 ^ this.state.x101;
        this.state.x98 = this.state.x39 & ~this.state.x98;
        this.state.x98 = this.state.x33 ^ this.state.x98;
        this.state.x48 = this.state.x98 ^ this.state.x48;
        this.state.x48 = this.state.x47 & ~this.state.x48;
        this.state.x98 = this.state.x63 & this.state.x31;
        this.state.x98 = this.state.x39 & this.state.x98;
        this.state.x98 = this.state.x31 ^ this.state.x98;
        this.state.x98 = this.state.x55 | this.state.x98;
        this.state.x33 = this.state.x39 & ~this.state.x63;
        this.state.x98 = this.state.x33 ^ this.state.x98;
        // x124 and x164 from the x9 block are finished here with x63 and folded into x12 and x30.
        // These are the second and last updates of both x12 and x30 in this method.
        this.state.x124 = this.state.x63 & ~this.state.x124;
        this.state.x124 = this.state.x64 ^ this.state.x124;
        this.state.x12 = this.state.x124 ^ this.state.x12;
        this.state.x164 = this.state.x164 & ~this.state.x63;
        this.state.x164 = this.state.x86 ^ this.state.x164;
        this.state.x30 = this.state.x164 ^ this.state.x30;
        this.state.x164 = this.state.x63 | this.state.x31;
        this.state.x118 = this.state.x164 ^ this.state.x118;
        this.state.x124 = this.state.x55 & ~this.state.x118;
        this.state.x124 = this.state.x104 ^ this.state.x124;
        this.state.x124 = this.state.x47 & ~this.state.x124;
        this.state.x118 = this.state.x55 | this.state.x118;
        this.state.x64 = this.state.x55 & ~this.state.x164;
        this.state.x64 = this.state.x112 ^ this.state.x64;
        this.state.x64 = this.state.x47 & this.state.x64;
        this.state.x112 = this.state.x39 & this.state.x63;
        // x111 from the x9 block is masked by x63 and folded into x26. x26 and the updated x34
        // then give the cells x34 ^ x26, x34 & x26, x34 & ~x26, x26 & ~x34 and x26 | x34, which
        // the x2 and x105 blocks consume.
        this.state.x111 = this.state.x63 & ~this.state.x111;
        this.state.x111 = this.state.x86 ^ this.state.x111;
        this.state.x26 = this.state.x111 ^ this.state.x26;
        this.state.x111 = this.state.x50 & this.state.x26;
        this.state.x86 = this.state.x34 ^ this.state.x26;
        this.state.x33 = this.state.x34 & this.state.x26;
        this.state.x162 = this.state.x34 & ~this.state.x26;
        // x26 | (x34 & ~x26) equals x26 | x34, the same as x92 two steps below. The two copies are
        // narrowed differently by x105 later.
        this.state.x114 = this.state.x26 | this.state.x162;
        this.state.x160 = this.state.x26 & ~this.state.x34;
        this.state.x92 = this.state.x26 | this.state.x34;
        this.state.x68 = this.state.x39 & ~this.state.x63;
        // x63 ^ (x39 & ~x63) equals x63 | x39. For x63 = 1100 and x39 = 1010, the inner term is
        // 0010 and the XOR gives 1110.
        this.state.x68 = this.state.x63 ^ this.state.x68;
        this.state.x116 = this.state.x68 & ~this.state.x55;
        this.state.x158 = this.state.x63 & this.state.x158;
        this.state.x158 = this.state.x18 ^ this.state.x158;
        this.state.x40 = this.state.x158 ^ this.state.x40;
        // x123 is XOR-accumulated with x63 and folded into both x91, which was last set from x55,
        // and x67, which was last set from x98 and x39.
        this.state.x123 = this.state.x63 ^ this.state.x123;
        this.state.x91 = this.state.x123 ^ this.state.x91;
        this.state.x67 = this.state.x123 ^ this.state.x67;
        this.state.x67 = this.state.x47 & this.state.x67;
        this.state.x67 = this.state.x91 ^ this.state.x67;
        this.state.x91 = this.state.x63 & ~this.state.x31;
        this.state.x142 = this.state.x91 ^ this.state.x142;
        this.state.x17 = this.state.x142 ^ this.state.x17;
        this.state.x48 = this.state.x17 ^ this.state.x48;
        this.state.x125 = this.state.x91 ^ this.state.x125;
        this.state.x125 = this.state.x125 & ~this.state.x55;
        this.state.x125 = this.state.x25 ^ this.state.x125;
        this.state.x125 = this.state.x47 & this.state.x125;
        this.state.x125 = this.state.x103 ^ this.state.x125;
        // OR-ing with x89 forces bits on where x89 is set, before the x112 term is XOR-ed in and
        // the result is folded into x8.
        this.state.x125 = this.state.x89 | this.state.x125;
        this.state.x112 = this.state.x91 ^ this.state.x112;
        this.state.x112 = this.state.x47 & ~this.state.x112;
        this.state.x112 = this.state.x101 ^ this.state.x112;
        this.state.x125 = this.state.x112 ^ this.state.x125;
        this.state.x8 = this.state.x125 ^ this.state.x8;
        this.state.x125 = this.state.x39 & this.state.x91;
        // x91 ^ (x39 & x91) equals x91 & ~x39, so x125 gets the bits of x91 that x39 does not
        // share.
        this.state.x125 = this.state.x91 ^ this.state.x125;
        this.state.x125 = this.state.x125 & ~this.state.x55;
        this.state.x125 = this.state.x164 ^ this.state.x125;
        this.state.x124 = this.state.x125 ^ this.state.x124;
        this.state.x124 = this.state.x124 & ~this.state.x89;
        this.state.x124 = this.state.x48 ^ this.state.x124;
        this.state.x124 = this.state.x124 ^ this.state.x58;
        this.state.x1 = this.state.x91 ^ this.state.x1;
        this.state.x116 = this.state.x1 ^ this.state.x116;
        this.state.x64 = this.state.x116 ^ this.state.x64;
        this.state.x91 = this.state.x31 | this.state.x91;
        this.state.x116 = this.state.x91 ^ this.state.x39;
        this.state.x116 = this.state.x116 & ~this.state.x55;
        this.state.x116 = this.state.x68 ^ this.state.x116;
        this.state.x116 = this.state.x47 & ~this.state.x116;
        this.state.x116 = this.state.x98 ^ this.state.x116;
        this.state.x116 = this.state.x89 | this.state.x116;
        this.state.x116 = this.state.x67 ^ this.state.x116;
        // x60 is XOR-accumulated here. Every earlier read of x60 saw its entry value, and the
        // steps that follow use the new one.
        this.state.x60 = this.state.x116 ^ this.state.x60;
        this.state.x116 = this.state.x30 | this.state.x60;
        // x60 ^ (x30 | x60) equals x30 & ~x60. With x30 = 1010 and x60 = 1100, the union is 1110
        // and the XOR leaves 0010.
        this.state.x116 = this.state.x60 ^ this.state.x116;
        this.state.x67 = this.state.x60 & ~this.state.x30;
        this.state.x98 = this.state.x60 & ~this.state.x122;
        this.state.x68 = this.state.x60 & ~this.state.x30;
        this.state.x1 = this.state.x30 | this.state.x60;
        this.state.x48 = this.state.x60 & ~this.state.x30;
        this.state.x91 = this.state.x39 & this.state.x91;
        this.state.x91 = this.state.x164 ^ this.state.x91;
        this.state.x118 = this.state.x91 ^ this.state.x118;
        this.state.x118 = this.state.x47 & this.state.x118;
        this.state.x91 = this.state.x55 | this.state.x91;
        this.state.x91 = this.state.x104 ^ this.state.x91;
        this.state.x118 = this.state.x91 ^ this.state.x118;
        this.state.x118 = this.state.x118 & ~this.state.x89;
        this.state.x118 = this.state.x64 ^ this.state.x118;
        // x10 is accumulated from the x118 chain. The later x10 masks in the x2 and x105 blocks
        // use this value.
        this.state.x10 = this.state.x118 ^ this.state.x10;
        this.state.x77 = this.state.x77 & ~this.state.x58;
        this.state.x77 = this.state.x70 ^ this.state.x77;
        // x53 is accumulated from the x77 chain. It is combined with the x29/x45 cells and gated
        // by x37, x61 and x7 to build the updates of x2, x4, x16 and x22.
        this.state.x53 = this.state.x77 ^ this.state.x53;
        this.state.x77 = this.state.x29 ^ this.state.x53;
        this.state.x77 = this.state.x77 & ~this.state.x37;
        this.state.x70 = this.state.x53 & this.state.x110;
        this.state.x70 = this.state.x70 & ~this.state.x37;
        this.state.x118 = this.state.x53 & this.state.x145;
        this.state.x118 = this.state.x78 ^ this.state.x118;
        this.state.x118 = this.state.x118 & ~this.state.x37;
        this.state.x64 = this.state.x53 & this.state.x78;
        // x78 ^ (x53 & x78) equals x78 & ~x53, where x78 here is x45 ^ x29.
        this.state.x64 = this.state.x78 ^ this.state.x64;
        this.state.x91 = this.state.x53 & ~this.state.x29;
        this.state.x91 = this.state.x91 & this.state.x37;
        this.state.x104 = this.state.x53 & ~this.state.x45;
        this.state.x113 = this.state.x104 ^ this.state.x113;
        this.state.x113 = this.state.x61 & this.state.x113;
        this.state.x104 = this.state.x53 & ~this.state.x45;
        this.state.x104 = this.state.x94 ^ this.state.x104;
        this.state.x118 = this.state.x104 ^ this.state.x118;
        this.state.x113 = this.state.x118 ^ this.state.x113;
        this.state.x113 = this.state.x113 | this.state.x7;
        this.state.x118 = this.state.x95 ^ this.state.x53;
        this.state.x118 = this.state.x118 ^ this.state.x37;
        this.state.x104 = this.state.x53 & ~this.state.x29;
        this.state.x104 = this.state.x29 ^ this.state.x104;
        this.state.x164 = this.state.x104 & ~this.state.x37;
        this.state.x164 = this.state.x78 ^ this.state.x164;
        this.state.x104 = this.state.x37 | this.state.x104;
        this.state.x104 = this.state.x53 ^ this.state.x104;
        this.state.x104 = this.state.x61 & this.state.x104;
        this.state.x104 = this.state.x164 ^ this.state.x104;
        this.state.x113 = this.state.x104 ^ this.state.x113;
        // x2 is updated from the x113 chain, reading x2 with its entry value. x149 in the
        // following masks is its value after the x95 accumulation in the x29 block.
        this.state.x2 = this.state.x113 ^ this.state.x2;
        this.state.x113 = this.state.x2 & ~this.state.x149;
        this.state.x104 = this.state.x2 & ~this.state.x149;
        this.state.x164 = this.state.x162 & this.state.x2;
        this.state.x164 = this.state.x10 | this.state.x164;
        this.state.x125 = this.state.x2 & ~this.state.x149;
        // x2 ^ (x2 & ~x149) equals x2 & x149. For x2 = 1100 and x149 = 1010, the inner term is
        // 0100 and the result is 1000.
        this.state.x125 = this.state.x2 ^ this.state.x125;
        this.state.x112 = this.state.x86 & ~this.state.x2;
        this.state.x101 = this.state.x2 & ~this.state.x160;
        this.state.x101 = this.state.x101 & ~this.state.x10;
        this.state.x103 = this.state.x53 & ~this.state.x29;
        this.state.x103 = this.state.x110 ^ this.state.x103;
        this.state.x73 = this.state.x103 ^ this.state.x73;
        this.state.x73 = this.state.x61 & this.state.x73;
        this.state.x103 = this.state.x53 & this.state.x110;
        this.state.x103 = this.state.x78 ^ this.state.x103;
        this.state.x25 = this.state.x53 & this.state.x45;
        this.state.x91 = this.state.x25 ^ this.state.x91;
        this.state.x91 = this.state.x61 & this.state.x91;
        this.state.x91 = this.state.x70 ^ this.state.x91;
        this.state.x91 = this.state.x7 | this.state.x91;
        this.state.x25 = this.state.x37 | this.state.x25;
        this.state.x25 = this.state.x64 ^ this.state.x25;
        this.state.x73 = this.state.x25 ^ this.state.x73;
        this.state.x95 = this.state.x53 & this.state.x95;
        this.state.x95 = this.state.x29 ^ this.state.x95;
        this.state.x69 = this.state.x95 ^ this.state.x69;
        this.state.x69 = this.state.x61 & ~this.state.x69;
        this.state.x145 = this.state.x145 ^ this.state.x53;
        this.state.x95 = this.state.x53 & ~this.state.x110;
        this.state.x95 = this.state.x143 ^ this.state.x95;
        this.state.x95 = this.state.x37 & ~this.state.x95;
        this.state.x95 = this.state.x103 ^ this.state.x95;
        this.state.x87 = this.state.x95 ^ this.state.x87;
        this.state.x91 = this.state.x87 ^ this.state.x91;
        // x4 is XOR-accumulated and paired with x26 and x50. The cells x4 & x26, x4 & ~x26, x26 &
        // ~x4, x26 | x4 and x26 ^ x4 fill the x111, x123, x143, x70, x120, x87 and following
        // terms.
        this.state.x4 = this.state.x91 ^ this.state.x4;
        this.state.x91 = this.state.x12 & this.state.x4;
        this.state.x87 = this.state.x4 & this.state.x26;
        this.state.x95 = this.state.x50 & this.state.x87;
        this.state.x111 = this.state.x87 ^ this.state.x111;
        this.state.x143 = this.state.x4 & ~this.state.x26;
        this.state.x25 = this.state.x4 & ~this.state.x143;
        this.state.x64 = this.state.x50 & ~this.state.x25;
        this.state.x70 = this.state.x50 & ~this.state.x143;
        this.state.x17 = this.state.x50 & this.state.x143;
        this.state.x142 = this.state.x50 & this.state.x143;
        this.state.x123 = this.state.x50 & this.state.x143;
        this.state.x123 = this.state.x26 ^ this.state.x123;
        this.state.x95 = this.state.x143 ^ this.state.x95;
        this.state.x158 = this.state.x50 & this.state.x143;
        this.state.x143 = this.state.x50 & ~this.state.x143;
        this.state.x143 = this.state.x26 ^ this.state.x143;
        this.state.x18 = this.state.x50 & ~this.state.x4;
        // x4 ^ (x50 & ~x4) equals x4 | x50.
        this.state.x18 = this.state.x4 ^ this.state.x18;
        this.state.x140 = this.state.x26 ^ this.state.x4;
        this.state.x70 = this.state.x140 ^ this.state.x70;
        this.state.x120 = this.state.x50 & ~this.state.x140;
        this.state.x120 = this.state.x87 ^ this.state.x120;
        this.state.x87 = this.state.x50 & this.state.x140;
        this.state.x87 = this.state.x25 ^ this.state.x87;
        this.state.x25 = this.state.x26 | this.state.x4;
        this.state.x158 = this.state.x25 ^ this.state.x158;
        this.state.x64 = this.state.x25 ^ this.state.x64;
        this.state.x141 = this.state.x50 & ~this.state.x4;
        this.state.x141 = this.state.x140 ^ this.state.x141;
        this.state.x79 = this.state.x50 & ~this.state.x4;
        this.state.x79 = this.state.x25 ^ this.state.x79;
        this.state.x25 = this.state.x26 & ~this.state.x4;
        this.state.x147 = this.state.x50 & this.state.x25;
        this.state.x142 = this.state.x25 ^ this.state.x142;
        this.state.x137 = this.state.x25 | this.state.x4;
        this.state.x128 = this.state.x50 & this.state.x137;
        this.state.x128 = this.state.x140 ^ this.state.x128;
        this.state.x131 = this.state.x50 & this.state.x137;
        this.state.x131 = this.state.x26 ^ this.state.x131;
        this.state.x154 = this.state.x53 & ~this.state.x94;
        this.state.x154 = this.state.x78 ^ this.state.x154;
        this.state.x154 = this.state.x37 | this.state.x154;
        this.state.x154 = this.state.x103 ^ this.state.x154;
        this.state.x69 = this.state.x154 ^ this.state.x69;
        this.state.x69 = this.state.x69 & ~this.state.x7;
        this.state.x69 = this.state.x73 ^ this.state.x69;
        // x16 is accumulated and split by x32, as updated in the x61 block. Two steps later x69 =
        // x32 ^ (x16 & ~x32), which equals x32 | x16.
        this.state.x16 = this.state.x69 ^ this.state.x16;
        this.state.x69 = this.state.x16 & ~this.state.x32;
        this.state.x69 = this.state.x32 ^ this.state.x69;
        this.state.x73 = this.state.x16 & ~this.state.x32;
        this.state.x154 = this.state.x32 ^ this.state.x16;
        this.state.x103 = this.state.x16 & this.state.x32;
        this.state.x94 = this.state.x53 & ~this.state.x94;
        this.state.x94 = this.state.x110 ^ this.state.x94;
        this.state.x77 = this.state.x94 ^ this.state.x77;
        this.state.x94 = this.state.x61 & ~this.state.x77;
        this.state.x94 = this.state.x118 ^ this.state.x94;
        this.state.x77 = this.state.x61 & this.state.x77;
        this.state.x118 = this.state.x45 ^ this.state.x53;
        this.state.x118 = this.state.x118 & ~this.state.x37;
        this.state.x118 = this.state.x145 ^ this.state.x118;
        this.state.x77 = this.state.x118 ^ this.state.x77;
        this.state.x77 = this.state.x77 & ~this.state.x7;
        this.state.x77 = this.state.x94 ^ this.state.x77;
        // x22 is accumulated and paired with the new x60 and the second x30 to build a set of
        // terms gated by x30, including the x48 and x68 updates.
        this.state.x22 = this.state.x77 ^ this.state.x22;
        this.state.x77 = this.state.x60 | this.state.x22;
        this.state.x48 = this.state.x77 ^ this.state.x48;
        this.state.x94 = this.state.x77 & ~this.state.x60;
        this.state.x94 = this.state.x30 | this.state.x94;
        this.state.x118 = this.state.x22 & this.state.x60;
        this.state.x145 = this.state.x30 | this.state.x118;
        this.state.x145 = this.state.x77 ^ this.state.x145;
        this.state.x110 = this.state.x30 | this.state.x118;
        this.state.x78 = this.state.x60 & ~this.state.x118;
        this.state.x132 = this.state.x78 ^ this.state.x30;
        this.state.x68 = this.state.x22 ^ this.state.x68;
        this.state.x82 = this.state.x22 ^ this.state.x60;
        this.state.x81 = this.state.x30 | this.state.x82;
        this.state.x81 = this.state.x118 ^ this.state.x81;
        this.state.x102 = this.state.x82 & ~this.state.x30;
        this.state.x102 = this.state.x77 ^ this.state.x102;
        this.state.x77 = this.state.x22 & ~this.state.x60;
        this.state.x110 = this.state.x77 ^ this.state.x110;
        this.state.x56 = this.state.x77 & ~this.state.x30;
        this.state.x56 = this.state.x60 ^ this.state.x56;
        this.state.x119 = this.state.x77 & ~this.state.x30;
        this.state.x77 = this.state.x77 & ~this.state.x30;
        this.state.x77 = this.state.x82 ^ this.state.x77;
        // x88 is combined with its entry value and x146 from the x12 block. The resulting x88
        // masks x80 here and x58 at the start of the x35 block, and only then is it reused as
        // scratch.
        this.state.x88 = this.state.x146 ^ this.state.x88;
        this.state.x88 = this.state.x28 | this.state.x88;
        this.state.x88 = this.state.x80 ^ this.state.x88;
        this.state.x80 = this.state.x58 & ~this.state.x88;
        this.state.x80 = this.state.x129 ^ this.state.x80;
        // x49 is accumulated from the x80 chain. It is OR-ed into, or cleared from, x138, x72,
        // x150, x144, x74, x155, x13 and x151 before x134 finishes each of them.
        this.state.x49 = this.state.x80 ^ this.state.x49;
        this.state.x138 = this.state.x49 | this.state.x138;
        this.state.x138 = this.state.x99 ^ this.state.x138;
        this.state.x138 = this.state.x134 | this.state.x138;
        this.state.x72 = this.state.x49 | this.state.x72;
        this.state.x72 = this.state.x127 ^ this.state.x72;
        this.state.x150 = this.state.x49 | this.state.x150;
        this.state.x150 = this.state.x66 ^ this.state.x150;
        this.state.x150 = this.state.x150 & ~this.state.x134;
        this.state.x144 = this.state.x144 & ~this.state.x49;
        this.state.x144 = this.state.x100 ^ this.state.x144;
        this.state.x74 = this.state.x49 | this.state.x74;
        this.state.x74 = this.state.x106 ^ this.state.x74;
        this.state.x74 = this.state.x134 | this.state.x74;
        this.state.x74 = this.state.x144 ^ this.state.x74;
        // x14 is XOR-accumulated here. Every earlier read of x14 used its entry value.
        this.state.x14 = this.state.x74 ^ this.state.x14;
        this.state.x74 = this.state.x14 | this.state.x30;
        this.state.x144 = this.state.x1 & ~this.state.x14;
        this.state.x155 = this.state.x49 | this.state.x155;
        this.state.x155 = this.state.x163 ^ this.state.x155;
        this.state.x138 = this.state.x155 ^ this.state.x138;
        // This is the only update of x0. Every earlier step that read x0 saw its entry value, and
        // the x54 masks that follow use the new one.
        this.state.x0 = this.state.x138 ^ this.state.x0;
        this.state.x138 = this.state.x32 & ~this.state.x0;
        this.state.x138 = this.state.x8 & ~this.state.x138;
        this.state.x155 = this.state.x54 & ~this.state.x0;
        this.state.x163 = this.state.x54 & ~this.state.x0;
        this.state.x106 = this.state.x54 & this.state.x0;
        this.state.x100 = this.state.x54 & this.state.x0;
        this.state.x100 = this.state.x30 & ~this.state.x100;
        this.state.x66 = this.state.x54 & ~this.state.x0;
        this.state.x73 = this.state.x0 & this.state.x73;
        this.state.x154 = this.state.x154 & ~this.state.x0;
        this.state.x127 = this.state.x54 & ~this.state.x0;
        this.state.x127 = this.state.x127 & this.state.x30;
        this.state.x99 = this.state.x54 & ~this.state.x0;
        this.state.x13 = this.state.x13 & ~this.state.x49;
        this.state.x13 = this.state.x153 ^ this.state.x13;
        this.state.x13 = this.state.x134 | this.state.x13;
        this.state.x13 = this.state.x72 ^ this.state.x13;
        // x36 is accumulated from the x13 chain. All reads of x36 in the x12 block saw its entry
        // value.
        this.state.x36 = this.state.x13 ^ this.state.x36;
        this.state.x151 = this.state.x151 & ~this.state.x49;
        this.state.x151 = this.state.x126 ^ this.state.x151;
        this.state.x150 = this.state.x151 ^ this.state.x150;
        // This is the only update of x105. Its read at the top of process used the entry value,
        // and the block below pairs the new value with the x26/x34 cells and x2 and x10.
        this.state.x105 = this.state.x150 ^ this.state.x105;
        this.state.x150 = this.state.x105 & this.state.x160;
        this.state.x150 = this.state.x150 & ~this.state.x2;
        this.state.x151 = this.state.x160 ^ this.state.x105;
        this.state.x151 = this.state.x2 | this.state.x151;
        this.state.x126 = this.state.x105 & this.state.x34;
        this.state.x126 = this.state.x33 ^ this.state.x126;
        this.state.x33 = this.state.x126 & ~this.state.x2;
        this.state.x13 = this.state.x105 & this.state.x114;
        this.state.x13 = this.state.x2 | this.state.x13;
        this.state.x72 = this.state.x105 & ~this.state.x92;
        this.state.x72 = this.state.x86 ^ this.state.x72;
        this.state.x112 = this.state.x72 ^ this.state.x112;
        this.state.x112 = this.state.x112 & ~this.state.x10;
        this.state.x112 = this.state.x150 ^ this.state.x112;
        this.state.x150 = this.state.x105 & ~this.state.x34;
        this.state.x150 = this.state.x86 ^ this.state.x150;
        this.state.x13 = this.state.x150 ^ this.state.x13;
        this.state.x150 = this.state.x105 & this.state.x34;
        // x34 ^ (x105 & x34) equals x34 & ~x105, so x150 gets the bits of x34 that x105 does not
        // share before x2 is OR-ed in.
        this.state.x150 = this.state.x34 ^ this.state.x150;
        this.state.x150 = this.state.x2 | this.state.x150;
        this.state.x162 = this.state.x105 & this.state.x162;
        this.state.x151 = this.state.x162 ^ this.state.x151;
        this.state.x151 = this.state.x151 | this.state.x10;
        this.state.x162 = this.state.x105 & this.state.x34;
        this.state.x162 = this.state.x160 ^ this.state.x162;
        this.state.x162 = this.state.x162 & ~this.state.x2;
        this.state.x162 = this.state.x126 ^ this.state.x162;
        this.state.x162 = this.state.x162 & ~this.state.x10;
        this.state.x162 = this.state.x13 ^ this.state.x162;
        this.state.x13 = this.state.x2 | this.state.x105;
        this.state.x13 = this.state.x10 & this.state.x13;
        this.state.x126 = this.state.x105 & ~this.state.x86;
        this.state.x126 = this.state.x34 ^ this.state.x126;
        this.state.x153 = this.state.x2 | this.state.x126;
        this.state.x80 = this.state.x105 & ~this.state.x34;
        this.state.x80 = this.state.x2 | this.state.x80;
        this.state.x80 = this.state.x126 ^ this.state.x80;
        this.state.x92 = this.state.x105 & ~this.state.x92;
        this.state.x92 = this.state.x160 ^ this.state.x92;
        this.state.x126 = this.state.x105 & this.state.x160;
        this.state.x126 = this.state.x26 ^ this.state.x126;
        this.state.x126 = this.state.x2 | this.state.x126;
        this.state.x126 = this.state.x72 ^ this.state.x126;
        this.state.x101 = this.state.x126 ^ this.state.x101;
        this.state.x126 = this.state.x105 & ~this.state.x26;
        this.state.x126 = this.state.x86 ^ this.state.x126;
        this.state.x150 = this.state.x126 ^ this.state.x150;
        this.state.x13 = this.state.x150 ^ this.state.x13;
        this.state.x150 = this.state.x10 | this.state.x150;
        this.state.x150 = this.state.x80 ^ this.state.x150;
        this.state.x33 = this.state.x126 ^ this.state.x33;
        this.state.x33 = this.state.x33 | this.state.x10;
        this.state.x33 = this.state.x92 ^ this.state.x33;
        this.state.x92 = this.state.x105 & ~this.state.x160;
        this.state.x92 = this.state.x34 ^ this.state.x92;
        this.state.x92 = this.state.x92 & ~this.state.x2;
        this.state.x151 = this.state.x92 ^ this.state.x151;
        this.state.x114 = this.state.x105 & this.state.x114;
        this.state.x114 = this.state.x160 ^ this.state.x114;
        this.state.x153 = this.state.x114 ^ this.state.x153;
        this.state.x164 = this.state.x153 ^ this.state.x164;
        // x58 = x88 & ~x58 is the last use of x58's entry value. x58 is reused as scratch in the
        // x35 block right after.
        this.state.x58 = this.state.x88 & ~this.state.x58;
        this.state.x58 = this.state.x129 ^ this.state.x58;
        // x35 is accumulated and gates x161, x65, x75, x157, x130 and x76. With x19, x27, x57 and
        // x3 it also builds x97, x108, x129, x160, x93, x159 and x151, and x19 is only read in
        // this method.
        this.state.x35 = this.state.x58 ^ this.state.x35;
        this.state.x161 = this.state.x35 | this.state.x161;
        this.state.x161 = this.state.x133 ^ this.state.x161;
        this.state.x161 = this.state.x161 & this.state.x43;
        this.state.x65 = this.state.x65 & ~this.state.x35;
        this.state.x65 = this.state.x108 ^ this.state.x65;
        this.state.x75 = this.state.x35 | this.state.x75;
        this.state.x75 = this.state.x97 ^ this.state.x75;
        this.state.x97 = this.state.x19 & ~this.state.x35;
        this.state.x108 = this.state.x19 & ~this.state.x97;
        this.state.x133 = this.state.x3 | this.state.x108;
        this.state.x58 = this.state.x27 | this.state.x108;
        this.state.x108 = this.state.x27 | this.state.x108;
        this.state.x108 = this.state.x57 & this.state.x108;
        this.state.x129 = this.state.x97 & ~this.state.x27;
        this.state.x129 = this.state.x97 ^ this.state.x129;
        this.state.x129 = this.state.x57 & this.state.x129;
        this.state.x157 = this.state.x157 & ~this.state.x35;
        this.state.x157 = this.state.x152 ^ this.state.x157;
        this.state.x161 = this.state.x157 ^ this.state.x161;
        // This is the only update of x6. The x6 masks earlier in process used its entry value, and
        // the next steps, with x122 and x60, use the new one.
        this.state.x6 = this.state.x161 ^ this.state.x6;
        this.state.x161 = this.state.x6 | this.state.x122;
        // x122 ^ (x6 | x122) equals x6 & ~x122. x157 and x161 then both receive that value masked
        // by x60.
        this.state.x161 = this.state.x122 ^ this.state.x161;
        this.state.x157 = this.state.x161 & this.state.x60;
        this.state.x161 = this.state.x161 & this.state.x60;
        this.state.x152 = this.state.x60 & ~this.state.x6;
        this.state.x152 = this.state.x52 & ~this.state.x152;
        this.state.x88 = this.state.x6 | this.state.x122;
        this.state.x153 = this.state.x88 & ~this.state.x60;
        this.state.x88 = this.state.x60 | this.state.x88;
        this.state.x114 = this.state.x35 ^ this.state.x27;
        this.state.x114 = this.state.x57 & this.state.x114;
        this.state.x160 = this.state.x35 & ~this.state.x27;
        this.state.x160 = this.state.x19 ^ this.state.x160;
        this.state.x160 = this.state.x57 & ~this.state.x160;
        this.state.x160 = this.state.x19 ^ this.state.x160;
        this.state.x160 = this.state.x3 | this.state.x160;
        this.state.x160 = this.state.x129 ^ this.state.x160;
        this.state.x160 = this.state.x160 & ~this.state.x11;
        this.state.x130 = this.state.x35 | this.state.x130;
        this.state.x130 = this.state.x59 ^ this.state.x130;
        this.state.x130 = this.state.x43 & ~this.state.x130;
        this.state.x130 = this.state.x65 ^ this.state.x130;
        // x135 is accumulated and then clears bits of x151, x101 and x125 and is OR-ed into x112
        // and x33. Through these it finishes the updates of x39, x45, x134 and x33.
        this.state.x135 = this.state.x130 ^ this.state.x135;
        this.state.x151 = this.state.x151 & ~this.state.x135;
        this.state.x151 = this.state.x13 ^ this.state.x151;
        // This is the only update of x39, and it comes after all its reads, so every x39 gate
        // earlier in process used the entry value.
        this.state.x39 = this.state.x151 ^ this.state.x39;
        this.state.x101 = this.state.x101 & ~this.state.x135;
        this.state.x101 = this.state.x164 ^ this.state.x101;
        // Second accumulation into x45, stacking on the one at the top of process.
        this.state.x45 = this.state.x101 ^ this.state.x45;
        this.state.x101 = this.state.x2 & ~this.state.x135;
        this.state.x112 = this.state.x135 | this.state.x112;
        this.state.x112 = this.state.x162 ^ this.state.x112;
        // This is the only update of x134. The x134 masks in the x9 and x49 blocks used its entry
        // value.
        this.state.x134 = this.state.x112 ^ this.state.x134;
        this.state.x33 = this.state.x135 | this.state.x33;
        this.state.x33 = this.state.x150 ^ this.state.x33;
        this.state.x33 = this.state.x33 ^ this.state.x43;
        this.state.x125 = this.state.x125 & ~this.state.x135;
        this.state.x76 = this.state.x35 | this.state.x76;
        this.state.x76 = this.state.x107 ^ this.state.x76;
        this.state.x76 = this.state.x76 & this.state.x43;
        // x107 = x35 ^ x19 is folded into x159's entry value. The result is then both XOR-ed with
        // x57 into x150 and OR-ed with x57 in place.
        this.state.x107 = this.state.x35 ^ this.state.x19;
        this.state.x159 = this.state.x107 ^ this.state.x159;
        this.state.x150 = this.state.x159 ^ this.state.x57;
        this.state.x159 = this.state.x57 | this.state.x159;
        this.state.x112 = this.state.x35 & ~this.state.x19;
        this.state.x162 = this.state.x112 ^ this.state.x27;
        this.state.x162 = this.state.x162 ^ this.state.x57;
        // x93 is XOR-accumulated from its entry value with x35 & ~x19.
        this.state.x93 = this.state.x112 ^ this.state.x93;
        this.state.x108 = this.state.x93 ^ this.state.x108;
        this.state.x108 = this.state.x108 & ~this.state.x3;
        this.state.x164 = this.state.x112 & ~this.state.x27;
        this.state.x151 = this.state.x112 & ~this.state.x27;
        this.state.x151 = this.state.x97 ^ this.state.x151;
        this.state.x58 = this.state.x112 ^ this.state.x58;
        // x58 here is x112 ^ (x27 | (x19 & ~x97)). It is combined with x57 twice, cleared out of
        // it for x13 and kept with it in x58.
        this.state.x13 = this.state.x57 & ~this.state.x58;
        this.state.x13 = this.state.x151 ^ this.state.x13;
        this.state.x108 = this.state.x13 ^ this.state.x108;
        this.state.x58 = this.state.x57 & this.state.x58;
        this.state.x13 = this.state.x35 & ~this.state.x27;
        this.state.x13 = this.state.x97 ^ this.state.x13;
        this.state.x114 = this.state.x13 ^ this.state.x114;
        this.state.x114 = this.state.x114 & ~this.state.x3;
        this.state.x13 = this.state.x35 & ~this.state.x27;
        this.state.x13 = this.state.x57 & ~this.state.x13;
        this.state.x151 = this.state.x27 | this.state.x35;
        this.state.x151 = this.state.x97 ^ this.state.x151;
        // Last step. The values left in x130, x151, x114, x108, x13, x58 and the other fields stay
        // in the shared state, where the next process call or any other holder of the state reads
        // them.
        this.state.x130 = this.state.x151 | this.state.x57;
    }
}

package unnamed;

/**
 * One pass of a round over a CipherState, done by StateMixer, BitslicePermutation and
 * BitsliceRoundApplier.
 */
interface RoundFunction {
    void process(byte[] src, byte[] res);
}

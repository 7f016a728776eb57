// Stand-in for a merged class that the first commit names but does not hold: one role picked by
// its kind. HistoryRepository only builds it (kind 7) to hand to the sign-in SDK's reCAPTCHA
// helper, a branch that no job runs.
package app.delegates;

public final class PairwiseEncoder {
    public final int kind;

    public PairwiseEncoder(int kind) {
        this.kind = kind;
    }
}

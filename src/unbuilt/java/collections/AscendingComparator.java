/*
 * Sorts monomials in two stages using the shared ordering: compareFirst over the span from zero to
 * index decides, and only a tie (zero) falls through to compareFirst over the secondIndex and
 * secondCount span.
 */
package collections;

/**
 * Helper class to compare monomial order elements.
 *
 */
public final class AscendingComparator extends TextUtils2.AbstractComparator {
  public final TextUtils2 ordering;

  public AscendingComparator(TextUtils2 ordering) {
    this.ordering = ordering;
  }

  @Override
  public int compare(Monomial first, Monomial second) {
    int compareFirst = first.compareFirst(0, this.ordering.index, second);
    // A nonzero first-stage result is final, so the second span can only break ties and never
    // overrides the first.
    return compareFirst != 0 ? compareFirst
        : first.compareFirst(this.ordering.secondIndex, this.ordering.secondCount, second);
  }
}

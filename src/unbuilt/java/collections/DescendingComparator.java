/*
 * Sorts monomials with compareFirst over the span from zero to index, and on a tie uses
 * compareSecond over the ordering's second span with its sign flipped, reversing that tie-break.
 */
package collections;

/**
 * Helper class to compare monomial order elements.
 *
 */
public final class DescendingComparator extends TextUtils2.AbstractComparator {
  public final TextUtils2 ordering;

  public DescendingComparator(TextUtils2 ordering) {
    this.ordering = ordering;
  }

  @Override
  public int compare(Monomial m1, Monomial m2) {
    int compareFirst = m1.compareFirst(0, ordering.index, m2);
    // Negation turns a positive compareSecond result into a negative one, so the later monomial in
    // that sense sorts first.
    return compareFirst != 0 ? compareFirst
        : -m1.compareSecond(ordering.secondIndex, ordering.secondCount, m2);
  }
}

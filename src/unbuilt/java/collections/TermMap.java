package collections;

import algebra.Coefficient;
import algebra.Iterator2;
import algebra.Term;

/**
 * Polynomial stored as a map from monomials to coefficients.
 */
public final class TermMap<C extends Coefficient<C>, D extends Coefficient<D>> extends AbstractPolynomial {

  public TermMap() {
    throw null;
  }

  /**
   *  Creates a polynomial with the given remainder
   *
   * @param remainder remainder, may be null
   */
  public TermMap(Remainder remainder) {
    super(remainder);
  }

  /**
   * Creates a polynomial holding a single term; a null or zero coefficient leaves it empty
   *
   * @param head coefficient of the term
   * @param tail monomial of the term
   */
  public TermMap(Coefficient head, Monomial tail) {
    super(null);

    // A null or zero coefficient adds no term, so this constructor never stores a zero
    // coefficient.
    if (head != null && !head.isZero())
      this.terms.put(tail, head);
  }

  @Override
  public Term<D> getLeading() {
      return null;
  }

  @Override
  public Order getOrder() {
      return null;
  }

  @Override
  public Element addTermCopy(Monomial monomial, Iterator2<D> coefficient) {
    // Delegates to withTerm, so a null or zero coefficient is rejected here rather than ignored.
    return withTerm((C) (Coefficient) coefficient, monomial);
  }

  @Override
  public Element addConstantCopy(Constant<D> coefficient) {
    // A zero constant leaves the polynomial as it is and returns this instead of a copy. A nonzero
    // constant is rejected.
    if (!coefficient.isZero())
        throw null;
    
    return this;
  }

  @Override
  public Element divideByCopy(Iterator2<D> coefficient) {
    throw null;
  }

  @Override
  public Element remainderByCopy(Iterator2<D> coefficient) {
    throw null;
  }

  @Override
  public Element copy() {
    TermMap<C, D> result = new TermMap<>(null);
    // putAll copies entries into a new map. The monomial and coefficient objects themselves are
    // shared with this.
    result.terms.putAll(this.terms);
    return result;
  }

  @Override
  public AbstractPolynomial copyTerms() {
    TermMap<C, D> result = new TermMap<>(null);
    result.terms.putAll(this.terms);
    return result;
  }

  @Override
  public Remainder getRemainder() {
      return null;
  }

  @Override
  public AbstractPolynomial addTerm(Monomial monomial, Iterator2<D> coefficient) {
    return withTerm((C) (Coefficient) coefficient, monomial);
  }

  @Override
  public AbstractPolynomial addConstant(Constant<D> coefficient) {
    if (!coefficient.isZero())
        throw null;
    
    return this;
  }

  @Override
  public AbstractPolynomial divideByTerm(Iterator2<D> coefficient) {
    throw null;
  }

  @Override
  public AbstractPolynomial combineTerms(Iterator2<D> coefficient, Iterator2<D> magnitude) {
    throw null;
  }

  @Override
  public AbstractPolynomial multiplyTerm(Monomial monomial, Iterator2<D> coefficient) {
    Coefficient head = (Coefficient) coefficient;
    // A null or zero coefficient is rejected. Otherwise the single term is merged with this.
    if (head == null || head.isZero())
      throw null;

    return new TermMap<C, D>(head, monomial).mergeWith(this);
  }

  @Override
  public AbstractPolynomial remainderByTerm(Iterator2<D> coefficient) {
    throw null;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof TermMap && super.equals(obj);
  }

  public TermMap<C, D> withTerm(C head, Monomial tail) {
    if (head == null || head.isZero())
      throw null;
    
    // A coefficient of one on a zero monomial returns this unchanged.
    if (head.isOne() && tail.isZero())
      return this;
    
    return mergeWith(new TermMap<>(head, tail));
  }

  /**
   *  Combines this polynomial with another; only the case where one side is one is handled
   *
   * @param other input polynomial
   */
  public TermMap<C, D> mergeWith(TermMap<C, D> other) {
    // Rules in order: other must be nonempty. An empty this is returned as is. If other is one,
    // this is returned. Otherwise this must be one, and other is returned.
    if (other == null || other.terms.isEmpty())
        throw null;

    if (this.terms.isEmpty())
      return this;

    if (other.isOne())
      return this;
    if (!isOne())
      throw null;

    return other;
  }
}

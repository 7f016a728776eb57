/*
 * Holds one of three kinds of polynomial-related data, chosen by constructor and fixed in kind,
 * with exponents and coefficients retyped for each kind. The int constructor with any value but 1
 * creates parallel int and short arrays of 50 slots, whose terms addTerm and incrementConstant
 * keep sorted by ascending exponent and which toString prints when kind is 0. Kind 2 pairs a
 * Symbol with an ExpressionProvider so map can build one expression per index, while kind 1 only
 * records a String and a count.
 */
package app.util;

import providers.ExpressionProvider;

import util.function.IntMapper;

import symbols.Symbol;

import constants.ExprConstants;
import constants.ExprFunction;

import java.io.Serializable;

import app.bundle.UtilityRestorer;

import expr.Expression;

import support.HashCombiner;

public final class SparsePolynomial implements IntMapper {
    public final int kind;
    /**
     * Holds the int[] exponents for array instances, a String for kind 1 and a Symbol for kind 2;
     * each method casts it to the type it needs.
     */
    public Serializable exponents;
    /**
     * Holds the short[] coefficients parallel to the exponent array, or the ExpressionProvider for
     * kind 2.
     */
    public Object coefficients;
    /**
     * Number of filled array slots, with terms at indexes 0 to termCount - 1; for kind 2, map
     * passes termCount - 1 to the provider.
     */
    public int termCount;

    public SparsePolynomial(String str, int i) {
        this.kind = 1;
        this.exponents = str;
        this.termCount = i;
    }

    @Override
    public Object map(int i) {
        ExprFunction expressionFactory = ExprConstants.BUILDER;
        // With termCount 3, map(4) asks the provider for get(4, 2) and uses that result as the
        // single argument of the expression built for the symbol.
        Expression[] expressionArr = {(Expression) ((ExpressionProvider) this.coefficients).get(i, this.termCount - 1)};
        return expressionFactory.build((Symbol) this.exponents, expressionArr);
    }

    /**
     * Follows the same steps as addTerm(-1, 1): it adds 1 to the coefficient of exponent -1, or
     * inserts that term at its sorted position.
     */
    public void incrementConstant() {
        int count = this.termCount;
        int index = 0;
        short[] sArr = (short[]) this.coefficients;
        int[] iArr = (int[]) this.exponents;
        if (count <= 0) {
            iArr[0] = -1;
            sArr[0] = 1;
            this.termCount = 1;
            return;
        }
        int current;
        while (true) {
            current = this.termCount;
            // Stops at the first slot whose exponent is at least -1, which is the insertion point
            // that keeps exponents ascending.
            if (index >= current || -1 <= iArr[index]) {
                break;
            } else {
                index++;
            }
        }
        if (index < current) {
            if (-1 == iArr[index]) {
                sArr[index] = (short) (sArr[index] + 1);
                return;
            }
            for (int from = current - 1; from >= index; from--) {
                int to = from + 1;
                iArr[to] = iArr[from];
                sArr[to] = sArr[from];
            }
            iArr[index] = -1;
            sArr[index] = 1;
            this.termCount++;
            return;
        }
        iArr[current] = -1;
        sArr[current] = 1;
        this.termCount = current + 1;
    }

    /**
     * Keeps exponents ascending and unique, so at most 50 distinct exponents fit. A repeated
     * exponent sums the shorts, which wrap on overflow: 32767 + 1 becomes -32768.
     */
    public void addTerm(int i, short s) {
        int count = this.termCount;
        int index = 0;
        short[] sArr = (short[]) this.coefficients;
        int[] iArr = (int[]) this.exponents;
        if (count <= 0) {
            iArr[0] = i;
            sArr[0] = s;
            this.termCount = 1;
            return;
        }
        int current;
        while (true) {
            current = this.termCount;
            // With exponents [-3, 0, 4] and i = 2, the scan stops at index 2, the 4 shifts to slot
            // 3, and the result is [-3, 0, 2, 4] with termCount 4.
            if (index >= current || i <= iArr[index]) {
                break;
            } else {
                index++;
            }
        }
        if (index < current) {
            if (i == iArr[index]) {
                sArr[index] = (short) (sArr[index] + s);
                return;
            }
            // Copies from the top down, so each slot is copied before it is overwritten.
            for (int from = current - 1; from >= index; from--) {
                int to = from + 1;
                iArr[to] = iArr[from];
                sArr[to] = sArr[from];
            }
            iArr[index] = i;
            sArr[index] = s;
            this.termCount++;
            return;
        }
        // Reached when i exceeds every stored exponent, so the term is appended.
        iArr[current] = i;
        sArr[current] = s;
        this.termCount = current + 1;
    }

    @Override
    public String toString() {
        String str;
        switch (this.kind) {
            case 0:
                if (this.termCount == 0) {
                    str = "(empty)";
                } else {
                    str = "";
                    for (int i = 0; i < this.termCount; i++) {
                        // Each term is written as its exponent, a caret and its coefficient, so
                        // exponents [2, 5] with coefficients [3, 1] give 2^3 and 5^1.
                        str = UtilityRestorer.appendIntAndString(HashCombiner.newBuilder(str).append(((int[]) this.exponents)[i]).append("^"), ((short[]) this.coefficients)[i], " * ");
                    }
                    // Drops the last three characters, which are the separator added after the
                    // final term.
                    str = str.substring(0, str.length() - 3);
                }
                return str;
            default:
                return super.toString();
        }
    }

    public SparsePolynomial(int i) {
        this.kind = i;
        // Only kind 1 skips allocation; every other value gets 50-slot arrays and starts with
        // termCount 0.
        switch (i) {
            case 1:
                return;
            default:
                this.exponents = new int[50];
                this.coefficients = new short[50];
                return;
        }
    }

    public SparsePolynomial(Symbol symbol, ExpressionProvider expressionProvider, int i) {
        this.kind = 2;
        this.exponents = symbol;
        this.coefficients = expressionProvider;
        this.termCount = i;
    }
}

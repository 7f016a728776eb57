package app.search;

import eval.Context;
import expr.Apply;
import expr.Expr;
import expr.ExprConstants;
import expr.ExprDefaults;
import expr.Term;
import model.Builder;
import model.Expression;
import model.ExpressionList;
import model.Match;
import support.Holder;
import util.function.Mapper;
import visitor.Visitor;

/**
 * Maps an expression to the exact result found by the ResolutionCache under an empty context.
 */
public final class PatternApplier implements Mapper<Expression, Expression> {

    public final ResolutionCache engine;

    public PatternApplier() {
        Holder defaults = ExprDefaults.HOLDER;
        engine = new ResolutionCache();
    }

    @Override
    public Expression apply(Expression node) {
        return engine.findExact(Context.empty(), node);
    }

    public void run(Expr bindings, Expression store) {
        // Adds store with its bindings to the engine that apply() queries.
        engine.addCandidate(2, Integer.MAX_VALUE, store, bindings, false);
    }

    /**
     * Visitor for pattern recognition.
     */
    public static final class RewriteVisitor extends Visitor {

        /**
         * The owning pattern applier.
         */
        public final PatternApplier owner;

        public RewriteVisitor(PatternApplier owner) {
            this.owner = owner;
        }

        /**
         * Visits a term.
         * 
         * @param term the term to visit
         * @return the result of the owner's apply method
         */
        @Override
        public Expression visitTerm(Term term) {
            return owner.apply(term);
        }

        /**
         * Visits a match.
         *
         * @param match the match to visit
         * @return the result of the owner's apply method
         */
        @Override
        public Expression visitMatch(Match match) {
            return owner.apply(match);
        }

        /**
         * Visits an expression.
         *
         * @param expr the expression to visit
         * @return the rewritten expression, or the unchanged marker if nothing changed
         */
        @Override
        public Object visitExpr(Expr expr) {
            // The whole expression is tried first. A rewrite to a non-list result is returned at
            // once, and its children are not visited.
            boolean modified = false;
            ExpressionList list = expr;
            Expression result = owner.apply(list);
            if (result.isChanged()) {
                modified = true;
                if (!result.isList()) {
                    return result;
                }
                list = (ExpressionList) result;
            }
            // The builder stays as the UNCHANGED marker until some child changes, so unchanged
            // subtrees allocate nothing. Element 0 is never visited.
            Builder builder = ExprConstants.UNCHANGED;
            int i;
            for (i = 1; i < list.size(); i++) {
                result = list.<Expression>get(i);
                Expression res = (Expression) result.accept(this);
                if (res.isChanged()) {
                    // The copy is filled with children 1..i-1, which were unchanged.
                    builder = list.copyEmpty();
                    for (int j = 1; j < i; j++) {
                        builder.set(j, list.get(j));
                    }
                    builder.set(i, res);
                    // Advances past the child just set, so the next loop does not visit it a
                    // second time.
                    i++;
                    break;
                }
            }
            if (builder.isChanged()) {
                // Remaining children are visited. Unchanged ones are copied as they are.
                while (i < list.size()) {
                    result = list.get(i);
                    Expression res = (Expression) result.accept(this);
                    if (res.isChanged()) {
                        builder.set(i, res);
                    } else {
                        builder.set(i, list.get(i));
                    }
                    i++;
                }
            }
            if (builder.isChanged()) {
                result = builder;
            } else {
                // If only the top-level rewrite changed, that list is returned. Otherwise the
                // UNCHANGED marker tells the caller to keep its own node.
                result = modified ? list : ExprConstants.UNCHANGED;
            }
            return result;
        }

        /**
         * Visits an apply expression.
         *
         * @param apply the apply expression to visit
         * @return the result of applying the rewrite operation to the apply expression
         */
        @Override
        public Object visitApply(Apply apply) {
            return owner.apply(apply);
        }

        /**
         * Visits a copy of the given term.
         *
         * @param term the term to visit
         * @return the result of visiting the term
         */
        @Override
        public Object visitTermCopy(Term term) {
            return owner.apply(term);
        }

        /**
         * Visits a copy of the given match.
         *
         * @param match the match to visit
         * @return the result of applying the rewrite operation to the match
         */
        @Override
        public Object visitMatchCopy(Match match) {
            return owner.apply(match);
        }

        /**
         * Visits an apply expression by applying the rewrite operation.
         *
         * @param apply the apply expression to visit
         * @return the result of applying the rewrite operation to the apply expression
         */
        @Override
        public Expression visitApplyExpr(Apply apply) {
            return owner.apply(apply);
        }
    }
}

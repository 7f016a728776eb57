/*
 * Rewrites an expression tree by replacing variables with their substitutions, using the visitor
 * methods that the tree's accept calls dispatch to. Each visit returns NONE when nothing changed
 * and a replacement otherwise, so compounds are copied only from their first changed element
 * onward. Scoping constructs are handled by rebindScope: a two-element FUNCTION always renames the
 * variables it declares by appending suffix, while other scopes only stop outer substitutions from
 * reaching the variables they declare. The substitution map is never changed in place; a scope
 * that alters it works on a clone held by a new LevelSimplifier.
 */
package level;

import eval.EvalContext;

import exprimpl.Expr;
import exprimpl.ExprApply;
import exprimpl.ExprConstants;
import exprimpl.ExprIndexed;
import exprimpl.ExprSymbol;

import java.util.IdentityHashMap;

import expr.Compound;
import expr.CopyOnSet;
import expr.Evaluable;
import expr.Expression;
import expr.ExpressionList;
import expr.Identifier;

/** Replaces variables by their substitutions in an expression tree. */
public final class LevelSimplifier extends Observer {
	
	/**
	 * Keys are matched by reference, so a symbol object that is equal but not identical to a key
	 * is left alone.
	 */
	public final IdentityHashMap<Evaluable, ? extends Expression> substitutions;
	public final EvalContext context;
	public final String suffix;

	public LevelSimplifier(IdentityHashMap<Evaluable, ? extends Expression> ivl, EvalContext context, String suffix) {
		this.substitutions = ivl;
		this.context = context;
		this.suffix = suffix;
	}

	@Override public final Expression substituteApply(final ExprApply apply) {
		if(apply.symbol!=null) {
			Expression var = lookup(apply.symbol);
			// Only a symbol substitution is used, rebuilt with the same condition, default and
			// option; any other substitution leaves the apply unchanged.
			if(var.isPresent() && var.isSymbol()) {
				return ExprConstants.createApply((Evaluable) var, apply.condition, apply.defaultValue, apply.option);
			}
		}
		return ExprConstants.NONE;
	}

	@Override public final Object visitApply(final ExprApply apply) {
		return substituteApply(apply);
	}
	
	@Override public final Object visitIndexed(final ExprIndexed ii) {
		return substituteVariable(ii);
	}

	@Override public final Object visitExpr(final Expr obj) { 
		return simplifyFunction(obj);
	}

	@Override public final Object visitIdentifier(final Identifier id) { 
		// Unlike applies and indexed variables, a bare identifier takes its substitution whatever
		// kind of expression it is.
		return lookup(id);
	}

	@Override public final Expression substituteIdentifier(final Identifier id) {
		return lookup(id);
	}
	
	public final Expression lookup(final Evaluable var) {
		Expression substitution = substitutions.get(var);
		// A missing key and a key mapped to null both give NONE, which callers treat as unchanged.
		return substitution==null? ExprConstants.NONE : substitution;
	}
	
	/**
	 * Substitutes variables in the elements of a compound, rebinding the scope of
	 * scoping constructs.
	 */
	@Override public final Expression simplifyFunction(final Compound obj) {
		if(obj.hasHeadAndSize(ExprConstants.FUNCTION, 2)) {
			// Returns NONE when no element changes, whereas the other scope branches fall back to
			// obj through orElse.
			return rebindScope(obj,true);
		}
		// Any compound reaching this point must be an Expr, or the cast throws ClassCastException.
		final Expr expr = (Expr) obj;
		if(expr.declaresScope()) {
			return rebindScope(obj,false).orElse(obj);
		} else if(expr.declaresRuleScope()) {
			return rebindScope(obj, false).orElse(obj);
		}
		// Elements before the first change stay shared; with elements [f, a, b] and a replaced at
		// x = 1, setAtCopy makes the copy and only b is still visited and set on it.
		for(int x = 0, end = obj.size(); x < end; x++) {
			Expression a = (Expression) obj.get(x).accept(this);
			if(a.isPresent()) {
				final Compound result = ((CopyOnSet) obj).setAtCopy(x, a);
				obj.forEachInRange(x+1, end, (index, value) -> {
					Expression r = (Expression) ((Expression) value).accept(this);
					if(r.isPresent()) result.set(index, r);
				});
				return result;
			}
		}
		return ExprConstants.NONE;
	}
	
	/** 
	 * Substitutes into the elements of a scoping construct. The variables it declares are
	 * removed from the substitutions, and with newScope they are renamed with the suffix.
	 * Returns NONE if no element changed.
	 */
	public final Compound rebindScope(final Compound obj, boolean newScope) {
		int i = 0;
		Compound result = ExprConstants.NONE;
		// the simplifier for the elements: a new one if the declared variables change the substitutions
		LevelSimplifier env;
		// the variables declared by this construct
		final ExpressionList scopings;
		// A single declared symbol is wrapped in a list so both forms go through the same loop;
		// any other first argument declares nothing.
		if(obj.arg1().isSymbol()) {
			scopings = ExprConstants.listOf(obj.arg1());
		} else if(obj.arg1().isList()){
			scopings = (ExpressionList) obj.arg1();
		} else { 
			scopings = ExprConstants.NONE;
		}
		if(scopings.isPresent()) {
			int k = 1;
			IdentityHashMap name = null;
			// k starts at 1, so index 0 of the declaration list is never taken as a declared
			// variable.
			for(int max = scopings.size(); k < max; k++) {
				Expression var = scopings.get(k);
				if(var.isSymbol()) {
					Evaluable v = (Evaluable) var;
					// An existing scope needs to act only on variables that have a substitution;
					// the map is cloned once, on the first such variable, and shared by all later
					// ones.
					if(newScope || substitutions.get(v)!=null) {
						if(name==null) name = (IdentityHashMap) substitutions.clone();
						name.remove(v);
						// With suffix "_1", declared x maps to a fresh symbol named x_1 in every
						// element of this construct.
						if(newScope) name.put(v, ExprConstants.newSymbol(v+suffix));
					}
				} else if(var.hasSizeAndHead(3, ExprConstants.SET)) {
					// an assignment in the scope list declares its left side
					final ExpressionList a = (ExpressionList) var;
					// An assignment whose left side is not a symbol declares nothing here.
					if(a.arg1().isSymbol()) {
						Evaluable c = (Evaluable) a.arg1();
						if(newScope || substitutions.get(c)!=null) {
							if(name==null) name = (IdentityHashMap) substitutions.clone();
							name.remove(c);
							if(newScope) name.put(c, ExprConstants.newSymbol(c.toString()+suffix));
						}
					}
				}
			}
			// The new simplifier shares context and suffix and differs only in its map.
			if(name!=null) env = new LevelSimplifier(name, context, suffix);
			else env = this;
		} else env = this;
		
		// Every element, the declaration list included, is visited with env, so renamed variables
		// are renamed where they are declared too.
		for(;i < obj.size(); i++) {
			Expression expr = (Expression) obj.get(i).accept(env);
			if(expr.isPresent()) {
				result = obj.copy();
				result.set(i, expr);
				// i is advanced before the break so the second loop resumes just after the element
				// already set.
				i++;
				break;
			}
		}
		if(result.isPresent()) {
			for(;i < obj.size(); i++) {
				Expression expr = (Expression) obj.get(i).accept(env);
				if(expr.isPresent()) {
					result.set(i, expr);
				}
			}
		}
		return result;
	}

	/**
	 * Only a symbol substitution is used, and the new ExprSymbol keeps the original condition and
	 * default; a null symbol or a non-symbol substitution returns NONE.
	 */
	@Override public final Expression substituteVariable(final ExprIndexed obj) {
		// here is where we do any substitution of variables.
		Evaluable v = obj.getSymbol();
		if(v!=null) {
			Expression vs = lookup(v);
			if(vs.isSymbol()) {
				return new ExprSymbol(((Evaluable)vs), obj.condition, obj.defaultValue);
			}
		}
		return ExprConstants.NONE;
	}
	
}

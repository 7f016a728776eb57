/*
 * Resolves expressions against stored rules kept in four places: an exact map, an inexact map, a
 * set bucketed by head-symbol hash, and a priority-ordered candidate list. findExact checks the
 * exact map first and then tries the candidate list. findHashed checks the inexact map first and
 * then the bucket chosen by the hash of a list's head symbol. addCandidate and removeEntry change
 * the exact map and the candidate list. Candidates are always evaluated on a clone, and the first
 * present result wins.
 */
package app.search;

import constants.ExprConstants;

import app.delegates.PairwiseEncoder;

import util.function.ValuePredicate;

import hashing.HashProbe;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import expr.Expression;
import expr.ExpressionList;

public final class ResolutionCache implements Serializable {
  /**
   * Raw list of Candidate objects. addCandidate keeps ordinary rules ordered by ascending size(),
   * while MARKER rules are appended unsorted at the end.
   */
  public ArrayList candidates = null;
  public HashMap tagMap;
  public Map<Expression,ExactRule> exactEntries = null;
  public Map<Expression,ExactRule> inexactEntries = null;
  public collect.BucketedSet<Candidate> bucketSet = null; // candidates bucketed by the hash of a list's head symbol.
  public collect.IndexedSet<Expression> pendingSet;
  
  public ResolutionCache() {}
  
  public ResolutionCache(int unused) {}
  
  /**
   * Returns NONE when nothing matches, so callers test for NONE rather than null.
   */
  public final Expression findExact(parse.Parser parser, Expression ex) {
    
    Candidate applicand;
    ExactRule entry;
    
    // test for an exact resolution match
    if (exactEntries != null) {
      entry = exactEntries.get(ex);
      if (entry != null) {
        // An exact hit whose result is null returns NONE at once and skips the candidate list.
        return entry.result == null? ExprConstants.NONE : entry.result;
    } }
    // The previous ignoring flag is restored in finally, so it survives a throwing evaluate or
    // nested calls.
    boolean oldIgnore = parser.ignoring;
    try {
      parser.ignoring = true;
      if (candidates != null) {
        
        // argument count used to filter the candidates.
        int numArgs = ex.isList()? ((ExpressionList)ex).argumentCount() : 0;
        
        // Atoms count as zero arguments, so only candidates accepting 0 are tried for them.
        for (Candidate candidate : (ArrayList<Candidate>) candidates) {;
          if (candidate.accepts(numArgs)) {
            // Evaluation runs on a clone rather than on the stored candidate.
            applicand = (Candidate)candidate.clone();
            eval.Evaluator.Context prev = session.SessionState.context;
            Expression result = applicand.evaluate(parser, ex);
            if (result.isPresent()) { return result;
      } } } }
    }
    catch (CloneNotSupportedException e) {
      // A clone failure abandons the remaining candidates, and the method falls through to NONE.
      e.printStackTrace();
    }
    finally {
      parser.ignoring = oldIgnore;
    }
    
    return ExprConstants.NONE;
  }
  
  
  /**
   * Collects the rule expressions in this order: inexact entries, PatternRules from the buckets,
   * exact entries, then PatternRules from the candidate list. The local list named candidates
   * shadows the field, hence this.candidates below.
   */
  public final ArrayList toList() {
    ArrayList candidates = new ArrayList();
    if ((inexactEntries != null) && (inexactEntries.size() > 0)) {
      for(Expression key : inexactEntries.keySet()) {
        candidates.add(inexactEntries.get(key).toExpression()); } }
      
      if (bucketSet != null && bucketSet.count > 0) {
        Set[] buckets = bucketSet.buckets;
        
        for(int i = 0; i < buckets.length; i++) {
          Set set = buckets[i];
          if (set != null) {
            Iterator iter = set.iterator();
            while(iter.hasNext()) {
              Object o = iter.next();
              if (o instanceof PatternRule) {
                candidates.add(((PatternRule)o).asExpression()); } }
          } }
      }
    if ((exactEntries != null) && (exactEntries.size() > 0)) {
      for(Expression key : exactEntries.keySet()) {
        candidates.add(exactEntries.get(key).toExpression()); } }
    
    if (this.candidates != null && this.candidates.size() > 0) {
      // Only PatternRule instances are listed; other Candidate kinds in the list are skipped.
      Object[] objs = this.candidates.toArray(new Candidate[0]);
      for(Object obj : objs){
        if (obj instanceof PatternRule) {
          candidates.add(((PatternRule)obj).asExpression()); } } }
    
    return candidates;
  }
  
  
  
  /**
   * Compares the same four containers that hashCode hashes; tagMap and pendingSet play no part.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    ResolutionCache other = (ResolutionCache) obj;
    if (exactEntries == null) {
      if (other.exactEntries != null) return false;
    } else if (!exactEntries.equals(other.exactEntries)) return false;
    if (inexactEntries == null) {
      if (other.inexactEntries != null) return false;
    } else if (!inexactEntries.equals(other.inexactEntries)) return false;
    if (candidates == null) {
      if (other.candidates != null) return false;
    } else if (!candidates.equals(other.candidates)) return false;
    if (bucketSet == null) {
      if (other.bucketSet != null) return false;
    } else if (!bucketSet.equals(other.bucketSet)) return false;
    return true;
  }
  
  
  
  /**
   * True for builtins, mutables, arrays and literal lists. A non-literal list is bound if its
   * non-constant head is bound, checked recursively, or if exists with start 1 finds a variable
   * element. Any other non-list expression is unbound.
   */
  public static boolean isStaticallyBound(Expression expression) {
    
    if (expression.isBuiltin()) { return true; }
    
    if (expression.isMutable()) { return true; }
    
    if (expression.isArray()) { return true; }
    
    if (expression.isList()) {
      if (expression.isLiteral()) { return true; }
      
      // a list is bound if its head is bound, or if any element is a variable.
      ExpressionList exprList = (ExpressionList) expression;
      Expression head = exprList.head();
      if (!head.isConstant() && isStaticallyBound(head)) { return true; }
      
      ValuePredicate pred = new ValuePredicate() {
        @Override
        public final boolean test(Object pairs) { return ((Expression)pairs).isVariable(); } };
        return exprList.exists(pred, 1);
    }
    return false;
  }
  
  /**
   * Same contract as findExact, but non-map lookups consult only the bucket for the list's head
   * symbol. Non-list expressions never reach the buckets.
   */
  public final Expression findHashed(parse.Parser parser, Expression expr) {
    
    Expression matchResult;
    
    // attempt a direct "inexact" resolution
    if (inexactEntries != null) { 
      ExactRule entry = inexactEntries.get(expr);
      if (entry != null) {
        return entry.result == null? ExprConstants.NONE : entry.result;
    } }
    
    try {
      
      // look up the candidates bucketed under the hash of the list's head symbol
      if ((bucketSet != null) && (expr.isList())) {
        
        int hashCode = ((ExpressionList) expr).headSymbol().hashCode();
        collect.BucketedSet<Candidate> buckets = bucketSet;
        // The spread hash masked to the table size gives the first slot to check.
        int hash = collect.BucketedSet.spread(hashCode);
        int slot = buckets.mask & hash;
        boolean found = buckets.matchesAt(hashCode, slot);
        // Probing runs only if the first slot missed and is occupied. It stops at a match or at an
        // empty slot, meaning a 0 entry.
        if (!found && buckets.slots[slot] != 0) {
          
          // open-addressing probe until a match or an empty slot
          int perturb = hash & 0x7fffffff;
          int probe = slot;
          while (buckets.slots[slot] != 0) {
            probe = HashProbe.nextSlot(probe << 2, probe, perturb, 1);
            slot = buckets.mask & probe;
            if (buckets.matchesAt(hashCode, slot)) {
              found = true;
              break;
            }
            // Shifting perturb right by 5 each round feeds higher hash bits into later probes.
            perturb >>= 5;
          }
        }
        if (found) {
          // The probe only decides whether to look; the bucket itself is fetched again through
          // bucketFor.
          Set<Candidate> set = bucketSet.bucketFor(hashCode);
          if (set != null) {
            Candidate[] objs = set.toArray(new Candidate[0]);
            if (objs != null) {
              for(int i = 0; i < objs.length; i++) {
                Candidate c = (Candidate) objs[i] .clone();
                matchResult = c.evaluate(parser, expr);
                if (matchResult.isPresent()) { return matchResult;
      } } } } } }
    }
    catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    
    return ExprConstants.NONE;
  }
  
  /**
   * Equivalent or constant left sides become ExactRules. Other left sides become PatternRules
   * placed in the exact map, in the candidate list in size order, or appended as MARKER rules.
   */
  public final Candidate addCandidate(int padLeft, int priority, Expression lhs,
      final Expression rhs, boolean areEquivalent) {
    
    PatternRule rule;
    boolean treatAsInexact;
    int numArgs;
    
    // equivalent or constant left hand sides go to the exact entries.
    if (!areEquivalent && !lhs.isConstant()) {
      
      if (lhs.isList()) {
        
          ExpressionList exprList = (ExpressionList) lhs;
          treatAsInexact = true;
          if (exprList.size() > 1) {
            
            // The list is examined further only when the head symbol's attribute bit with value 4
            // is clear.
            if ((exprList.headSymbol().attributes() & 4) != 4) {
              
              Expression leftTerm = exprList.first();
              if (!isStaticallyBound(leftTerm) && leftTerm.head().isSymbol() &&
                  !(exprList.exists(new PairwiseEncoder(19), 2))) {
                
                // In this case, and for single-element lists, a rule is inexact exactly when the
                // head is not a symbol.
                treatAsInexact = (!lhs.head().isSymbol());
              }
            }
          }
            
          else { treatAsInexact = (!lhs.head().isSymbol()); }
      } else {
        
        // For non-lists, a rule is inexact when the expression is statically bound.
        treatAsInexact = isStaticallyBound(lhs);
      }
      
      // Only lists that are not inexact get an argument count; all others get 0.
      if (!treatAsInexact && !lhs.isAtom()) { numArgs = ((ExpressionList) lhs).argumentCount(); }
      else { numArgs = 0; }
      
      if (lhs.isSame(ExprConstants.MARKER)) {
        
        rule = new PatternRule(padLeft, numArgs, lhs, rhs, false);
        rule.priority = priority;
        
        if (candidates == null) {
          // Initial capacity 7000 for the list that first receives a MARKER rule.
          candidates = new ArrayList(7000);
        }
        candidates.add(rule);
        return rule;
      }
      
      rule = new PatternRule(padLeft, numArgs, lhs, rhs, true);
      
      if (rule.isExact()) {
        if (exactEntries == null) {
          exactEntries = new HashMap();
        }
        ExactRule entry = new ExactRule(padLeft, lhs, rhs);
        exactEntries.put(lhs, entry);
        return entry;
      }
      
      // Integer.MAX_VALUE keeps the priority the PatternRule set itself.
      if (priority != Integer.MAX_VALUE) { rule.priority = priority; }
      
      int left = rule.argCount;
      if (this.candidates != null) {
        int v = rule.priority;
        int size = candidates.size();
        // The rule goes before the first candidate of greater size(), or replaces an equal-size
        // candidate that accepts its argCount and compares equal. For example, with sizes [1,3,5]
        // and v=3, an unequal 3 at index 1 is passed and the rule is inserted at index 2, giving
        // [1,3,new,5].
        for(int i = 0; i <size; i++) {
          
          // priority-ordered insertion
          Candidate comparedTo = (Candidate) candidates.get(i);
          if (comparedTo.size() > v) {
            candidates.add(i, rule);
            return rule;
          }
          
          // an equal candidate is replaced
          else if (comparedTo.size() == v && comparedTo.accepts(left) &&
              (rule == comparedTo? 0 : rule.compareWith(comparedTo)) == 0) {
            candidates.set(i, rule);
            return rule;
          }
        }
      }
      
      else { candidates = new ArrayList(); }
      
      // Appended when no larger candidate exists or the list was just created.
      candidates.add(rule);
      return rule;
    }
    
    final ExactRule entry = new ExactRule(padLeft, lhs, rhs);
    if (exactEntries == null) {
      exactEntries = new HashMap();
    }
    // HashMap.put replaces any earlier entry for an equal left side.
    exactEntries.put(lhs, entry);
    return entry;
  }
  
  /**
   * Returns whether anything was removed. With exactMatch and an existing exact map, only that map
   * is searched.
   */
  public final boolean removeEntry(Expression query, boolean exactMatch) {
    
    if (exactMatch && (exactEntries != null)) {
      return exactEntries.remove(query) != null;
    }
    
    // A probe rule decides the path: exact probes search only the exact map, but if that map is
    // null the candidate scan runs instead.
    PatternRule rule = new PatternRule(1, query, null);
    if (rule.isExact()) {
      if (exactEntries != null) {
        return exactEntries.remove(query) != null;
    } }
    
    boolean modified = false;
    if (this.candidates != null) {
      
      Iterator<Candidate> iter = candidates.iterator();
      while(iter.hasNext()) {
        final Candidate vector = iter.next();
        // Every candidate with zero cost difference is removed, not just the first.
        if (vector.compareCost(rule) == 0) {
          iter.remove();
          modified = true;
    } } }
      
    return modified;
  }

  
  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((exactEntries == null) ? 0 : exactEntries.hashCode());
    result = prime * result + ((inexactEntries == null) ? 0 : inexactEntries.hashCode());
    result = prime * result + ((candidates == null) ? 0 : candidates.hashCode());
    result = prime * result + ((bucketSet == null) ? 0 : bucketSet.hashCode());
    return result;
  }
  
  
  @Override public final String toString () {
    StringWriter sb = new StringWriter();
    ArrayList entries = toList();
    int size = entries.size();
    for(int i = 0; i < size; i++) {
      // Each listed entry is cast to ExpressionList, and entries are joined with a comma, newline
      // and space.
      ExpressionList ex = (ExpressionList) entries.get(i);
      sb.append(ex.toString());
      if (i < size - 1) { sb.append(",\n ");
    } }
    return sb.toString();
  }
  
}

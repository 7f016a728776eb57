package app.search;

import expr.Apply;
import expr.ResultSinkBase;
import expr.Term;
import model.Expression;
import model.Leaf;

/**
 * Search state interface.
 */
public interface SearchState extends Cloneable {

    /**
     * Gets the number of nodes in this search state.
     *
     * @return the number of nodes in this search state
     */
    int size();

    /**
     * Returns the nodes in this search state.
     *
     * @return the nodes in this search state
     */
    Expression[] getNodes();

    /**
     * Gets the node at the provided index.
     *
     * @param index the index of the node to retrieve
     * @return the node at the provided index
     */
    Expression getNode(int index);

    /**
     * Checks if this search state is empty.
     *
     * @return true if this search state is empty, false otherwise
     */
    boolean isEmpty();

    int indexOf(Expression parserState);

    /**
     * Adds a node to this search state for the given expression.
     *
     * @param expression the target expression
     * @param node       the node to add
     */
    void addNode(Apply expression, Expression node);

    /**
     * Removes the provided node from this search state.
     *
     * @param leaf the node to remove
     * @return the resulting node
     */
    Expression removeNode(Expression leaf);

    /**
     * Restores the state of this search state to the provided nodes.
     *
     * @param nodes the nodes to restore the state of
     */
    void restore(Expression[] nodes);

    /**
     * Copies the state of the given search state to this search state.
     *
     * @param source the search state to copy the state of
     */
    void copyFrom(SearchState source);

    /**
     * Returns a copy of this search state.
     *
     * @return a copy of this search state
     */
    SearchState copy();

    /**
     * Sets the flag of this search state.
     *
     * @param active the value to set for the flag
     */
    void setFlag(boolean active);

    /**
     * Checks if this search state is complete.
     *
     * @return true if this search state is complete, false otherwise
     */
    boolean isComplete();

    boolean isValid();

    /**
     * Gets the node at the provided index.
     *
     * @param index the index of the node to retrieve
     * @return the node at the provided index
     */
    Expression nodeAt(int index);

    Expression replaceNode(Expression node);

    boolean contains(Expression node);

    Expression findOrigin(Leaf node);

    void clearNodes();

    /**
     * Expands the given term into the given sink.
     *
     * @param node the term to expand
     * @param sink the sink receiving the expansions
     */
    void expandInto(Term node, ResultSinkBase sink);
}

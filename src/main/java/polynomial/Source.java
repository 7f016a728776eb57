/*
 * Abstracts anything that can hand out a Coefficient through getTerm.
 */
package polynomial;

public interface Source {
	Coefficient getTerm();
}

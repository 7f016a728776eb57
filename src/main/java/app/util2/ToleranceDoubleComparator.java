/*
 * Orders boxed doubles, treating values less than 1e-9 apart as equal (1.0 against 1.0000000001
 * gives 0) and using Double.compare otherwise.
 */
package app.util2;

import java.util.Comparator;

public final class ToleranceDoubleComparator implements Comparator<Double> {

    @Override
    public int compare(Double d1, Double d2) {
        if (Math.abs(d1 - d2) < 1e-9) {
            return 0;
        }
        return Double.compare(d1, d2);
    }

}

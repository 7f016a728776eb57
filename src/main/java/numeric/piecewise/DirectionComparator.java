/*
 * Orders Hipparchus PointValuePair objects by their value, ascending when sign is positive,
 * descending when negative, and treating every pair as equal when sign is 0.
 */
package numeric.piecewise;

import java.util.Comparator;
import org.hipparchus.optim.PointValuePair;

public final class DirectionComparator implements Comparator {
    public final int sign;

    public DirectionComparator(int sign) {
        this.sign = sign;
    }

    @Override
    public final int compare(Object object, Object obj) {
        PointValuePair lhs = (PointValuePair) object;
        return sign * Double.compare(lhs.getValue(), ((PointValuePair)obj).getValue());
    }
}

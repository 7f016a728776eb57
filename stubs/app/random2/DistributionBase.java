// Stand-in for the renamed base class of the math library's real distributions (the first commit
// has no file of it); only branches that no job runs use UniformRealDistribution.
package app.random2;

import java.io.Serializable;

public abstract class DistributionBase implements Serializable {
}

// Stand-in for the base class of the special-functions library the app shipped with (renamed; no
// served package has it under this name): just the shared logger that its subclasses in
// app.numeric2 use.
package functions;

import java.util.logging.Logger;

public abstract class AbstractFunction {
    public static final Logger logger = Logger.getLogger(AbstractFunction.class.getName());
}

// Stand-in for a renamed internal of an SDK the app shipped with (a part that writes its state into
// a Bundle; no served package has it under this name).
package statelisteners;

import android.os.Bundle;

public interface StateListener {
    void saveState(Bundle state);
}

// Stand-in for a hidden internal of the support library's decor code (appcompat keeps these fields
// package-private): the decor state that app.bridge.BridgeAdapter's insets listener updates.
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class SnackbarContainer {
    public Context context;
    public ViewGroup contentRoot;
    public View modeView;
    public View statusGuard;
    public boolean overlayMode;
    public Rect tempInsetsRect;
    public Rect tempLocalRect;
}

// Stand-in for a renamed internal of an ad SDK (a tracker of whether its carousel can scroll; no
// served package has it under this name).
package util;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollTracker {
    public RecyclerView.Adapter<?> adapter;

    public boolean canScroll;
}

package view;

/**
 * Allows unregistering a "View".
 */
public interface ViewUnregisterable {

  /**
   * Unregister a View.
   */
  void unregisterView();
}

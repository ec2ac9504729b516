// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** The models enabled in a continuum. */
public class ModelManager extends ConditionManager {
  /** The model of that class, or null when it is not enabled. */
  public <T> T hasModel(Class<T> c) {
    return has(c);
  }

  public <T> T getModel(Class<T> c) {
    return get(c);
  }
}

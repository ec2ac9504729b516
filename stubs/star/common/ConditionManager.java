// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.ArrayList;
import java.util.List;

/** The conditions or values of a boundary, found by their class. */
public class ConditionManager {
  private final List<Object> objects = new ArrayList<>();

  public void add(Object o) {
    objects.add(o);
  }

  /** The object of that class, or null. */
  public <T> T has(Class<T> c) {
    for (Object o : objects) {
      if (c.isInstance(o)) {
        return c.cast(o);
      }
    }
    return null;
  }

  public <T> T get(Class<T> c) {
    T o = has(c);
    if (o == null) {
      throw new IllegalArgumentException("No " + c.getSimpleName());
    }
    return o;
  }
}

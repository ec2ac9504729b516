// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.Arrays;
import java.util.List;

/** A value given by one of its methods. */
public class Profile {
  private final List<Object> methods;

  public Profile(Object... methods) {
    this.methods = Arrays.asList(methods);
  }

  public <T> T getMethod(Class<T> c) {
    for (Object m : methods) {
      if (c.isInstance(m)) {
        return c.cast(m);
      }
    }
    throw new IllegalArgumentException("No " + c.getSimpleName());
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.Collection;
import star.base.neo.NamedManager;

public class BoundaryManager extends NamedManager<Boundary> {
  public Collection<Boundary> getBoundaries() {
    return getObjects();
  }

  public Boundary getBoundary(String name) {
    return getObject(name);
  }
}

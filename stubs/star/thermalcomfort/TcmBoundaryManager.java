// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.thermalcomfort;

import java.util.Collection;
import star.base.neo.NamedManager;

public class TcmBoundaryManager extends NamedManager<TcmBoundary> {
  public Collection<TcmBoundary> getTcmBoundaries() {
    return getObjects();
  }

  public TcmBoundary getTcmBoundary(String name) {
    return getObject(name);
  }

  public TcmBoundary createTcmBoundary() {
    return add(new TcmBoundary());
  }
}

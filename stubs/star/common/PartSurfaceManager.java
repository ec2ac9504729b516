// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedManager;

public class PartSurfaceManager extends NamedManager<PartSurface> {
  public PartSurface getPartSurface(String name) {
    return getObject(name);
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.meshing;

import star.common.SimulationPartManager;

public class MeshPartFactory {
  public SimpleSpherePart createNewSpherePart(SimulationPartManager parts) {
    return parts.add(new SimpleSpherePart());
  }
}

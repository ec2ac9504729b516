// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.meshing;

import star.base.neo.NamedObject;

public class PartRepresentation extends NamedObject {
  public PartRepresentation(String name) {
    super(name);
  }
}

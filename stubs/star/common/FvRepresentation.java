// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedObject;

public class FvRepresentation extends NamedObject {
  public FvRepresentation(String name) {
    super(name);
  }
}

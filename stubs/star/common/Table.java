// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedObject;

public class Table extends NamedObject {
  public Table(String name) {
    super(name);
  }
}

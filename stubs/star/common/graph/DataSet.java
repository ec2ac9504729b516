// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common.graph;

import star.base.neo.NamedObject;

public class DataSet extends NamedObject {
  public DataSet(String name) {
    super(name);
  }
}

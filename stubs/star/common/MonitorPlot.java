// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedObject;
import star.base.neo.ObjectGroup;

public class MonitorPlot extends NamedObject {
  private final ObjectGroup monitors = new ObjectGroup();

  public MonitorPlot() {
    super("Monitor Plot");
  }

  public ObjectGroup getMonitors() {
    return monitors;
  }
}

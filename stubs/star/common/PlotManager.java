// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedManager;
import star.base.neo.NamedObject;

public class PlotManager extends NamedManager<NamedObject> {
  public NamedObject getPlot(String name) {
    return getObject(name);
  }

  public MonitorPlot createMonitorPlot() {
    return add(new MonitorPlot());
  }

  public XYPlot createXYPlot() {
    return add(new XYPlot());
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.base.neo.NamedManager;
import star.common.graph.DataSet;

public class DataSetManager extends NamedManager<DataSet> {
  public ExternalDataSet createExternalDataSet(XYPlot plot) {
    return add(new ExternalDataSet());
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.energy;

import star.base.report.SumReport;
import star.common.PrimitiveFieldFunction;

/** The heat transferred through the parts: the sum of their BoundaryHeatTransfer. */
public class HeatTransferReport extends SumReport {
  public HeatTransferReport() {
    setScalar(new PrimitiveFieldFunction("BoundaryHeatTransfer", null));
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.report;

import java.util.ArrayList;
import java.util.List;
import star.base.neo.NamedObject;
import star.base.neo.ObjectGroup;
import star.common.FieldFunction;
import star.common.FieldPart;
import star.common.Units;

/** A value computed from a scalar over the report's parts. */
public abstract class Report extends NamedObject {
  private FieldFunction scalar = null;
  private final ObjectGroup parts = new ObjectGroup();

  public Report() {
    super(null);
    setPresentationName(getClass().getSimpleName());
  }

  public void setScalar(FieldFunction scalar) {
    this.scalar = scalar;
  }

  public ObjectGroup getParts() {
    return parts;
  }

  /** The function's values on the parts that have one. */
  protected List<Double> values(FieldFunction f) {
    List<Double> values = new ArrayList<>();
    for (Object part : parts.getObjects()) {
      Object v = f.evaluate((FieldPart) part);
      if (v instanceof Double) {
        values.add((Double) v);
      }
    }
    return values;
  }

  protected List<Double> values() {
    return values(scalar);
  }

  public abstract double getValue();

  public double getReportMonitorValue() {
    return getValue();
  }

  public Units getUnits() {
    return scalar == null ? null : scalar.getUnits();
  }

  public ReportMonitor createMonitor() {
    return new ReportMonitor(this);
  }
}

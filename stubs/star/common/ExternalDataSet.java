// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import star.common.graph.DataSet;
import star.common.graph.Style;

/** Plots two columns of a table. */
public class ExternalDataSet extends DataSet {
  private Table table;
  private String xValuesName;
  private String yValuesName;
  private final Style symbolStyle = new Style();
  private final Style lineStyle = new Style();

  public ExternalDataSet() {
    super("External");
  }

  public void setTable(Table table) {
    this.table = table;
  }

  public void setXValuesName(String name) {
    xValuesName = name;
  }

  public void setYValuesName(String name) {
    yValuesName = name;
  }

  public Style getSymbolStyle() {
    return symbolStyle;
  }

  public Style getLineStyle() {
    return lineStyle;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common.graph;

public class Graph {
  private String xAxisTitle = "";
  private String yAxisTitle = "";

  public void setXAxisTitle(String title) {
    xAxisTitle = title;
  }

  public void setYAxisTitle(String title) {
    yAxisTitle = title;
  }
}

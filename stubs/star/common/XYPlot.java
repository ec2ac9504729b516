// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.util.ArrayList;
import java.util.List;
import star.base.neo.BlankImage;
import star.base.neo.NamedObject;
import star.base.neo.ObjectGroup;
import star.common.graph.DataSet;
import star.common.graph.Graph;

public class XYPlot extends NamedObject {
  private final ObjectGroup dataSets = new ObjectGroup();
  private final List<DataSet> external = new ArrayList<>();
  private final Graph graph = new Graph();

  public XYPlot() {
    super("XY Plot");
  }

  public ObjectGroup getDataSetGroup() {
    return dataSets;
  }

  public List<DataSet> getExternal() {
    return external;
  }

  public Graph getGraph() {
    return graph;
  }

  /** No renderer here: writes a blank image of the asked size. */
  public void encode(String file, String format, int width, int height) {
    BlankImage.write(file, width, height);
  }
}

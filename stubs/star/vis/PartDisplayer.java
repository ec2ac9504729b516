// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import java.util.HashMap;
import java.util.Map;
import star.base.neo.DoubleVector;

/** Shows parts; keeps how they are to be drawn. */
public class PartDisplayer extends Displayer {
  private final Map<String, Object> settings = new HashMap<>();

  public PartDisplayer(String name) {
    super(name);
  }

  public void setSurface(boolean on) {
    settings.put("Surface", on);
  }

  public void setOutline(boolean on) {
    settings.put("Outline", on);
  }

  public void setMesh(boolean on) {
    settings.put("Mesh", on);
  }

  public void setOpacity(double opacity) {
    settings.put("Opacity", opacity);
  }

  public void setColorMode(int mode) {
    settings.put("ColorMode", mode);
  }

  public void setDisplayerColor(DoubleVector color) {
    settings.put("DisplayerColor", color);
  }

  public void setMeshColor(DoubleVector color) {
    settings.put("MeshColor", color);
  }
}

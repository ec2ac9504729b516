// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

import star.base.neo.DoubleVector;

/** Where the scene is looked at from. */
public class CurrentView {
  private DoubleVector focalPoint;
  private DoubleVector position;
  private DoubleVector viewUp;
  private double parallelScale;
  private int projection;

  public void setInput(DoubleVector focalPoint, DoubleVector position, DoubleVector viewUp,
      double parallelScale, int projection) {
    this.focalPoint = focalPoint;
    this.position = position;
    this.viewUp = viewUp;
    this.parallelScale = parallelScale;
    this.projection = projection;
  }

  public DoubleVector getFocalPoint() {
    return focalPoint;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common.graph;

import java.awt.Color;

/** How a data set's symbols or lines are drawn. */
public class Style {
  private int style;
  private Color color;

  public void setStyle(int style) {
    this.style = style;
  }

  public void setColor(Color color) {
    this.color = color;
  }
}

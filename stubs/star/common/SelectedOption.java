// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

/** A choice among numbered options. */
public class SelectedOption {
  private int selected;

  public SelectedOption(int selected) {
    this.selected = selected;
  }

  public int getSelected() {
    return selected;
  }

  public void setSelected(int selected) {
    this.selected = selected;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

public class BoundaryInterface {
  private final boolean direct;
  private final ConditionManager values = new ConditionManager();

  public BoundaryInterface(boolean direct) {
    this.direct = direct;
  }

  public boolean isDirect() {
    return direct;
  }

  public ConditionManager getValues() {
    return values;
  }
}

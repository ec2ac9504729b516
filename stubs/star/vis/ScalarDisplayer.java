// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.vis;

/** Colours parts by a scalar. */
public class ScalarDisplayer extends Displayer {
  private final ScalarDisplayQuantity quantity = new ScalarDisplayQuantity();

  public ScalarDisplayer(String name) {
    super(name);
  }

  public ScalarDisplayQuantity getScalarDisplayQuantity() {
    return quantity;
  }
}

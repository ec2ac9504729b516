// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.ui;

import java.awt.Component;
import java.awt.Container;
import javax.swing.AbstractButton;

public abstract class ApplyCloseDialog extends BasicDialog {
  public static final String LBL_APPLY = "Apply";

  /** Enables or disables the dialog's button of that label. */
  protected void enableOption(String label, boolean enabled) {
    enable(_dialog, label, enabled);
  }

  private static void enable(Container c, String label, boolean enabled) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && label.equals(((AbstractButton) k).getText())) {
        k.setEnabled(enabled);
      }
      if (k instanceof Container) {
        enable((Container) k, label, enabled);
      }
    }
  }
}

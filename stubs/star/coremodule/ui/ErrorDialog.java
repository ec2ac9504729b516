// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.ui;

import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public class ErrorDialog {
  private final String message;

  public ErrorDialog(String message) {
    this.message = message;
  }

  /** Shows the message; without a display it is printed. */
  public void show() {
    if (GraphicsEnvironment.isHeadless()) {
      System.out.println("Error: " + message);
    } else {
      JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
}

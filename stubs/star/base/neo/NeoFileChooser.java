// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.awt.GraphicsEnvironment;
import java.io.File;
import javax.swing.JFileChooser;

public class NeoFileChooser extends JFileChooser {
  /**
   * Without a display no chooser can be shown: the file a headless run picks is set here, and
   * taken by the next choice.
   */
  public static File headlessChoice = null;

  /** Shows the chooser; the approved file, or null. */
  public File choose() {
    if (GraphicsEnvironment.isHeadless()) {
      File f = headlessChoice;
      headlessChoice = null;
      return f;
    }
    return showDialog(null, getDialogTitle()) == APPROVE_OPTION ? getSelectedFile() : null;
  }
}

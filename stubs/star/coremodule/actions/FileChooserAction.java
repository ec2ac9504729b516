// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.actions;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import star.base.neo.NeoFileChooser;
import star.coremodule.RootProcessObject;
import star.coremodule.SimulationProcessObject;

/** Shows createFileChooser() and hands the approved file to fileSelected. */
public abstract class FileChooserAction extends AbstractAction {
  protected abstract NeoFileChooser createFileChooser();

  protected abstract void fileSelected(File file);

  /** Whether to ask before an existing file is overwritten. */
  protected boolean askOkToOverwrite() {
    return true;
  }

  public SimulationProcessObject getSimulationProcessObject() {
    return SimulationProcessObject.getActive();
  }

  public RootProcessObject getRootProcessObject() {
    return getSimulationProcessObject();
  }

  public void actionPerformed(ActionEvent e) {
    NeoFileChooser chooser = createFileChooser();
    File file = chooser.choose();
    if (file == null) {
      return;
    }
    if (chooser.getDialogType() == JFileChooser.SAVE_DIALOG && file.isFile() && askOkToOverwrite()
        && !GraphicsEnvironment.isHeadless()
        && JOptionPane.showConfirmDialog(null, "Overwrite " + file + "?") != JOptionPane.YES_OPTION) {
      return;
    }
    fileSelected(file);
  }
}

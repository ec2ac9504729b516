// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.coremodule.ui;

import java.io.File;
import javax.swing.filechooser.FileNameExtensionFilter;
import star.base.neo.NeoFileChooser;
import star.common.Simulation;

/** A file chooser offering the given extensions, opened in the simulation's directory. */
public class StarFileOpenChooser extends NeoFileChooser {
  public StarFileOpenChooser(String[] extensions, String[] descriptions, File directory, Object root) {
    for (int i = 0; extensions != null && i < extensions.length; i++) {
      setFileFilter(new FileNameExtensionFilter(descriptions[i], extensions[i]));
    }
    setCurrentDirectory(directory != null || !(root instanceof Simulation) ? directory
        : ((Simulation) root).getSessionDirFile());
    setDialogType(OPEN_DIALOG);
  }
}

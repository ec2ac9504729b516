// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.common;

import java.io.File;

/** A table whose columns come from a file. */
public class FileTable extends Table {
  private final File file;

  public FileTable(File file) {
    super(file.getName());
    this.file = file;
  }
}

// Stand-in for the host program's API (the host cannot be had): plain, only what the plug-in calls.
package star.base.neo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** The stand-in renders nothing: its pictures are blank. */
public class BlankImage {
  public static void write(String file, int width, int height) {
    try {
      ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", new File(file));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}

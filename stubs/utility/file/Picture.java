// Replacement of the outside utility.file library: loads a picture file and scales images.
package utility.file;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Picture {
	private String fileName = null;

	public Picture(String fileName) {
		this.fileName = fileName;
	}

	/** The picture, or null when the file is not a readable image. */
	public ImageIcon getImageIcon() {
		try {
			BufferedImage img = ImageIO.read(new File(fileName));
			return img == null ? null : new ImageIcon(img);
		} catch (IOException e) {
			return null;
		}
	}

	/** A copy of the image scaled to width x height (RGB). */
	public static BufferedImage resizeImage(BufferedImage image, int width, int height) {
		BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = result.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return result;
	}
}

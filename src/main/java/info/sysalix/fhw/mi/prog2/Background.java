/*
 * Holds one image loaded from a classpath resource and draws it at a fixed position, cutting the
 * double coordinates down to whole pixels; the observer passed in receives the image's loading
 * updates.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class Background {
	Image img;
	ImageObserver observer;
	double x;
	double y;

	Background(String adr, double px, double py, ImageObserver observer) {
		img = Toolkit.getDefaultToolkit().createImage(
				this.getClass().getClassLoader().getResource(adr));
		this.observer = observer;
		x = px;
		y = py;

	}

	void paintMeTo(Graphics g) {

		g.drawImage(img, (int) x, (int) y, observer);

	}

}

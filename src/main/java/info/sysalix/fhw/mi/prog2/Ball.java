/*
 * A sprite with a classpath image, a position and a per-call velocity: each move adds dX and dY to
 * the position, and paintMeTo draws the image there with the coordinates cut to whole pixels.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class Ball {
	Image img;
	ImageObserver observer;
	double x;
	double y;
	double dX;
	double dY;

	Ball(String adr, double px, double py, double bX, double bY,
			ImageObserver observer) {
		img = Toolkit.getDefaultToolkit().createImage(
				this.getClass().getClassLoader().getResource(adr));
		this.observer = observer;
		x = px;
		y = py;
		dX = bX;
		dY = bY;

	}

	void move() {
		x += dX;
		y += dY;
	}

	void paintMeTo(Graphics g) {

		g.drawImage(img, (int) x, (int) y, observer);

	}

}

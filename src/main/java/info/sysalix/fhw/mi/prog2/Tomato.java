/*
 * A figure sprite like Ball, with an image, a position and a per-call velocity, plus a rectangular
 * hit test.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class Tomato {
	Image img;
	ImageObserver observer;
	double x;
	double y;
	double dX;
	double dY;

	Tomato(String adr, double px, double py, double bX, double bY, ImageObserver observer) {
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

	boolean touches(double px, double py) {
		// The test is inclusive on all four edges and starts 20 px right of x; e.g. with x at 100,
		// px 130 hits while px 110 misses.
		if (px >= x + 20 && px <= x + 150 && py >= y && py <= y + 150) {
			return true;
		} else
			return false;
	}
}

/*
 * Holds one number image from the classpath and draws it at a fixed position; Board keeps one
 * Score per shown value and paints the one at the matching index.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

public class Score {
	Image img;
	ImageObserver observer;
	double x;
	double y;

	Score(String adr, double px, double py, ImageObserver observer) {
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

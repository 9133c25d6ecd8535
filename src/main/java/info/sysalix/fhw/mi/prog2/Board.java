/*
 * Runs one round of a ball game as a Swing panel: a 10 ms timer calls actionPerformed, which tests
 * the figure's hit on the ball, sets ball speed, scores and advances stages, checks the edges,
 * moves the ball and asks for a repaint. Arrow keys shift all seven figure frames together and set
 * a flag that paintComponent reads to pick one frame to draw. Once death is set the timer stops,
 * and the death frame's paint appends the score to highscore.dat. Painting and every tick read the
 * sprite lists by fixed index, so they must be filled before use.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Scanner;

import javax.swing.JPanel;
import javax.swing.Timer;

public class Board extends JPanel implements ActionListener {
	/**
	 * Points in the current stage, 0 to 9, which also index hscore; gscore keeps the running total
	 * that is written to the score file.
	 */
	int score = 0;
	/**
	 * Hit animation counter: 0 means idle, and otherwise paintComponent counts it up and drops it
	 * back to 0 after 15.
	 */
	int treffer = 0;
	int speedx = 3;
	int speedy = 2;
	/**
	 * Stage runs 0 to 3 and picks bg entry stage+1 and stagenr entry stage.
	 */
	int stage = 0;
	int gscore = 0;
	boolean up = false;
	boolean down = false;
	boolean left = false;
	boolean right = false;
	boolean touch = false;
	boolean death = false;
	boolean writescore = false;
	/**
	 * xup true moves the ball toward smaller x and yup true toward smaller y.
	 */
	boolean xup = false;
	boolean yup = false;
	String playername;
	List<Background> bg = new ArrayList<Background>();
	List<Ball> obj = new ArrayList<Ball>();
	List<Tomato> figure = new ArrayList<Tomato>();
	List<Score> hscore = new ArrayList<Score>();
	List<Score> stagenr = new ArrayList<Score>();

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		bg.get(stage + 1).paintMeTo(g);
		obj.get(0).paintMeTo(g);

		hscore.get(score).paintMeTo(g);
		stagenr.get(stage).paintMeTo(g);
		
		// The hit frame stays for 16 paints in a row: the one that sets treffer to 1 and the
		// fifteen that count it from 1 past 15.
		if (treffer != 0) {
			figure.get(5).paintMeTo(g);
			treffer++;

			if (treffer > 15) {
				treffer = 0;
			}
		}

		else if (!death) {
			// Each direction flag is cleared once used, so a key press shows its frame for one
			// paint only; right and left both show frame 1.
			if (right) {
				figure.get(1).paintMeTo(g);
				right = false;
			} else if (left) {
				figure.get(1).paintMeTo(g);
				left = false;
			} else if (up) {
				figure.get(3).paintMeTo(g);
				up = false;
			} else if (down) {
				figure.get(4).paintMeTo(g);
				down = false;
			} else if (touch) {
				treffer = 1;
				figure.get(5).paintMeTo(g);
				touch = false;
			} else {
				figure.get(0).paintMeTo(g);
			}
		}

		else {
			figure.get(6).paintMeTo(g);

			// The death frame is painted on every later repaint, so writescore limits the high
			// score write to one.
			if (!writescore) {
				writeInHighscore();
				writescore = true;
				System.out.println(playername);
			}

		}

	}

	// Each entry is "--next--" followed by a score line and a name line.
	public static String[][] readFile(String filename) {
		// Keeps at most ten entries; a missing file or a read error prints the trace and returns
		// the rows filled so far, with null in the rest.
		String[][] listarray = new String[10][2];
		String playername = "";
		String score = "";
		int schalter = 0;

		try {
			File sourceFile = new File(filename);

			Scanner input = new Scanner(sourceFile);

			int vergleich = 0;

			while (input.hasNextLine() && vergleich <= 10) {
				String line = input.nextLine();

				if (line.equals("--next--")) {
					vergleich++;
					schalter = 1;
				}
				// An eleventh marker raises vergleich to 11, which skips the store and ends the
				// loop, so no row past index 9 is written.
				if (schalter == 1 && vergleich <= 10) {
					score = input.nextLine();
					playername = input.nextLine();

					listarray[vergleich - 1][0] = score;
					listarray[vergleich - 1][1] = playername;

					schalter = 0;
				}

			}
			input.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listarray;
	}

	/**
	 * Replaces the contents of highscore.dat with the current gscore and playername first, then
	 * every non-null row of fuelldata in order, each under its own marker line.
	 */
	public void writeFile(String[][] fuelldata) {
		String filename = "highscore.dat";

		File sourceFile = new File(filename);

		try {

			Formatter formatter = new Formatter(sourceFile);

			formatter.format("--next--\n" + "%s\n" + "%s", gscore, playername);

			for (int i = 0; i < fuelldata.length; i++) {
				
				if (fuelldata[i][0] != null) {
					formatter.format("\n--next--\n" + "%s\n" + "%s",
							fuelldata[i][0], fuelldata[i][1]);
				}
			}
			formatter.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * The old entries are read before writeFile's Formatter truncates the file; reversing the
	 * steps would lose them.
	 */
	public void writeInHighscore() {
		String filename = "highscore.dat";

		File sourceFile = new File(filename);
		
		if (sourceFile.exists()){
			
			String[][] readhighscore = readFile(filename);
			writeFile(readhighscore);
		}

		else {
			try {


				Formatter formatter = new Formatter(sourceFile);

				formatter.format("--next--\n" + "%s\n" + "%s", gscore,
						playername);

				formatter.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * All frames share one position, so frame 1's hit box stands for the figure; a hit clears xup
	 * to send the ball toward larger x.
	 */
	public void touchObjects() {
		if (figure.get(1).touches(obj.get(0).x, obj.get(0).y)) {
			xup = false;
			touch = true;
		} else {
			touch = false;
		}

	}

	/**
	 * On a hit the horizontal speed becomes 6 plus stage, e.g. 8 in stage 2, and speedy becomes 2
	 * when the ball's y lies above the figure's y+35 or below its y+105.
	 */
	public void setBallPhysics() {
		if (touch) {
			speedx = 6 + stage;

			if (figure.get(0).y + 35 > obj.get(0).y) {
				speedy = 2;

			}

			if (figure.get(0).y + 105 < obj.get(0).y) {
				speedy = 2;

			}
		}
	}

	/**
	 * Example: stage 1 with score 9 and the ball at x 720 gives score 0, stage 2 and speedx 5, and
	 * turns the ball back 6 px toward smaller x; the tenth point in stage 3 sets death instead.
	 */
	public void calcScore() {
		if (obj.get(0).x >= 720) {
			gscore++;
			score++;
			if (score == 10) {
				score = 0;
				if (stage < 3) {
					stage++;
				} else {
					death = true;
				}
			}
			obj.get(0).x = obj.get(0).x - 6;

			if (stage < 4) {
				speedx = 3 + stage;
			} else {
				speedx = 3;
			}

			xup = true;
		}

	}

	/**
	 * Flips yup at y 600 and y 50 to keep the ball between them, resetting speedy to 3 each time;
	 * a ball at x 20 or less ends the game.
	 */
	public void checkBorders() {
		if (obj.get(0).y >= 600) {
			yup = true;
			speedy = 3;
		}

		if (obj.get(0).x <= 20) {
			death = true;
		}

		if (obj.get(0).y <= 50) {
			yup = false;
			speedy = 3;
		}
	}

	/**
	 * After the ball's step, each sprite's move adds its own dX and dY; Menu builds them all with
	 * zero velocity.
	 */
	public void moveObjects() {
		if (!xup) {
			obj.get(0).x += speedx;
		} else {
			obj.get(0).x -= speedx;
		}

		if (!yup) {
			obj.get(0).y += speedy;
		} else {
			obj.get(0).y -= speedy;
		}


		for (Tomato x : figure)
			x.move();

		for (Ball x : obj)
			x.move();

		repaint();
	}

	/**
	 * Order matters: touchObjects sets touch before setBallPhysics reads it, and calcScore or
	 * checkBorders may set death before this tick's stop check.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		touchObjects();
		setBallPhysics();
		calcScore();
		checkBorders();
		moveObjects();

		// The repaint queued by moveObjects still runs after the stop, so it paints the death
		// frame and writes the score.
		if (writescore || death) {
			t.stop();
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(800, 690);
	}

	/**
	 * Moves all seven frames together so they stay aligned; each press moves 31 px while the
	 * figure's y is above 70, and death freezes the figure.
	 */
	public void moveUp() {
		if (!death && figure.get(0).y > 70) {
			figure.get(0).y -= 31;
			figure.get(1).y -= 31;
			figure.get(2).y -= 31;
			figure.get(3).y -= 31;
			figure.get(4).y -= 31;
			figure.get(5).y -= 31;
			figure.get(6).y -= 31;
		}
	}

	public void moveDown() {
		// Same rule downward while y is below 455.
		if (!death && figure.get(0).y < 455) {
			figure.get(0).y += 31;
			figure.get(1).y += 31;
			figure.get(2).y += 31;
			figure.get(3).y += 31;
			figure.get(4).y += 31;
			figure.get(5).y += 31;
			figure.get(6).y += 31;
		}
	}

	public void moveRight() {
		// Steps are 25 px across, allowed while x is below 300 here and above 50 in moveLeft.
		if (!death && figure.get(0).x < 300) {
			figure.get(0).x += 25;
			figure.get(1).x += 25;
			figure.get(2).x += 25;
			figure.get(3).x += 25;
			figure.get(4).x += 25;
			figure.get(5).x += 25;
			figure.get(6).x += 25;
		}
	}

	public void moveLeft() {
		if (!death && figure.get(0).x > 50) {
			figure.get(0).x -= 25;
			figure.get(1).x -= 25;
			figure.get(2).x -= 25;
			figure.get(3).x -= 25;
			figure.get(4).x -= 25;
			figure.get(5).x -= 25;
			figure.get(6).x -= 25;
		}
	}

	/**
	 * Fires on the Swing event thread every 10 ms; Menu stops and restarts it to pause.
	 */
	Timer t = new Timer(10, this);

	/**
	 * Menu copies this key listener onto the frame; each arrow press sets a frame flag for the
	 * next paint and moves the figure.
	 */
	Board(String p) {
		playername = p;
		t.start();
		addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {

				switch (e.getKeyCode()) {
				case KeyEvent.VK_RIGHT:
					right = true;
					moveRight();

					break;
				case KeyEvent.VK_LEFT:
					left = true;
					moveLeft();

					break;
				case KeyEvent.VK_UP:
					up = true;
					moveUp();

					break;
				case KeyEvent.VK_DOWN:
					down = true;
					moveDown();

					break;
				}
			}

		});
	}
}

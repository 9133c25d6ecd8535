/*
 * Builds the game window with its menu bar and switches between five views shown one at a time:
 * the start screen, a running Board, the high score list, a help image and a controls image. Each
 * view action removes the current view through manageScreen, sets the new view's flag, swaps the
 * music to match it and then builds and adds the view. The flags are shared state: manageScreen
 * finds the view to remove by them and manageAudio reads spiel. The player's name is asked for
 * once at startup and passed to every new Board.
 */
package info.sysalix.fhw.mi.prog2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class Menu implements ActionListener {
	private JMenuItem startItem, pauseItem, quitItem, highscoreItem,
			helpItem, ctrlItem, menuItem;	
	private Object src = menuItem;
	private JFrame f;
	private startBoard sb;
	private Board b;
	/**
	 * One flag per view; start begins true because the start screen is shown first.
	 */
	private boolean spiel = false;
	private boolean hscore = false;
	private boolean start = true;
	private boolean help = false;
	private boolean ctrl = false;
	/**
	 * True while the game timer runs, so pauseGame knows whether to stop or restart it.
	 */
	private boolean stop = true;
	private Audio music;
	private String spielername;
	private JLabel helpbild;
	private JLabel ctrlbild;
	private TextArea text;

	/**
	 * newMenu shows the frame and then waits in the modal name dialog, so the 800 by 645 size and
	 * centring apply only after the dialog closes.
	 */
	public Menu() throws IOException {
		f = new JFrame();
		newMenu();
		f.pack();
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(800, 645);
		f.setLocationRelativeTo(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		src = e.getSource();
		if (src == quitItem) {
			quitGame();
		} else if (src == startItem) {

			// manageScreen must run before the new flag is set, since it clears the first set flag
			// it finds; manageAudio then reads spiel to pick the track.
			manageScreen();
			spiel = true;
			manageAudio();
			startGame(f);
		} else if (src == pauseItem) {
			// Pausing keeps the current view and music.
			pauseGame();
		} else if (src == highscoreItem) {

			manageScreen();
			hscore = true;
			manageAudio();
			showHighscore();

		}
		else if (src == helpItem) {

			manageScreen();
			help = true;
			manageAudio();
			showHelpDocument();

		}
		else {
			manageScreen();
			ctrl = true;
			manageAudio();
			showCtrl();

		}

	}

	/**
	 * Removes only the view whose flag is set and clears that flag. At most one of these flags is
	 * true at a time. A removed game's timer is stopped and its key handler taken off the frame.
	 */
	public void manageScreen() {
		if (start == true) {
			start = false;
			f.remove(sb);
		} else if (spiel == true) {
			spiel = false;
			f.remove(b);
			b.t.stop();
			for (KeyListener x : b.getKeyListeners())
				f.removeKeyListener(x);
		} else if (hscore == true) {
			hscore = false;
			f.remove(text);
		} else if (help == true) {
			help = false;
			f.remove(helpbild);
		} else if (ctrl == true) {
			ctrl = false;
			f.remove(ctrlbild);
		}
	}

	/**
	 * Stopping first ends the old loop, which no reference could reach once music is replaced; if
	 * loading the new clip fails, music keeps the old object and its loop is started again.
	 */
	public void manageAudio() {
		if (spiel == true) {
			music.stopContinuousAudio();
			try {
				music = new Audio("sfx/music/Happy Reggae.au");
			} catch (IOException e) {
				e.printStackTrace();
			}
			music.playContinuousAudio();
		} else {
			music.stopContinuousAudio();
			try {
				music = new Audio("sfx/music/Dreadlock Holiday.au");
			} catch (IOException e) {
				e.printStackTrace();
			}
			music.playContinuousAudio();
		}
	}

	/**
	 * A new Board is built each time, so score, stage and death start over; its key listeners are
	 * copied onto the frame, and manageScreen takes them off when this view is removed.
	 */
	public void startGame(JFrame f) {

		// Board's timer starts in its constructor, but this runs on the event thread from a menu
		// action, so the first tick comes after the lists below are filled.
		b = new Board(spielername);
		stop = true;
		KeyListener[] keyFilter = b.getKeyListeners();

		for (KeyListener x : keyFilter)
			f.addKeyListener(x);

		Background bg0 = new Background("imgs/bg/logo.p", 0, 0, b);
		Background bg1 = new Background("imgs/bg/background1.gif", 0, 0, b);
		Background bg2 = new Background("imgs/bg/background3.gif", 0, 0, b);
		Background bg3 = new Background("imgs/bg/background4.gif", 0, 0, b);
		Background bg4 = new Background("imgs/bg/background2.gif", 0, 0, b);
		Ball obj = new Ball("imgs/objekte/ball.png", 50, 450, 0, 0, b);

		Tomato fig1 = new Tomato("imgs/figur/tomato_normal.png", 100, 250, 0,
				0, b);
		Tomato fig2 = new Tomato("imgs/figur/tomato_forward.png", 100, 250, 0,
				0, b);
		Tomato fig3 = new Tomato("imgs/figur/tomato_backward.png", 100, 250, 0,
				0, b);
		Tomato fig4 = new Tomato("imgs/figur/tomato_up.png", 100, 250, 0, 0, b);
		Tomato fig5 = new Tomato("imgs/figur/tomato_down.png", 100, 250, 0, 0,
				b);
		Tomato fig6 = new Tomato("imgs/figur/tomato_touch.png", 100, 250, 0, 0,
				b);
		Tomato fig7 = new Tomato("imgs/figur/tomato_death.png", 100, 250, 0, 0,
				b);

		Score cnt0 = new Score("imgs/numbers/score0.png", 275, 60, b);
		Score cnt1 = new Score("imgs/numbers/score1.png", 275, 60, b);
		Score cnt2 = new Score("imgs/numbers/score2.png", 275, 60, b);
		Score cnt3 = new Score("imgs/numbers/score3.png", 275, 60, b);
		Score cnt4 = new Score("imgs/numbers/score4.png", 275, 60, b);
		Score cnt5 = new Score("imgs/numbers/score5.png", 275, 60, b);
		Score cnt6 = new Score("imgs/numbers/score6.png", 275, 60, b);
		Score cnt7 = new Score("imgs/numbers/score7.png", 275, 60, b);
		Score cnt8 = new Score("imgs/numbers/score8.png", 275, 60, b);
		Score cnt9 = new Score("imgs/numbers/score9.png", 275, 60, b);
		Score cnt10 = new Score("imgs/numbers/score10.png", 275, 60, b);

		Score stg1 = new Score("imgs/numbers/score1.png", 530, 60, b);
		Score stg2 = new Score("imgs/numbers/score2.png", 530, 60, b);
		Score stg3 = new Score("imgs/numbers/score3.png", 530, 60, b);
		Score stg4 = new Score("imgs/numbers/score4.png", 530, 60, b);

		// The order of adds fixes the indices Board uses: bg 1 to 4 are the stage backgrounds,
		// figure 0 to 6 the normal, forward, backward, up, down, touch and death images, hscore i
		// shows i and stagenr i shows i+1.
		b.bg.add(bg0);
		b.bg.add(bg1);
		b.bg.add(bg2);
		b.bg.add(bg3);
		b.bg.add(bg4);
		b.obj.add(obj);

		b.figure.add(fig1);
		b.figure.add(fig2);
		b.figure.add(fig3);
		b.figure.add(fig4);
		b.figure.add(fig5);
		b.figure.add(fig6);
		b.figure.add(fig7);

		b.hscore.add(cnt0);
		b.hscore.add(cnt1);
		b.hscore.add(cnt2);
		b.hscore.add(cnt3);
		b.hscore.add(cnt4);
		b.hscore.add(cnt5);
		b.hscore.add(cnt6);
		b.hscore.add(cnt7);
		b.hscore.add(cnt8);
		b.hscore.add(cnt9);
		b.hscore.add(cnt10);

		b.stagenr.add(stg1);
		b.stagenr.add(stg2);
		b.stagenr.add(stg3);
		b.stagenr.add(stg4);

		f.add(b);

		f.setPreferredSize(new Dimension(800, 690));

		f.pack();
		f.setVisible(true);

	}

	/**
	 * Does nothing before a game exists, otherwise toggles the current Board's timer; startGame
	 * sets stop to true for each new Board.
	 */
	public void pauseGame() {
		if (b == null) {
			return;
		}
		if (stop == true) {
			b.t.stop();
			stop = false;
		} else {
			b.t.start();
			stop = true;
		}
	}

	public void quitGame() {
		System.exit(0);
	}

	// Each entry is "--next--" followed by a score line and a name line.
	public static String[][] readFile(String filename) {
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
	 * Sorts rows by score, highest first, in place by swapping whenever row i outscores row j;
	 * e.g. scores 3 and 7 become 7 and 3 at i 1, j 0. A score that is not an integer makes
	 * parseInt throw NumberFormatException out of this method.
	 */
	public static String sortandformatData(String[][] t) {
		int len = t.length;
		int temp = 0;
		String tempname = "";

		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len; j++) {
				// unused slots stay in place
				if (t[i][0] == null || t[j][0] == null)
					continue;
				int eins = Integer.parseInt(t[i][0]);
				int zwei = Integer.parseInt(t[j][0]);

				if (eins > zwei) {
					temp = zwei;
					tempname = t[j][1];
					t[j][0] = eins + "";
					t[j][1] = t[i][1];
					t[i][0] = temp + "";
					t[i][1] = tempname;
				}
			}
		}

		// Header, then one line per filled row with the score and name split by tabs.
		String fint = "Score:\t\t\tSpielername:\n\n";

		for (int i = 0; i < len; i++) {
			if (t[i][0] != null)
				fint = fint + "\n" + t[i][0] + " \t\t\t\t" + t[i][1];
		}

		return fint;
	}

	/**
	 * Reads the same relative highscore.dat that Board writes; if it is absent, readFile prints
	 * the error and only the header is shown.
	 */
	public void showHighscore() {
		


		String Sort = sortandformatData(readFile("highscore.dat"));

		text = new TextArea(Sort);
		text.setBackground(Color.gray);
		Dimension size = new Dimension(800, 647);
		f.add(text);
		f.setPreferredSize(size);
		f.pack();
		f.setVisible(true);

	}

	public void showHelpDocument() {
		// ImageIcon with a String reads a file path from the working directory, unlike the
		// classpath lookups used for the game images.
		ImageIcon erklaerung = new ImageIcon("imgs/help/description.gif");
		helpbild = new JLabel(erklaerung);
		f.add(helpbild);
		f.pack();
		f.setVisible(true);
	}

	public void showCtrl() {
		ImageIcon controlls = new ImageIcon("imgs/help/controlls.gif"); 
		ctrlbild = new JLabel(controlls);
		f.add(ctrlbild);
		f.pack();
		f.setVisible(true);
	}

	/**
	 * Builds three menus wired to this listener, then fills the start screen with a logo, a ball
	 * and two figure images and adds it as the first view.
	 */
	public void newMenu() throws IOException {
		
		JMenuBar menuBar = new JMenuBar();
		f.setJMenuBar(menuBar);

		JMenu menu = new JMenu("Datei");
		quitItem = new JMenuItem("Verlassen");
		pauseItem = new JMenuItem("Pause");
		startItem = new JMenuItem("Spiel starten");
		quitItem.addActionListener(this);
		pauseItem.addActionListener(this);
		startItem.addActionListener(this);
		menu.add(startItem);
		menu.add(pauseItem);
		menu.add(quitItem);
		menuBar.add(menu);

		JMenu menu2 = new JMenu("Highscore");
		highscoreItem = new JMenuItem("show Highscore");
		menu2.add(highscoreItem);
		highscoreItem.addActionListener(this);
		menuBar.add(menu2);

		JMenu menu4 = new JMenu("Hilfe");
		ctrlItem = new JMenuItem("Tastenbelegung");
		helpItem = new JMenuItem("Informationen");
		menu4.add(ctrlItem);
		menu4.add(helpItem);
		ctrlItem.addActionListener(this);
		helpItem.addActionListener(this);
		menuBar.add(menu4);

		sb = new startBoard();
		Background starter = new Background("imgs/bg/logo.jpg", 0, 0, sb);
		Ball tennis = new Ball("imgs/objekte/ball.png", 120, 200, 0, 0, sb);
		Tomato tom1 = new Tomato("imgs/figur/tomato_normal_sw.png", 85, 162, 0,
				0, sb);
		Tomato tom2 = new Tomato("imgs/figur/tomato_touch_sw.png", 85, 162, 0, 0,
				sb);
		sb.bg.add(starter);
		sb.obj.add(tennis);
		sb.figure.add(tom1);
		sb.figure.add(tom2);
		f.add(sb);
		f.pack();
		f.setVisible(true);
		f.setResizable(false);

		// The music is first assigned here, before any menu action, so manageAudio always has an
		// object to stop.
		music = new Audio("sfx/music/Dreadlock Holiday.au");
		music.playContinuousAudio();
		
		// A cancelled dialog leaves spielername null, which Board's Formatter writes to the score
		// file as the text null.
		spielername = JOptionPane.showInputDialog("Spielernamen eingeben: ");
		
		
	}

}

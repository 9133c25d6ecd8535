/*
 * Exercises the game's Swing menu end to end. open builds Menu on a helper thread, answers its
 * name dialog on the event thread, then takes the frame by reflection, so click, shown and find
 * can drive menu items and inspect the content pane. Each test starts without highscore.dat,
 * because keepHighscore saves and deletes any existing file and close restores it after stopping a
 * running Board timer and disposing the frame. The last tests call Tomato, Menu.sortandformatData
 * and Menu.readFile directly, without a frame.
 */
package info.sysalix.fhw.mi.prog2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives Menu as main creates it, under a real display (xvfb-run).
 */
public class MenuTest {
	static final Path HIGHSCORE = Path.of("highscore.dat");

	Menu menu;
	JFrame f;
	byte[] kept;

	@BeforeEach
	void keepHighscore() throws IOException {
		// The saved bytes are written back in close; null means no file existed, so close deletes
		// whatever the test wrote.
		kept = Files.exists(HIGHSCORE) ? Files.readAllBytes(HIGHSCORE) : null;
		Files.deleteIfExists(HIGHSCORE);
	}

	@AfterEach
	void close() throws Exception {
		if (f != null) {
			// Swing components are touched here, so this runs on the event thread; the Board timer
			// is stopped so it fires no more ticks once the frame is disposed.
			SwingUtilities.invokeAndWait(() -> {
				if (shown() instanceof Board)
					((Board) shown()).t.stop();
				f.dispose();
			});
		}
		if (kept != null)
			Files.write(HIGHSCORE, kept);
		else
			Files.deleteIfExists(HIGHSCORE);
	}

	/** Constructs Menu off the event thread and types the name into its dialog. */
	void open(String name) throws Exception {
		Menu[] made = new Menu[1];
		// The constructor runs away from the test thread so the test can keep polling for the name
		// dialog and answer it while the constructor is still running.
		Thread starter = new Thread(() -> {
			try {
				made[0] = new Menu();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		starter.start();
		JDialog dialog = null;
		// Polls every 50 ms up to 200 times, about 10 seconds, until a showing JDialog is found.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		}
		JDialog d = dialog;
		// The text field is the first one found, and the button is matched by its text "OK".
		SwingUtilities.invokeAndWait(() -> {
			find(d, JTextField.class, null).setText(name);
			find(d, AbstractButton.class, "OK").doClick();
		});
		// Waits up to 10 seconds for the constructor; if it has not finished, made[0] is still
		// null and reading f fails.
		starter.join(10000);
		menu = made[0];
		f = (JFrame) field(menu, "f");
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)
					&& (text == null || text.equals(((AbstractButton) child).getText())))
				return (T) child;
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones.
		Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return fd.get(o);
	}

	void click(String item) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Every item in every menu whose text equals item is clicked, so duplicate labels
			// would all fire; each menu component is cast to JMenuItem.
			for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++)
				for (Component c : f.getJMenuBar().getMenu(i).getMenuComponents())
					if (((JMenuItem) c).getText().equals(item))
						((JMenuItem) c).doClick();
		});
	}

	Component shown() {
		// The current screen is taken to be the content pane's first child.
		return f.getContentPane().getComponent(0);
	}

	Board startGame() throws Exception {
		open("Anna");
		click("Spiel starten");
		return (Board) shown();
	}

	@Test
	void startScreenShowsItsSpritesAndMovesTheBall() throws Exception {
		open("Anna");
		startBoard sb = (startBoard) shown();
		assertEquals(1, sb.bg.size());
		assertEquals(2, sb.figure.size());
		// The ball's x is sampled before and after a 300 ms pause; any change shows the start
		// screen animates by itself.
		double x = sb.obj.get(0).x;
		Thread.sleep(300);
		assertTrue(sb.obj.get(0).x != x);
	}

	@Test
	void arrowKeysSentToTheFrameMoveAllPoses() throws Exception {
		Board b = startGame();
		assertEquals(7, b.figure.size());
		SwingUtilities.invokeAndWait(() -> {
			// Keys go to the frame, not the board; one right and one up press must leave all seven
			// poses at x 125, y 219.
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT,
					KeyEvent.CHAR_UNDEFINED));
			f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP,
					KeyEvent.CHAR_UNDEFINED));
		});
		for (Tomato t : b.figure) {
			assertEquals(125, t.x);
			assertEquals(219, t.y);
		}
	}

	@Test
	void gameScoresRaisesTheStageAndWritesTheHighscoreOnce() throws Exception {
		// Seeds one entry, score 5 for Bob, in the --next--, score, name format.
		Files.writeString(HIGHSCORE, "--next--\n5\nBob");
		Board b = startGame();
		Ball ball = b.obj.get(0);
		SwingUtilities.invokeAndWait(() -> {
			// With the timer stopped, actionPerformed alone moves the ball; at x 720 one tick
			// scores a point and turns the ball back.
			b.t.stop();
			ball.x = 720;
			b.actionPerformed(null);
		});
		assertEquals(1, b.gscore);
		assertTrue(b.xup && ball.x < 720);
		SwingUtilities.invokeAndWait(() -> {
			// Nine more scoring ticks bring gscore to 10, after which score is 0 and stage is 1.
			for (int i = 1; i < 10; i++) {
				ball.x = 720;
				b.actionPerformed(null);
			}
		});
		assertEquals(10, b.gscore);
		assertEquals(0, b.score);
		assertEquals(1, b.stage);
		SwingUtilities.invokeAndWait(() -> {
			b.t.start();
			// x 20 ends the game; painting twice checks that the entry 10 Anna is written once,
			// ahead of 5 Bob.
			ball.x = 20;
			b.actionPerformed(null);
			b.paint(new BufferedImage(800, 690, BufferedImage.TYPE_INT_RGB).getGraphics());
			b.paint(new BufferedImage(800, 690, BufferedImage.TYPE_INT_RGB).getGraphics());
		});
		assertTrue(b.death);
		assertFalse(b.t.isRunning());
		assertEquals("--next--\n10\nAnna\n--next--\n5\nBob", Files.readString(HIGHSCORE));
	}

	@Test
	void pauseStopsAndRestartsTheTimer() throws Exception {
		Board b = startGame();
		click("Pause");
		assertFalse(b.t.isRunning());
		click("Pause");
		assertTrue(b.t.isRunning());
		click("Pause");
		click("Spiel starten");
		click("Pause");
		assertFalse(((Board) shown()).t.isRunning());
	}

	@Test
	void highscoreShowsTheEntriesBestFirst() throws Exception {
		Files.writeString(HIGHSCORE, "--next--\n3\nAnna\n--next--\n7\nBob");
		open("Anna");
		click("show Highscore");
		String[] lines = ((TextArea) shown()).getText().split("\n");
		assertEquals("Score:\t\t\tSpielername:", lines[0]);
		assertArrayEquals(new String[] { "7 \t\t\t\tBob", "3 \t\t\t\tAnna" },
				Arrays.copyOfRange(lines, 3, lines.length));
	}

	@Test
	void helpItemsShowTheirPictures() throws Exception {
		open("Anna");
		for (String item : new String[] { "Tastenbelegung", "Informationen" }) {
			click(item);
			// Each picture is recognised only by its icon width of 800.
			assertEquals(800, ((JLabel) shown()).getIcon().getIconWidth());
		}
	}

	@Test
	void musicSwitchesToTheGameClipAndLoops() throws Exception {
		open("Anna");
		assertEquals("sfx/music/Dreadlock Holiday.au", ((Audio) field(menu, "music")).filename);
		click("Spiel starten");
		Audio music = (Audio) field(menu, "music");
		assertEquals("sfx/music/Happy Reggae.au", music.filename);
		// clip is the raw resource size; reading twice that many bytes in full shows the music
		// stream restarts instead of ending.
		int clip = getClass().getClassLoader().getResourceAsStream(music.filename)
				.readAllBytes().length;
		assertEquals(2 * clip, music.continuousStream.readNBytes(2 * clip).length);
	}

	@Test
	void touchesIncludesItsBoundsOnly() {
		// The asserts fix the accepted range at x 120 to 250 and y 100 to 250; one step past any
		// edge is rejected.
		Tomato t = new Tomato("imgs/figur/tomato_normal.png", 100, 100, 0, 0, null);
		assertTrue(t.touches(120, 100));
		assertTrue(t.touches(250, 250));
		assertFalse(t.touches(119, 100));
		assertFalse(t.touches(251, 100));
		assertFalse(t.touches(120, 99));
		assertFalse(t.touches(120, 251));
	}

	@Test
	void sortandformatDataSortsAroundNullRows() {
		// The expected text lists 7, 5, 3 after the header, and the array's null row stays at
		// index 1.
		String[][] rows = { { "3", "A" }, { null, null }, { "7", "B" }, { "5", "C" } };
		assertEquals("Score:\t\t\tSpielername:\n\n\n7 \t\t\t\tB\n5 \t\t\t\tC\n3 \t\t\t\tA",
				Menu.sortandformatData(rows));
		assertNull(rows[1][0]);
	}

	@Test
	void readFileKeepsTenEntriesAndNoneWithoutAFile() throws IOException {
		// Without a file, the first row comes back null.
		assertNull(Menu.readFile("highscore.dat")[0][0]);
		StringBuilder entries = new StringBuilder();
		// Twelve entries are written; ten rows return and the last holds 10, P10, so the first ten
		// in file order are kept.
		for (int i = 1; i <= 12; i++)
			entries.append("--next--\n" + i + "\nP" + i + "\n");
		Files.writeString(HIGHSCORE, entries);
		String[][] rows = Menu.readFile("highscore.dat");
		assertEquals(10, rows.length);
		assertArrayEquals(new String[] { "10", "P10" }, rows[9]);
	}
}

package ca.galdanex.cs.cs349.mikrocalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds, drives and waits on the program's real windows in the tests.
 */
public class Gui {
	private static Robot robot;

	static {
		try {
			robot = new Robot();
			robot.setAutoDelay(30);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The components of the type under root, in the order they were added. */
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** The first button under root that shows the text. */
	public static AbstractButton button(Container root, String text) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/** The first showing window of the type. */
	public static <T extends Window> T window(Class<T> type) throws Exception {
		return eventually(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			return null;
		});
	}

	/** Runs on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks the button on the event thread, as a user does. */
	public static void click(AbstractButton b) throws Exception {
		edt(() -> b.doClick());
	}

	/** Waits up to 20 s for value to give something other than null, and gives that. */
	public static <T> T eventually(Callable<T> value) throws Exception {
		for (int i = 0; i < 400; i++) {
			T v = value.call();
			if (v != null)
				return v;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits up to 20 s for actual to give expected. */
	public static void assertEventually(Object expected, Callable<Object> actual) throws Exception {
		for (int i = 0; i < 400 && !Objects.equals(expected, actual.call()); i++)
			Thread.sleep(50);
		assertEquals(expected, actual.call());
	}

	/** Answers the message dialog that shows next with value, and gives its message. */
	public static String answer(Object value) throws Exception {
		JOptionPane pane = eventually(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JOptionPane.class).isEmpty())
					return all((JDialog) w, JOptionPane.class).get(0);
			return null;
		});
		edt(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

	/** Clicks on the component with the mouse, as a user does. */
	public static void mouseClick(Component c) throws Exception {
		robot.waitForIdle();
		Point at = c.getLocationOnScreen();
		robot.mouseMove(at.x + c.getWidth() / 2, at.y + c.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	/** Presses the key once the component has the focus, as a user does. */
	public static void press(Component c, int key) throws Exception {
		eventually(() -> c.hasFocus() ? c : null);
		robot.keyPress(key);
		robot.keyRelease(key);
		robot.waitForIdle();
	}

	/** The status that run asks System.exit for; run must ask for one. */
	@SuppressWarnings("removal")
	public static String exitOf(Runnable run) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			run.run();
			fail("no exit");
			return null;
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** Closes every window the test left open. */
	public static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}

/*
 * Shows a fresh login dialog before each test, with user.home in a temporary folder, and checks
 * what Login does with an empty and a given name and what closing the window does.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.login;

import static ca.galdanex.cs.cs349.mikrocalendar.Gui.all;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.answer;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.button;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.edt;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.exitOf;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.galdanex.cs.cs349.mikrocalendar.Gui;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.ClientFrame;

import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoginDialogTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	private LoginDialog dialog;

	@Before
	public void showDialog() throws Exception {
		System.setProperty("user.home", home.getRoot().getPath());
		edt(() -> {
			dialog = LoginDialogFactory.createLoginDialog();
			dialog.setVisible(true);
		});
	}

	@After
	public void closeWindows() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void emptyNameIsRefusedAndANameOpensTheMainWindow() throws Exception {
		// The click is queued rather than waited for, so this thread stays free to answer the
		// message box it raises; answer is expected to return that box's text.
		SwingUtilities.invokeLater(() -> button(dialog, "Login").doClick());
		assertEquals("Please enter a user name.", answer(JOptionPane.OK_OPTION));
		assertTrue(dialog.isShowing());

		JTextField userName = all(dialog, JTextField.class).get(0);
		edt(() -> {
			userName.setText("alice");
			// Posting the field's action logs in as alice without the button; the main window must
			// then appear and the dialog be disposed.
			userName.postActionEvent();
		});
		window(ClientFrame.class);
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void closingWithoutLoggingInEndsTheProgram() {
		// exitOf is expected to report the exit status that the closing event leads to.
		assertEquals("exit 0", exitOf(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING))));
	}
}

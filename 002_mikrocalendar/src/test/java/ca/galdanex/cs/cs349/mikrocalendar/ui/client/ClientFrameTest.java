/*
 * Drives the real login dialog and main window against a temporary home folder. The Gui helpers
 * click, type and poll until the expected state shows. alice logs in through the UI, while both
 * alice and bob also post straight through their own managers to set up data. Checks read the
 * stored files back through alice's manager or the listed ClientEvents components.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client;

import static ca.galdanex.cs.cs349.mikrocalendar.Gui.all;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.answer;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.assertEventually;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.button;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.click;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.edt;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.eventually;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.exitOf;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.mouseClick;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.press;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.galdanex.cs.cs349.mikrocalendar.Gui;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.events.local.LocalMikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientCalendar;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientDateTime;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientDateTimePicker;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.ClientEvents;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.ClientEventsDisplay;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.ClientEventsNavBar;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.ClientEventsSearchBar;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.ClientNewEvent;
import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialog;
import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialogFactory;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test logs in as alice through the login dialog, as the program starts, and works the
 * main window.
 */
public class ClientFrameTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	private MikroEventManager alice, bob;
	private ClientFrame frame;
	private final DateTime t1 = new DateTime(2026, 3, 2, 9, 0, 0, 0), t2 = t1.plusDays(1), t3 = t1.plusDays(2);

	@Before
	public void useEmptyHome() {
		// This must be set before the managers are built and before login creates its own manager.
		System.setProperty("user.home", home.getRoot().getPath());
		alice = new LocalMikroEventManager("alice");
		bob = new LocalMikroEventManager("bob");
	}

	@After
	public void closeWindows() throws Exception {
		Gui.disposeAll();
	}

	private void login() throws Exception {
		// The dialog is built and shown on the event thread. postActionEvent then fires the
		// field's Enter action, which runs login.
		edt(() -> LoginDialogFactory.createLoginDialog().setVisible(true));
		JTextField userName = all(window(LoginDialog.class), JTextField.class).get(0);
		edt(() -> {
			userName.setText("alice");
			userName.postActionEvent();
		});
		// window polls until the ClientFrame is showing.
		frame = window(ClientFrame.class);
		loaded();
	}

	/** Waits for the list to load, after the display disabled its buttons to query. */
	private void loaded() throws Exception {
		// While any of these labels shows, a query is still running.
		List<String> loading = Arrays.asList("Welcome", "Loading events...", "Refreshing pages...");
		eventually(() -> {
			for (JLabel label : all(frame, JLabel.class))
				if (loading.contains(label.getText()))
					return null;
			// All is enabled again only after the display finishes querying.
			return button(frame, "All").isEnabled() ? frame : null;
		});
	}

	/** The contents of the listed events in order: all pages, or only the page shown. */
	private List<String> contents(boolean shownOnly) {
		List<String> contents = new ArrayList<String>();
		// Events on every page are in the component tree, and isShowing keeps only those on the
		// page shown.
		for (ClientEvents e : all(frame, ClientEvents.class))
			if (!shownOnly || e.isShowing())
				contents.add(e.getEvent().getContent());
		return contents;
	}

	private List<String> listed() {
		return contents(false);
	}

	private List<String> shown() {
		return contents(true);
	}

	private ClientEvents listedEvent(String content) throws Exception {
		return eventually(() -> {
			for (ClientEvents e : all(frame, ClientEvents.class))
				if (e.getEvent().getContent().equals(content) && button(e, "+").isEnabled())
					return e;
			return null;
		});
	}

	/** alice's stored events, each as author, content and times to the minute. */
	private List<String> stored() throws Exception {
		List<String> events = new ArrayList<String>();
		for (MikroEventModel e : alice.getAllEvents())
			events.add(e.getAuthor() + ": " + e.getContent() + " " + e.getStartTime().toString("yyyy-MM-dd HH:mm")
					+ (e.getEndTime() == null ? "" : " - " + e.getEndTime().toString("yyyy-MM-dd HH:mm")));
		return events;
	}

	@Test
	public void postStoresTheTextWithTheTimesPickedInThePicker() throws Exception {
		login();
		ClientNewEvent form = all(frame, ClientNewEvent.class).get(0);
		edt(() -> form.setContent("Team lunch"));
		// Clicking the form's first ClientDateTime opens the picker window.
		mouseClick(all(form, ClientDateTime.class).get(0));
		ClientDateTimePicker picker = window(ClientDateTimePicker.class);
		ClientCalendar calendar = all(picker.getContentPane(), ClientCalendar.class).get(0);
		// Setting the calendar and then clicking Set Start or Set End stores that time, so the end
		// is one hour after the start.
		edt(() -> calendar.setTime(t1.withHourOfDay(12)));
		click(button(picker.getContentPane(), "Set Start"));
		edt(() -> calendar.setTime(t1.withHourOfDay(13)));
		click(button(picker.getContentPane(), "Set End"));
		click(button(picker.getContentPane(), "OK"));
		// Submit may stay disabled for a moment after the picker closes, so the test waits for it.
		AbstractButton submit = eventually(() -> button(form, "Submit").isEnabled() ? button(form, "Submit") : null);
		click(submit);
		assertEventually(Arrays.asList("alice: Team lunch 2026-03-02 12:00 - 2026-03-02 13:00"), this::stored);
	}

	@Test
	public void allListsTwentyAPageLatestFirst() throws Exception {
		login();
		// with nothing listed, Next and Previous leave the placeholder
		click(button(frame, "Next 20"));
		click(button(frame, "Previous 20"));
		// 45 events an hour apart, so "event 44" has the latest start.
		for (int i = 0; i < 45; i++)
			alice.postEvent("event " + i, t1.plusHours(i));
		AbstractButton all = button(frame, "All");
		JLabel page = all(all(frame, ClientEventsNavBar.class).get(0), JLabel.class).get(0);
		click(all);
		// These posts went straight to the store, so All must query again before they appear.
		loaded();
		// 45 events in pages of 20 make 3 pages of 20, 20 and 5. The page label ends with a space.
		assertEventually("1 / 3 ", page::getText);
		assertEquals(45, listed().size());
		assertEquals(20, shown().size());
		assertEquals("event 44", shown().get(0));

		click(button(frame, "Next 20"));
		assertEquals("2 / 3 ", page.getText());
		// Page 2 starts 20 events below the top: 44 - 20 = 24.
		assertEquals("event 24", shown().get(0));
		click(button(frame, "End"));
		assertEquals("3 / 3 ", page.getText());
		assertEquals(Arrays.asList("event 4", "event 3", "event 2", "event 1", "event 0"), shown());
		click(button(frame, "Start"));
		assertEquals("1 / 3 ", page.getText());
		click(button(frame, "Previous 20"));
		// Previous on the first page wraps round to the last page.
		assertEquals("3 / 3 ", page.getText());
		assertEquals("event 4", shown().get(0));
	}

	@Test
	public void enterSearchesIgnoringCaseAndAnEmptySearchListsAll() throws Exception {
		alice.postEvent("Team lunch", t1);
		alice.postEvent("Lunchtime walk", t2);
		alice.postEvent("Dinner", t3);
		login();
		JTextField search = all(all(frame, ClientEventsSearchBar.class).get(0), JTextField.class).get(0);
		// The click gives the field focus, and press waits for that focus before it sends Enter.
		mouseClick(search);
		edt(() -> search.setText("LUNCH"));
		press(search, KeyEvent.VK_ENTER);
		// Only "Lunchtime walk" and "Team lunch" hold "lunch" in any case, and the later start
		// comes first.
		assertEventually(Arrays.asList("Lunchtime walk", "Team lunch"), this::listed);

		// Waits for the first search to finish loading before starting the next.
		loaded();
		mouseClick(search);
		edt(() -> search.setText(""));
		press(search, KeyEvent.VK_ENTER);
		// An empty search lists every event again, latest first.
		assertEventually(Arrays.asList("Dinner", "Lunchtime walk", "Team lunch"), this::listed);
	}

	@Test
	public void plusAddsAFavoriteAndOnAFavoriteOffersToRemoveIt() throws Exception {
		alice.postEvent("a", t1);
		alice.postEvent("b", t2);
		login();
		// + on an event that is not a favorite adds it to alice's favorites file.
		click(button(listedEvent("a"), "+"));
		assertEventually(Arrays.asList("a"), this::favorites);
		click(button(frame, "Favorites"));
		assertEventually(Arrays.asList("a"), this::listed);

		click(button(listedEvent("a"), "+"));
		// + on a favorite asks first, and answering yes removes it.
		assertTrue(answer(JOptionPane.YES_OPTION).contains("already in your favorites"));
		assertEventually(Arrays.asList(), this::favorites);
		// The Favorites list shown does not change until Refresh runs the query again.
		click(button(frame, "Refresh"));
		assertEventually(Arrays.asList(), this::listed);
	}

	private List<String> favorites() throws Exception {
		List<String> contents = new ArrayList<String>();
		for (MikroEventModel e : alice.getFavoriteEvents())
			contents.add(e.getContent());
		return contents;
	}

	@Test
	public void replyIsStoredAsTheUsersEventWithTheRepliedTimes() throws Exception {
		bob.postEvent("Dinner at 7", t1, t2);
		login();
		ClientEvents dinner = listedEvent("Dinner at 7");
		click(button(dinner, "Reply"));
		// Reply reveals a text area inside that event.
		JTextArea reply = all(dinner, JTextArea.class).get(0);
		mouseClick(reply);
		edt(() -> reply.setText("@bob I'll be there"));
		// keys typed while the event is busy leave Submit off
		edt(() -> dinner.enableEvent(false));
		press(reply, KeyEvent.VK_END);
		assertFalse(button(dinner, "Submit Reply").isEnabled());
		edt(() -> dinner.enableEvent(true));
		click(button(dinner, "Submit Reply"));
		// The reply is stored as alice's event with bob's start and end times.
		assertEventually(Arrays.asList("bob: Dinner at 7 2026-03-02 09:00 - 2026-03-03 09:00",
				"alice: @bob I'll be there 2026-03-02 09:00 - 2026-03-03 09:00"), this::stored);
	}

	@Test
	public void rtStoresTheEventAgainAsTheUsersNamingItsAuthor() throws Exception {
		bob.postEvent("Dinner at 7", t1);
		login();
		ClientEvents dinner = listedEvent("Dinner at 7");
		click(button(dinner, "RT"));
		// RT reveals an OK button inside the event.
		AbstractButton ok = button(dinner, "OK");
		// the worker leaves labels and buttons to the event thread
		List<String> offEventThread = new Vector<String>();
		// Records any change to the OK action that is fired off the event thread. The test expects
		// none.
		ok.getAction().addPropertyChangeListener(e -> {
			if (!SwingUtilities.isEventDispatchThread())
				offEventThread.add(e.getPropertyName() + " " + e.getNewValue());
		});
		click(ok);
		assertEventually(Arrays.asList("bob: Dinner at 7 2026-03-02 09:00", "alice: RT @bob: Dinner at 7 2026-03-02 09:00"),
				this::stored);
		// OK shows its own text again once the worker finishes.
		assertEventually("OK", ok::getText);
		assertEquals(Arrays.asList(), offEventThread);
	}

	@Test
	public void queriesGiveWhatTheirNamesSayAndRefreshRerunsTheLast() throws Exception {
		alice.postEvent("one", t1);
		alice.postEvent("two", t2);
		alice.postEvent("three", t3);
		login();
		ClientEventsDisplay display = all(frame, ClientEventsDisplay.class).get(0);
		assertEventually(Arrays.asList("three", "two", "one"), this::listed);
		// The display's query methods are called directly, on the event thread.
		edt(() -> display.getEventsBetween(t2, t3));
		assertEventually(Arrays.asList("three", "two"), this::listed);
		// Between t2 and t3, only "three" holds an e in any case; "two" has none.
		edt(() -> display.getEventsWithKeywordBetweenTimes("E", t2, t3));
		assertEventually(Arrays.asList("three"), this::listed);
		// Before t2 includes t2 itself, so "two" is listed.
		edt(() -> display.getEventsBefore(t2));
		assertEventually(Arrays.asList("two", "one"), this::listed);
		edt(() -> display.getEventsOnOrAfter(t2));
		assertEventually(Arrays.asList("three", "two"), this::listed);

		alice.postEvent("four", t3.plusDays(1));
		// Refresh reruns the last query, getEventsOnOrAfter(t2), so "four" appears while "one"
		// stays out.
		click(button(frame, "Refresh"));
		assertEventually(Arrays.asList("four", "three", "two"), this::listed);
	}

	@Test
	public void logoutReturnsToTheLoginDialogAndQuitEndsTheProgram() throws Exception {
		login();
		JMenu file = frame.getJMenuBar().getMenu(0);
		// The File menu's first item logs out: it disposes the frame and shows the login dialog.
		click(file.getItem(0));
		window(LoginDialog.class);
		assertFalse(frame.isDisplayable());

		// Disposes the login dialog the logout left open so that login can open a new one.
		Gui.disposeAll();
		login();
		JMenu quitMenu = frame.getJMenuBar().getMenu(0);
		// The third item's action asks System.exit for status 0, and exitOf turns that request
		// into "exit 0" instead of ending the test run.
		assertEquals("exit 0", exitOf(() -> quitMenu.getItem(2).getAction().actionPerformed(null)));
		assertFalse(frame.isDisplayable());
	}
}

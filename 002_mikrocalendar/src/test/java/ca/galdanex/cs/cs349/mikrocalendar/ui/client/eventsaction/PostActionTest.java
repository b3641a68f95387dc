/*
 * Checks that PostAction refuses content over 140 characters or without a start time, and posts
 * exactly 140 characters once a picker has given a start. The rule gives a temporary folder, which
 * becomes user.home before the manager is made.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import static ca.galdanex.cs.cs349.mikrocalendar.Gui.button;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ca.galdanex.cs.cs349.mikrocalendar.Gui;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.events.local.LocalMikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.common.ClientDateTimePicker;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.ClientNewEvent;

import java.util.Vector;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PostActionTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		Gui.disposeAll();
	}

	/**
	 * fail throws an AssertionError, which is no Exception, so it escapes the catch and fails the
	 * test when doWork does not throw.
	 */
	private static void assertRefused(PostAction post, String message) {
		try {
			post.doWork();
			fail();
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void over140CharactersOrNoStartIsRefused() throws Exception {
		System.setProperty("user.home", home.getRoot().getPath());
		LocalMikroEventManager manager = new LocalMikroEventManager("alice");
		ClientNewEvent form = new ClientNewEvent();
		PostAction post = new PostAction("Submit", "Sending...", "Sent", manager, form);

		// 141 characters with no start yet gives the length message, so length is checked before
		// the start.
		form.setContent("x".repeat(141));
		assertRefused(post, "Over maximum char limit.");
		form.setContent("x");
		assertRefused(post, "Start time must be specified.");

		JFrame frame = new JFrame();
		form.addDateTimePicker(frame);
		// OK without Set End gives the picker a start but no end, which the posted event keeps as
		// a null end time.
		click(button(((ClientDateTimePicker) frame.getOwnedWindows()[0]).getContentPane(), "OK"));
		form.setContent("x".repeat(140));
		post.doWork();
		Vector<MikroEventModel> events = manager.getAllEvents();
		assertEquals(140, events.get(0).getContent().length());
		assertNull(events.get(0).getEndTime());
	}
}

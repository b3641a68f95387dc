/*
 * Tests the file storage against a temporary folder used as home, so each test starts with no
 * files. alice and bob share one events file but keep separate favorites files.
 */
package ca.galdanex.cs.cs349.mikrocalendar.events.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalMikroEventManagerTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	private final DateTime t1 = new DateTime(2026, 3, 2, 9, 0, 0, 0);
	private MikroEventManager alice, bob;

	@Before
	public void useEmptyHome() {
		// This must run before the managers are built, because each constructor reads user.home.
		System.setProperty("user.home", home.getRoot().getPath());
		alice = new LocalMikroEventManager("alice");
		bob = new LocalMikroEventManager("bob");
	}

	/** Each event as id, author and content. */
	private static List<String> described(List<MikroEventModel> events) {
		List<String> described = new ArrayList<String>();
		for (MikroEventModel e : events)
			described.add(e.getStatusID() + " " + e.getAuthor() + ": " + e.getContent());
		return described;
	}

	@Test
	public void eventsAndFavoritesOutliveARestart() throws Exception {
		alice.postEvent("one", t1);
		bob.postEvent("two", t1.plusDays(1), t1.plusDays(2));
		// The list is latest first, so index 1 is alice's "one" at t1, behind bob's "two" a day
		// later.
		alice.favoriteEvent(alice.getAllEvents().get(1));

		// A fresh manager reads the same files, as the program does after a restart.
		MikroEventManager restarted = new LocalMikroEventManager("alice");
		assertEquals(alice.getAllEvents(), restarted.getAllEvents());
		assertEquals(Arrays.asList("1 alice: one"), described(restarted.getFavoriteEvents()));
		restarted.postEvent("three", t1);
		// "three" gets id 3, one past bob's 2, which shows that ids count events from every user.
		assertEquals(Arrays.asList("2 bob: two", "1 alice: one", "3 alice: three"), described(restarted.getAllEvents()));
	}


	@Test
	public void aFavoriteIsAddedOnceAndRemovedOnlyByItsUser() throws Exception {
		alice.postEvent("one", t1);
		MikroEventModel one = alice.getAllEvents().get(0);
		alice.favoriteEvent(one);
		try {
			alice.favoriteEvent(one);
			fail();
		} catch (Exception expected) {
		}
		try {
			// bob's favorites file does not hold alice's favorite, so the removal fails.
			bob.unfavoriteEvent(one);
			fail();
		} catch (Exception expected) {
		}
		assertEquals(1, alice.getFavoriteEvents().size());
		alice.unfavoriteEvent(one);
		assertEquals(0, alice.getFavoriteEvents().size());
	}
}

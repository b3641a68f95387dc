/*
 * Answers the MikroEventManager queries from JSON files. A query reads the whole events file,
 * filters it by time through MikroEventUtils, and sorts it in place so the latest start comes
 * first. A change reads the file, alters the vector, and writes the whole file back. The favorites
 * file holds copies of events, so favoriting takes no ids or links into events.json.
 */
package ca.galdanex.cs.cs349.mikrocalendar.events.local;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Vector;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Keeps the events of all users in events.json and each user's favorites in
 * favorites-&lt;user&gt;.json, both in the folder .mikrocalendar under the user's home and in the
 * form of MikroEventUtils.eventsToJSON. Every query gives the latest start first. The methods are
 * synchronized because the panels call them from worker threads.
 */
public class LocalMikroEventManager implements MikroEventManager {
	private final String user;
	private final File eventsFile;
	private final File favoritesFile;

	public LocalMikroEventManager(String user) {
		this.user = user;
		// The home folder is read once, here, so a test must set user.home before it constructs a
		// manager.
		File folder = new File(System.getProperty("user.home"), ".mikrocalendar");
		eventsFile = new File(folder, "events.json");
		// Each user name gets its own favorites file, while events.json is shared by every user.
		favoritesFile = new File(folder, "favorites-" + user + ".json");
	}

	public synchronized Vector<MikroEventModel> getAllEvents() throws Exception {
		// A null bound leaves that end open, and non-null bounds are inclusive, as
		// MikroEventUtilsTest checks.
		return getEventsBetween(null, null);
	}

	public synchronized Vector<MikroEventModel> getEventsBefore(DateTime lastTime) throws Exception {
		return getEventsBetween(null, lastTime);
	}

	public synchronized Vector<MikroEventModel> getEventsBetween(DateTime firstTime, DateTime lastTime)
			throws Exception {
		// read runs on every call, so each query sees posts made by other managers that use the
		// same folder.
		return latestFirst(MikroEventUtils.filterEventsBetweenTimes(read(eventsFile), firstTime, lastTime));
	}

	public synchronized Vector<MikroEventModel> getEventsOnOrAfter(DateTime firstTime) throws Exception {
		return getEventsBetween(firstTime, null);
	}

	public synchronized Vector<MikroEventModel> getEventsWithKeyword(String keyword) throws Exception {
		return getEventsWithKeywordBetweenTimes(keyword, null, null);
	}

	/**
	 * The keyword matches content that holds it, ignoring case.
	 */
	public synchronized Vector<MikroEventModel> getEventsWithKeywordBetweenTimes(String keyword,
			DateTime firstTime, DateTime lastTime) throws Exception {
		Vector<MikroEventModel> events = getEventsBetween(firstTime, lastTime);
		Iterator<MikroEventModel> it = events.iterator();
		while (it.hasNext()) {
			// Both sides are lowercased, so "LUNCH" matches "Team lunch". An empty keyword matches
			// every event, and a null keyword throws NullPointerException.
			if (!it.next().getContent().toLowerCase().contains(keyword.toLowerCase())) {
				// Removing through the iterator keeps the loop valid while the vector shrinks, and
				// it keeps the latest-first order.
				it.remove();
			}
		}
		return events;
	}

	public synchronized Vector<MikroEventModel> getFavoriteEvents() throws Exception {
		// Favorites are sorted but not filtered by time.
		return latestFirst(read(favoritesFile));
	}

	public synchronized void favoriteEvent(MikroEventModel event) throws Exception {
		Vector<MikroEventModel> favorites = read(favoritesFile);
		// The check relies on the events' equals. An event read back from JSON equals the one that
		// was written, so a listed event matches its stored favorite.
		if (favorites.contains(event)) {
			throw new Exception("The event is already a favorite.");
		}
		favorites.add(event);
		write(favoritesFile, favorites);
	}

	public synchronized void unfavoriteEvent(MikroEventModel event) throws Exception {
		Vector<MikroEventModel> favorites = read(favoritesFile);
		// remove returns false when no equal event is stored, and it removes only the first match.
		if (!favorites.remove(event)) {
			throw new Exception("The event is not a favorite.");
		}
		write(favoritesFile, favorites);
	}

	public synchronized void retweetEvent(MikroEventModel event) throws Exception {
		// For example, bob's "Dinner at 7" becomes "RT @bob: Dinner at 7", posted by this user
		// with the same start and end.
		postEvent("RT @" + event.getAuthor() + ": " + event.getContent(), event.getStartTime(),
				event.getEndTime());
	}

	public synchronized void replyToEvent(MikroEventModel event, String text) throws Exception {
		// The reply keeps no link to the event; it only copies the event's start and end times.
		postEvent(text, event.getStartTime(), event.getEndTime());
	}

	public synchronized void postEvent(String content, DateTime startTime) throws Exception {
		postEvent(content, startTime, null);
	}

	/**
	 * The new event is the user's, submitted now, with the id after the highest one so far.
	 */
	public synchronized void postEvent(String content, DateTime startTime, DateTime endTime)
			throws Exception {
		Vector<MikroEventModel> events = read(eventsFile);
		// Starting from 0 gives the first event id 1. With ids 1 and 2 stored, the new event gets
		// 3, counting events from every user.
		long id = 0;
		for (MikroEventModel e : events) {
			id = Math.max(id, e.getStatusID());
		}
		events.add(new LocalMikroEvent(user, content, startTime, endTime, new DateTime(), id + 1));
		write(eventsFile, events);
	}

	private static Vector<MikroEventModel> latestFirst(Vector<MikroEventModel> events) {
		MikroEventUtils.sortEventsByStartTime(events, true);
		return events;
	}

	/**
	 * A file not written yet holds no events.
	 */
	private static Vector<MikroEventModel> read(File file) throws Exception {
		// A missing file reads as empty. A file that exists but holds malformed JSON makes the
		// JSONObject constructor throw.
		if (!file.exists()) {
			return new Vector<MikroEventModel>();
		}
		String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		return MikroEventUtils.jsonEventArrayToEvents(new JSONObject(json));
	}

	private static void write(File file, Vector<MikroEventModel> events) throws IOException {
		// mkdirs creates .mikrocalendar on the first write, and Files.write replaces the whole
		// file.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), MikroEventUtils.eventsToJSON(events).toString().getBytes(StandardCharsets.UTF_8));
	}
}

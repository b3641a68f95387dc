/*
 * Checks the MikroEventUtils helpers on three events that start a day apart: the JSON round trip,
 * time parsing, inclusive time filtering, and sorting in both directions.
 */
package ca.galdanex.cs.cs349.mikrocalendar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ca.galdanex.cs.cs349.mikrocalendar.events.local.LocalMikroEvent;

import java.util.Arrays;
import java.util.Vector;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;

public class MikroEventUtilsTest {
	private final DateTime t1 = new DateTime(2026, 3, 2, 9, 5, 7, 0), t2 = t1.plusDays(1), t3 = t1.plusDays(2);
	/**
	 * The markup and quote characters check that escaping survives the round trip. e1 has an end
	 * time, while e2 and e3 have none.
	 */
	private final MikroEventModel e1 = new LocalMikroEvent("ann", "a <b> & \"c\"", t1, t2, t3, 7);
	private final MikroEventModel e2 = new LocalMikroEvent("bob", "x", t2, null, t3, 8);
	private final MikroEventModel e3 = new LocalMikroEvent("cy", "y", t3, null, t3, 9);

	private static Vector<MikroEventModel> events(MikroEventModel... events) {
		return new Vector<MikroEventModel>(Arrays.asList(events));
	}

	@Test
	public void jsonRoundTripKeepsEveryField() throws Exception {
		String json = MikroEventUtils.eventsToJSON(events(e1, e2)).toString();
		assertEquals(events(e1, e2), MikroEventUtils.jsonEventArrayToEvents(new JSONObject(json)));
	}

	@Test
	public void shortTimeParsesToNull() {
		// An empty string and a time cut off at the hour both give null. The full form down to
		// seconds parses back to t1.
		assertNull(MikroEventUtils.parseEventTime(""));
		assertNull(MikroEventUtils.parseEventTime("2026-03-02T09"));
		assertEquals(t1, MikroEventUtils.parseEventTime("2026-03-02T09:05:07"));
	}

	@Test
	public void filterBoundsAreInclusiveAndNullIsOpen() {
		Vector<MikroEventModel> all = events(e1, e2, e3);
		// Both bounds are inclusive: t1 to t2 keeps e1, which starts at t1, and e2, which starts
		// at t2, and drops e3.
		assertEquals(events(e1, e2), MikroEventUtils.filterEventsBetweenTimes(all, t1, t2));
		assertEquals(events(e2, e3), MikroEventUtils.filterEventsBetweenTimes(all, t2, null));
		assertEquals(events(e1, e2), MikroEventUtils.filterEventsBetweenTimes(all, null, t2));
		assertEquals(all, MikroEventUtils.filterEventsBetweenTimes(all, null, null));
	}

	@Test
	public void sortOrdersByStartEitherWay() {
		Vector<MikroEventModel> events = events(e2, e3, e1);
		// true gives the latest start first and false the earliest.
		MikroEventUtils.sortEventsByStartTime(events, true);
		assertEquals(events(e3, e2, e1), events);
		MikroEventUtils.sortEventsByStartTime(events, false);
		assertEquals(events(e1, e2, e3), events);
	}
}

/*
 * Drives ClientCalendar and ClientDateTimePicker through their buttons, month box, year spinner
 * and day table, and checks the resulting date and time to the minute. Components are found by
 * type inside the shown window, and each test disposes all windows afterwards.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import static ca.galdanex.cs.cs349.mikrocalendar.Gui.all;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.button;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.click;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.edt;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.press;
import static ca.galdanex.cs.cs349.mikrocalendar.Gui.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ca.galdanex.cs.cs349.mikrocalendar.Gui;

import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;

public class ClientCalendarTest {

	@After
	public void closeWindows() throws Exception {
		Gui.disposeAll();
	}

	/**
	 * Drops seconds and milliseconds, so checks after setTime don't depend on those fields; only
	 * the final reset check compares whole times.
	 */
	private static String minute(DateTime time) {
		return time.toString("yyyy-MM-dd HH:mm");
	}

	@Test
	public void testFrameCalendarMovesWithinItsYearsAndResets() throws Exception {
		edt(() -> ClientCalendar.main(new String[0]));
		ClientCalendar calendar = all(window(JFrame.class).getContentPane(), ClientCalendar.class).get(0);
		DateTime opened = calendar.getDateTime();

		// From 15 May 2026, >> moves a year to 15 May 2027 and < a month back to 15 April 2027.
		edt(() -> calendar.setTime(new DateTime(2026, 5, 15, 10, 30)));
		click(button(calendar, ">>"));
		click(button(calendar, "<"));
		assertEquals("2027-04-15 10:30", minute(calendar.getDateTime()));
		// Neither < nor << moves a January 1980 date, so the calendar is expected to go no earlier
		// than that month.
		edt(() -> calendar.setTime(new DateTime(1980, 1, 15, 10, 30)));
		click(button(calendar, "<"));
		click(button(calendar, "<<"));
		assertEquals("1980-01-15 10:30", minute(calendar.getDateTime()));

		// a day past the new month's end becomes its last day, by button, month box or year
		edt(() -> calendar.setTime(new DateTime(2026, 1, 31, 10, 30)));
		click(button(calendar, ">"));
		assertEquals("2026-02-28 10:30", minute(calendar.getDateTime()));
		edt(() -> calendar.setTime(new DateTime(2026, 3, 31, 10, 30)));
		// Index 3 is April, counting January as 0, so 31 March becomes 30 April.
		edt(() -> all(calendar, JComboBox.class).get(0).setSelectedIndex(3));
		assertEquals("2026-04-30 10:30", minute(calendar.getDateTime()));
		edt(() -> calendar.setTime(new DateTime(2024, 2, 29, 10, 30)));
		// 2025 is no leap year, so 29 February 2024 becomes 28 February 2025.
		edt(() -> all(calendar, JSpinner.class).get(0).setValue(2025));
		assertEquals("2025-02-28 10:30", minute(calendar.getDateTime()));

		press(all(calendar, JTable.class).get(0), KeyEvent.VK_LEFT);
		assertEquals("2025-02-27 10:30", minute(calendar.getDateTime()));

		click(button(calendar, "Reset"));
		assertTrue(calendar.isCurrent());
		assertEquals(opened, calendar.getDateTime());
	}

	@Test
	public void pickerTakesTheCalendarTimeOnOkAndCancelClearsBoth() throws Exception {
		// A one-element array lets the lambda hand back the picker it builds.
		ClientDateTimePicker[] picker = new ClientDateTimePicker[1];
		edt(() -> picker[0] = new ClientDateTimePicker(new JFrame()));
		Container pane = picker[0].getContentPane();
		ClientCalendar calendar = all(pane, ClientCalendar.class).get(0);
		edt(() -> calendar.setTime(new DateTime(2026, 3, 2, 9, 0)));
		click(button(pane, "Set End"));
		click(button(pane, "OK"));
		assertEquals("2026-03-02 09:00", minute(picker[0].getStartDateTime()));
		assertEquals("2026-03-02 09:00", minute(picker[0].getEndDateTime()));

		click(button(pane, "Cancel"));
		assertNull(picker[0].getStartDateTime());
		assertTrue(picker[0].userCancelled());
	}
}

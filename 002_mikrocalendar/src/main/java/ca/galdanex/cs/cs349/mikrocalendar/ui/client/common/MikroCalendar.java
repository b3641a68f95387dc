/*
 * Contract for a calendar widget that reads the chosen time as a Calendar or DateTime, and can set
 * it, reset it and enable or disable it.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import java.util.Calendar;

import org.joda.time.DateTime;

public interface MikroCalendar {
    public Calendar getCalendar();
    public DateTime getDateTime();
    public boolean isCurrent();
    public void reset();
    public void setEnabled(boolean enable);
    public void setTime(DateTime dateTime);
}

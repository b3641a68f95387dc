/*
 * Contract for a picker that collects a start and an optional end DateTime and reports whether the
 * user cancelled.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import org.joda.time.DateTime;

public interface DateTimePicker {
    public DateTime getEndDateTime();
    public DateTime getStartDateTime();
    public void reset();
    public void showDateTimePicker();
    public boolean userCancelled();
    public boolean userChoseNoEndTime();
    public boolean userChoseNoStartTime();
}

/*
 * Contract for a time field that attaches a DateTimePicker bound to a parent frame and new-event
 * form, and holds, sets or clears a DateTime.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.common;

import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.MikroNewEvent;

import javax.swing.JFrame;

import org.joda.time.DateTime;

public interface MikroDateTime{
    public void addDateTimePicker(JFrame parent, MikroNewEvent mnewEvent);
    public void clearTime();
    public DateTimePicker getDateTimePicker();
    public DateTime getTime();
    public void setTime(DateTime dateTime);
}

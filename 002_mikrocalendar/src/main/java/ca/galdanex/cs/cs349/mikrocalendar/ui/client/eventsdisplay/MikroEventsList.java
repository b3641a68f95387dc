/*
 * Declares a paged list of event models: moving by page number or one step, adding events singly
 * or as a Vector, clearing events or pages with a message, deleting by position or ID.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;

import java.util.Vector;

public interface MikroEventsList {
	
	public void moveToPage(int page);

	public void nextPage();

	public void previousPage();

	public void firstPage();

	public void lastPage();

	public int getPageNum();

	public void addEvents(Vector<MikroEventModel> vector);

    public void addSingleEvent(MikroEventModel event);

	public int getTotalPage();

	public void clearEvents();

	public void clearPages(String noEventMessage);

	public boolean deleteByIndex(int i);

	public boolean deleteByID(long eventID);

	public void refresh();

	public void setEnabled(boolean b);
	
}

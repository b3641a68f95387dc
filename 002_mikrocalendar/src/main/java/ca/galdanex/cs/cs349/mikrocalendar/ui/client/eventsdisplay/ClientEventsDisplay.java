/*
 * Builds the events screen as a vertical stack of search bar, location bar, paged event list and
 * navigation bar, and fetches events from the event manager on a separate thread. Each getEvents
 * method records which query to run in getEventsFlag, along with its keyword or times, updates the
 * location label and then calls refresh. refresh empties the list, disables every bar and starts a
 * thread that runs the chosen query. On success the list is filled, and on failure an error card
 * is shown; both paths re-enable the bars and update the page counter.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.joda.time.DateTime;

/* This implementation has searching bar
 * The implementation of EvensList's manager panel
 */
public class ClientEventsDisplay extends JPanel implements MikroEventsDisplay {
    // Component
    private final MikroEventManager eventManager;
    private String keyword = null;
    private DateTime startTime = null;
    private DateTime endTime = null;
    /**
     * Selects the query that refresh runs: 0 all, 1 before, 2 between, 3 on or after, 4 keyword, 5
     * keyword between times, 6 favorites. The value persists between calls, so the location bar's
     * Refresh button repeats the last query with its stored keyword and times.
     */
    private int getEventsFlag = 0;

    // Sub - components
    private ClientEventsList eventsList;
    private ClientEventsSearchBar eventsSearchBar;
    private ClientEventsNavBar eventsNavBar;
    private ClientEventsLocBar eventsLocBar;

    public ClientEventsDisplay(MikroEventManager eventManager) {
        super();
        this.eventManager = eventManager;
        // Component
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 800));
        setPreferredSize(new Dimension(100, 80));

        // Sub - components
        addComponentsToPane(this);

        System.out.println("EventManager setted for EventsDisplay");
        // Lazy init
        refresh();
    }

    private void addComponentsToPane(Container pane) {
        // Sub - comps init
        eventsList = new ClientEventsList(eventManager);
        eventsSearchBar = new ClientEventsSearchBar(this);
        eventsLocBar = new ClientEventsLocBar(this);
        // The nav bar receives the list itself because it pages the list directly and casts it to
        // a JScrollPane to reset the scroll position.
        eventsNavBar = new ClientEventsNavBar(eventsList);

        // Add comps to pane
        pane.add(Box.createRigidArea(new Dimension(0, 20)));
        pane.add(eventsSearchBar);
        pane.add(eventsLocBar);
        pane.add(eventsList);
        pane.add(eventsNavBar);
    }

    public void getAllEvents() {
        getEventsFlag = 0;
        eventsLocBar.setLocation("All Events");
        refresh();
    }

    public void getEventsBefore(DateTime stime) {
        getEventsFlag = 1;
        startTime = stime;
        eventsLocBar.setLocation("Events Before...");
        refresh();
    }

    public void getEventsBetween(DateTime stime, DateTime etime) {
        getEventsFlag = 2;
        startTime = stime;
        endTime = etime;
        eventsLocBar.setLocation("Events Between...");
        refresh();
    }

    public void getEventsOnOrAfter(DateTime stime) {
        getEventsFlag = 3;
        startTime = stime;
        eventsLocBar.setLocation("Events On or After...");
        refresh();
    }

    public void getEventsWithKeyword(String keyword) {
        getEventsFlag = 4;
        this.keyword = keyword;
        eventsLocBar.setLocation("Events with Keyword " + keyword);
        refresh();
    }

    public void getEventsWithKeywordBetweenTimes(String keyword, DateTime stime,
                                                 DateTime etime) {
        getEventsFlag = 5;
        this.keyword = keyword;
        startTime = stime;
        endTime = etime;
        eventsLocBar.setLocation("Events with Keyword " + keyword
                + " and Between...");
        refresh();
    }

    public void getFavoriteEvents() {
        getEventsFlag = 6;
        eventsLocBar.setLocation("Favorite Events");
        refresh();
    }

    private void onFail(String msg) {
        System.err.println("Fail to fatch events from the server");
        // refresh has already emptied the list, so only this message card remains. clearPages does
        // not add the card to pages, so the counter then reads "1 / 0 ".
        eventsList.clearPages("<html><center>Get events failed. <br />"
                + "Please check your connections.<br />" + msg + "</center></html>");
        setEnabled(true);
        eventsNavBar.updateStat();
    }

    private void onSuccess(Vector<MikroEventModel> events) {
        System.out.println("Event fatch success, get " + events.size() + " events");
        // The bars are re-enabled before the rows are added. addEvents then rebuilds the pages, so
        // the counter updated next reflects them; for example, 45 events give "1 / 3 ".
        setEnabled(true);
        eventsList.addEvents(events);
        eventsNavBar.updateStat();
    }

    public void refresh() {
        eventsList.clearEvents();
        eventsList.clearPages("Loading events...");

        // The query runs on a new thread so the window keeps responding; onSuccess and onFail are
        // called from that thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Vector<MikroEventModel> events = null;
                try {
                    switch (getEventsFlag) {
                        case 0:
                            events = eventManager.getAllEvents();
                            break;
                        case 1:
                            events = eventManager.getEventsBefore(startTime);
                            break;
                        case 2:
                            events = eventManager.getEventsBetween(startTime, endTime);
                            break;
                        case 3:
                            events = eventManager.getEventsOnOrAfter(startTime);
                            break;
                        case 4:
                            events = eventManager.getEventsWithKeyword(keyword);
                            break;
                        case 5:
                            events = eventManager
                                    .getEventsWithKeywordBetweenTimes(keyword, startTime, endTime);
                            break;
                        case 6:
                            events = eventManager.getFavoriteEvents();
                            break;
                        default:
                            System.err.println("ERROR: getEventsFlag not in range");
                            // An out-of-range flag is turned into a failure, so it shows the error
                            // card just like a failed fetch.
                            throw new Exception();
                    }
                    onSuccess(events);
                } catch (Exception e) {
                    onFail(e.getMessage());
                }
            }
        });
        // Thread running the request, the main event thred continues
        setEnabled(false);
        // The bars are disabled before the thread starts, so they reject input until onSuccess or
        // onFail re-enables them.
        t.start();
    }

    /**
     * Overrides JPanel.setEnabled to forward the flag to the four child components only; this
     * panel's own enabled state does not change.
     */
    public void setEnabled(boolean b) {
        eventsList.setEnabled(b);
        eventsSearchBar.setEnabled(b);
        eventsNavBar.setEnabled(b);
        eventsLocBar.setEnabled(b);
    }

}

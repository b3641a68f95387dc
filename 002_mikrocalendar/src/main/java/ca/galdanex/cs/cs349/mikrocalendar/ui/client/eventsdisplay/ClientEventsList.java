package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.FavoriteAction;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.RTAction;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.ReplyAction;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/* There is no single event selection at this level
 * A simple list panel
 * The implementation of events panel
 */
public class ClientEventsList extends JScrollPane implements MikroEventsList {
    // Component
    public static final int PAGE_SIZE = 20;
    /**
     * events holds every row in order, and pages holds them in groups of PAGE_SIZE. curPage is
     * 0-based.
     */
    private Vector<ClientEvents> events;
    private Vector<JPanel> pages;
    private int curPage;
    private JPanel panel; // The Container
    private CardLayout cardLayout;
    private final MikroEventManager eventManager; // EventManager

    public ClientEventsList(MikroEventManager eventManager) {
        super();

        // Events
        this.eventManager = eventManager;
        // Component
        events = new Vector<ClientEvents>();
        pages = new Vector<JPanel>();
        curPage = 0;

        // Panel
        panel = new JPanel();
        panel.setLayout(new CardLayout());
        cardLayout = (CardLayout) panel.getLayout();

        // General
        setViewportView(panel);
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        setMaximumSize(new Dimension(960, 800));
        setPreferredSize(new Dimension(100, 80));
    }

    private void addEvent(MikroEventModel e) {
        ClientEvents thisEvent = new ClientEvents(e);
        // Set up event listeners for the Event panels
        // Set up the favorite event listener for each of the event in the list
        thisEvent.setFavoriteAction(new FavoriteAction(eventManager, thisEvent));
        // Set up the reply function
        thisEvent.setReplyAction(new ReplyAction(eventManager, thisEvent));
        // Set up the RT function
        thisEvent.setRTAction(new RTAction(eventManager, thisEvent));

        events.add(thisEvent);
        System.out.println("Event ID#:" + e.getStatusID() + " added");
    }

    public void addEvents(Vector<MikroEventModel> e) {
        for (int i = 0; i < e.size(); i++) {
            addEvent(e.get(i));
        }
        refresh();
    }

    public void addSingleEvent(MikroEventModel e) {
        addEvent(e);
    }

    public void clearEvents() {
        events.clear();

        clearPages("Welcome");
    }

    /**
     * Drops all page cards and shows one card with message as a 32-point centred label, named
     * "1". Rows in events are kept.
     */
    public void clearPages(String message) {
        panel.removeAll();
        pages.clear();

        // Create the first empty page
        JPanel page = new JPanel(new GridLayout());
        JLabel label = new JLabel(message, JLabel.CENTER);
        page.add(label);
        label.setFont(new Font(label.getFont().getFontName(), label.getFont()
                .getStyle(), 32));
        panel.add(page, "1");

        firstPage();
    }

    /**
     * Removes only the first row whose status ID matches. Returns false if no row matches.
     */
    public boolean deleteByID(long id) {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getEvent().getStatusID() == id) {
                return deleteByIndex(i);
            }
        }

        return false;
    }

    public boolean deleteByIndex(int i) {
        if (i < 0 || i >= events.size())
            return false;

        events.remove(i);
        refresh();

        return true;
    }

    /**
     * 1-based for display, while curPage is 0-based.
     */
    public int getPageNum() {
        return curPage + 1;
    }

    /**
     * Counts event pages only, so after clearPages this returns 0.
     */
    public int getTotalPage() {
        return pages.size();
    }

    public void firstPage() {
        curPage = 0;
        cardLayout.first(panel);
    }

    public void lastPage() {
        curPage = pages.size() - 1;
        cardLayout.last(panel);
    }

    /**
     * Pages are keyed by their 0-based index as a string. An out-of-range p falls back to card
     * "0".
     */
    public void moveToPage(int p) {
        if (p >= pages.size() || p < 0) {
            System.err.println("Page# " + p + " does not exists");
            p = 0;
        }
        curPage = p;
        cardLayout.show(panel, Integer.toString(p));

        System.out.println("Switched to page# " + p);
    }

    public void nextPage() {
        // Wraps around: with 3 pages, next from index 2 goes to 0. With no pages the placeholder
        // stays.
        if (pages.isEmpty())
            return;
        curPage = (curPage + 1) % pages.size();
        cardLayout.next(panel);
    }

    public void previousPage() {
        // Adding pages.size() keeps the result non-negative: with 3 pages, previous from 0 gives
        // (0 - 1 + 3) % 3 = 2.
        if (pages.isEmpty())
            return;
        curPage = (curPage - 1 + pages.size()) % pages.size();
        cardLayout.previous(panel);
    }

    /**
     * Rebuilds pages from events. Row i goes to page i / PAGE_SIZE, so 45 rows give three pages
     * holding 20, 20 and 5.
     */
    public void refresh() {
        clearPages("Refreshing pages...");

        // Adding the events to the pages
        for (int i = 0; i < events.size(); i++) {
            int p = i / PAGE_SIZE;

            // Need a new page
            if (p == pages.size()) {
                JPanel page = new JPanel();
                page.setLayout(new BoxLayout(page, BoxLayout.Y_AXIS));
                pages.add(page);
            }

            pages.get(p).add(events.get(i));
        }

        // Add the pages into the card
        for (int i = 0; i < pages.size(); i++) {
            panel.add(pages.get(i), Integer.toString(i));
        }

        if (pages.size() != 0) {
            System.out.println("Pages refreashed, total " + pages.size() + " pages");
            // The placeholder from clearPages is component 0, ahead of the page cards.
            panel.remove(0); // Remove the first one
        } else {
            System.out.println("Pages refreashed, none page created");

            // Under this circumstance, show nothing matched
            clearPages("Nothing match found");
        }

        firstPage();
    }

    /**
     * Only event rows are toggled, not the page cards.
     */
    public void setEnabled(boolean b) {
        for (int i = 0; i < events.size(); i++) {
            events.get(i).setEnabled(b);
        }
    }

}

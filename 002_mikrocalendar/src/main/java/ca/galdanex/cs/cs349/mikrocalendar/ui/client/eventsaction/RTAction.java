/*
 * An event button that retweets the shown event through the manager. EventsAction runs it on a
 * worker thread and shows "Sending..." and then "Sent".
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.MikroEvents;

public class RTAction extends EventsAction {
    public RTAction (MikroEventManager eventsManager, MikroEvents event){
        super("Re-tweet","OK", "Sending...", "Sent", eventsManager, event);
    }

    @Override
    public void doWork() throws Exception{
        System.out.println("Sending RT...");
        eventsManager.retweetEvent(eventMod);
        System.out.println("RT sent.");
    }
}

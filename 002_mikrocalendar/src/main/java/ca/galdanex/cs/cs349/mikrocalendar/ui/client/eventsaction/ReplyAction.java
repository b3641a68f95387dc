/*
 * An event button that sends the event's reply text through the manager after a length check.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.MikroEvents;

public class ReplyAction extends EventsAction {
    public ReplyAction (MikroEventManager eventsManager, MikroEvents event){
        super("Reply", "Submit Reply", "Sending...", "Sent", eventsManager, event);
    }

    @Override
    public void doWork() throws Exception{
        String text = event.getReply();
        this.setEnabled(false);
        // Replies of 140 characters pass; at 141, EventsAction shows "Reply failed." followed by
        // "Over maximum char limit.".
        if(text.length() > 140){
            throw new Exception("Over maximum char limit.");
        } else {
            System.out.println("Sending reply...");
            eventsManager.replyToEvent(eventMod, event.getReply());
            System.out.println("Reply sent.");
        }
    }
}

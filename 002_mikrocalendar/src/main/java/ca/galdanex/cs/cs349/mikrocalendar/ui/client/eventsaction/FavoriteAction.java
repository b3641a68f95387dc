/*
 * An event button that adds the event to favourites through the manager.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.MikroEvents;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class FavoriteAction extends EventsAction{
    public FavoriteAction (MikroEventManager eventsManager, MikroEvents event){
        super("Add to favorite", "+", "Adding...", "Done", eventsManager, event);
    }

    @Override
    protected void doWork() throws Exception {
        // If favouriting throws, a yes/no dialog offers to remove the event from favourites
        // instead. Yes relabels the button and unfavourites the event. No rethrows, so
        // EventsAction shows its failure dialog.
        try{
            System.out.println("Adding as favorite...");
            eventsManager.favoriteEvent(eventMod);
            System.out.println("Favorite added.");
        }catch (Exception e){
            int option = JOptionPane.showConfirmDialog((Component) event
                    , name + " failed. \nIt may because this message is already in your favorites. " +
                    "\nDo you want to remove this message from your favorites?" ,
                    name + " Message", JOptionPane.YES_NO_OPTION);
            if(option == JOptionPane.YES_OPTION){
                putValue(Action.NAME, "Removing...");
                // Changing name retitles any later failure dialog; EventsAction restores the saved
                // name once the run ends.
                name = "Remove from favorites";
                System.out.println("Removing favorite...");
                eventsManager.unfavoriteEvent(eventMod);
                System.out.println("Removed.");
            }
            else{
                throw new Exception();
            }
        }
    }
}

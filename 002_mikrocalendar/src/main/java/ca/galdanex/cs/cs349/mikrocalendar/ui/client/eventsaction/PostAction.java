/*
 * Validates the new-event form, then posts its content with a start time, plus an end time when
 * one is set.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.MikroNewEvent;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.joda.time.DateTime;

/**
 * Posts a new event from the form on a new thread. It follows EventsAction's busy, done and
 * restore sequence, on the event thread as there, but on success it resets the form.
 */
public class PostAction extends AbstractAction {
    protected final MikroEventManager eventsManager;
    protected final MikroNewEvent event;
    /**
     * Name is fixed as "Post" and used only in the failure dialog's title and text.
     */
    protected String name = "Post";
    protected String disText;
    protected String busyText;
    protected String doneText;

    public PostAction(String disText, String busyText, String doneText, MikroEventManager eventsManager, MikroNewEvent event){
        super(disText);
        this.disText = disText;
        this.busyText = busyText;
        this.doneText = doneText;
        this.eventsManager = eventsManager;
        this.event = event;
    }

    //Template pattern
    public void actionPerformed(ActionEvent arg0) {
        //Use thread so that GUI is not working on this task
        final Thread t = new Thread(new Runnable(){
            public void run(){
                // The worker disables the form and the button again, and waits until that is done
                // before doWork runs.
                EventsAction.onEventThread(new Runnable(){
                    public void run(){
                        event.setEnabled(false);
                        setEnabled(false);
                    }
                });
                try{
                    doWork();
                    onSuccess();
                }
                catch (Exception e){
                    // The exception message becomes the dialog body, for example "Post
                    // failed.\nStart time must be specified.".
                    onFail(e.getMessage());
                }
            }
        });
        event.setEnabled(false);
        this.setEnabled(false);
        putValue(Action.NAME, busyText);
        t.start();
    }
    protected void doWork() throws Exception{
        String content = event.getContent();
        DateTime start = event.getStartTime();
        DateTime end = event.getEndTime();
        event.setEnabled(false);
        this.setEnabled(false);
        // Checks run in order: length first, then start. So an overlong message with no start
        // reports only the length error, and nothing is posted; 140 characters passes, 141 fails.
        if(content.length() > 140){
            throw new Exception("Over maximum char limit.");
        }
        else if(start == null){
            throw new Exception("Start time must be specified.");
        }
        else if(end == null){
            // A missing end time is allowed and selects the two-argument postEvent.
            eventsManager.postEvent(content, start);
        }
        else{
            eventsManager.postEvent(content, start, end);
        }
    }

    //If succeed
    private void onSuccess(){
        EventsAction.onEventThread(new Runnable(){
            public void run(){
                putValue(Action.NAME, doneText);
                event.setEnabled(false);
                setEnabled(false);
            }
        });
        try{
            // The two-second pause runs on the worker thread, so the GUI stays responsive; an
            // interrupt just cuts the pause short.
            Thread.sleep(2000);
        }catch (Exception e){}
        EventsAction.onEventThread(new Runnable(){
            public void run(){
                putValue(Action.NAME, disText);
                setEnabled(true);
                event.setEnabled(true);
                // The form is cleared only after a successful post and the "done" pause.
                event.reset();
            }
        });
    }

    //If fail
    private void onFail(final String msg){
        EventsAction.onEventThread(new Runnable(){
            public void run(){
                JOptionPane.showMessageDialog((Component) event, name + " failed.\n"  + msg, name + " Message", JOptionPane.ERROR_MESSAGE);
                putValue(Action.NAME, disText);
                setEnabled(true);
                event.setEnabled(true);
            }
        });
    }
}

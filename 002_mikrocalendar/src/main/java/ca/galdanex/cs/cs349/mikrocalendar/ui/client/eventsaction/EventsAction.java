package ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventModel;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.MikroEvents;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Base for event buttons. doWork runs on a new thread, while the labels, buttons and dialogs change
 * on the event thread. The label shows busyText while running and doneText for two seconds on
 * success, then returns to disText. Failures show a dialog.
 */
public abstract class EventsAction extends AbstractAction
{
    protected final MikroEventManager eventsManager;
    protected final MikroEvents event;
    protected final MikroEventModel eventMod;
    protected String name;
    protected String disText;
    protected String busyText;
    protected String doneText;

    /**
     * The button starts labelled disText. name appears only in failure dialog text.
     */
    public EventsAction(String name, String disText, String busyText, String doneText,
                        MikroEventManager eventsManager, MikroEvents event){
        super(disText);
        this.name = name;
        this.disText = disText;
        this.busyText = busyText;
        this.doneText = doneText;
        this.eventsManager = eventsManager;
        this.event = event;
        eventMod = event.getEvent();
    }

    //Template pattern
    public void actionPerformed(ActionEvent arg0) {
        //Use thread so that GUI is not working on this task
        final Thread t = new Thread(new Runnable(){
            public void run(){
                // Subclasses may change name during doWork. It is restored after success or
                // failure so the next run starts with the original.
                final String savedName = name;
                onEventThread(new Runnable(){
                    public void run(){
                        event.enableEvent(false);
                        setEnabled(false);
                    }
                });
                try{
                    doWork();
                    onSuccess();
                    name = savedName;
                }
                catch (Exception e){
                    onFail(e.getMessage());
                    name = savedName;
                }
            }
        });
        // Disabled here, before the thread starts, so a second click cannot launch another run.
        event.enableEvent(false);
        this.setEnabled(false);
        putValue(Action.NAME, busyText);
        t.start();
    }
    protected abstract void doWork() throws Exception;

    /**
     * Runs the step on the event thread and waits for it, so the worker goes on only after it.
     */
    static void onEventThread(Runnable step){
        try{
            SwingUtilities.invokeAndWait(step);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    //If succeed
    private void onSuccess(){
        // Runs on the worker thread, so the two-second sleep holds the done label without blocking
        // the caller. The event is refreshed only on success.
        onEventThread(new Runnable(){
            public void run(){
                putValue(Action.NAME, doneText);
                event.enableEvent(false);
                setEnabled(false);
            }
        });
        try{
            Thread.sleep(2000);
        }catch (Exception e){}
        onEventThread(new Runnable(){
            public void run(){
                putValue(Action.NAME, disText);
                setEnabled(true);
                event.enableEvent(true);
                event.refresh();
            }
        });
    }

    //If fail
    private void onFail(final String msg){
        onEventThread(new Runnable(){
            public void run(){
                JOptionPane.showMessageDialog((Component) event, name + " failed.\n"  + msg, name + " Message", JOptionPane.ERROR_MESSAGE);
                putValue(Action.NAME, disText);
                setEnabled(true);
                event.enableEvent(true);
            }
        });
    }
}

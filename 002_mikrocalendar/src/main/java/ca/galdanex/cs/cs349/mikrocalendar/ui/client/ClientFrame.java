/*
 * Builds the client's main window: a File menu with logout and quit, and a content area that
 * stacks an event-entry form above a display of events. Both the form and the display use the one
 * event manager passed in. The form gets a PostAction built from that manager and the form itself,
 * and is handed this frame for its date-time picker once it sits in the layout. Logout disposes
 * the frame and opens a new login dialog; quit disposes it and ends the process.
 */
package ca.galdanex.cs.cs349.mikrocalendar.ui.client;

import ca.galdanex.cs.cs349.mikrocalendar.events.MikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsaction.PostAction;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.ClientEventsDisplay;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.eventsdisplay.MikroEventsDisplay;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.ClientNewEvent;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.newevent.MikroNewEvent;
import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialog;
import ca.galdanex.cs.cs349.mikrocalendar.ui.login.LoginDialogFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class ClientFrame extends JFrame {

    private final JPanel contentPanel;
    private final MikroEventManager eventManager;
    private final MikroNewEvent newEvent;
    private final MikroEventsDisplay eventsDisplay;

    public ClientFrame(MikroEventManager eventManager) {
        this.eventManager = eventManager;
        setTitle("Channel W Client -- by Alex Morgan");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setSize(800, 800);
        // The content pane runs left to right: a 50-pixel strut, the vertical contentPanel, then
        // another 50-pixel strut, which keeps the form and the list off the window edges.
        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // The menu bar is attached with setJMenuBar, outside the content pane, so calling this
        // before the panels are added does not change their order.
        addMenu();

        panel.add(Box.createRigidArea(new Dimension(50, 0)));

        contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        contentPanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        panel.add(contentPanel);

        newEvent = new ClientNewEvent();
        // The three strings are labels handed to PostAction, which also gets the manager and the
        // same form it is attached to.
        newEvent.setAction(new PostAction("Submit",
                "Sending...", "Sent", this.eventManager, newEvent));

        contentPanel.add((Component) newEvent);
        // Runs after the form has been added, and passes this frame on to the form's date-time
        // picker setup.
        newEvent.addDateTimePicker(this);

        eventsDisplay = new ClientEventsDisplay(this.eventManager);
        contentPanel.add((Component) eventsDisplay);

        panel.add(Box.createRigidArea(new Dimension(50, 0)));
        // Centres the window on screen using the 800 by 800 size set above, so it must come after
        // setSize.
        setLocationRelativeTo(null);
    }

    private void addMenu() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.setOpaque(true);
        menuBar.setPreferredSize(new Dimension(800, 20));

        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.getAccessibleContext().setAccessibleDescription("File");
        menuBar.add(fileMenu);


        MenuAction menuAction = new MenuAction("Logout",
                "Logout from this Account", KeyEvent.VK_L) {

            public void actionPerformed(ActionEvent e) {
                // Disposing the frame does not fire the window-closing event that EXIT_ON_CLOSE
                // acts on, so the process keeps running while the login dialog is shown.
                ClientFrame.this.dispose();
                LoginDialog loginDialog = LoginDialogFactory.createLoginDialog();
                loginDialog.setVisible(true);
            }

        };
        JMenuItem menuItem = new JMenuItem(menuAction);
        // Alt+L runs logout from the keyboard, alongside the L mnemonic set through MenuAction;
        // Alt+Q does the same for quit below.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_L, ActionEvent.ALT_MASK));
        fileMenu.add(menuItem);

        fileMenu.addSeparator();

        menuAction = new MenuAction("Quit", "Quit this app, bye!", KeyEvent.VK_Q) {

            public void actionPerformed(ActionEvent e) {
                ClientFrame.this.dispose();
                // Ends the process with status 0 after releasing the window.
                System.exit(0);
            }

        };
        menuItem = new JMenuItem(menuAction);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Q, ActionEvent.ALT_MASK));
        fileMenu.add(menuItem);
        setJMenuBar(menuBar);
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }
}

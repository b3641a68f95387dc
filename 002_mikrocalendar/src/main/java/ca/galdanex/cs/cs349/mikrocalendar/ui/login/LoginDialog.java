package ca.galdanex.cs.cs349.mikrocalendar.ui.login;

import ca.galdanex.cs.cs349.mikrocalendar.events.local.LocalMikroEventManager;
import ca.galdanex.cs.cs349.mikrocalendar.ui.client.ClientFrame;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Asks for a user name alone: there is no sign-in service and no password. Login (or Enter in the
 * field) opens the main window for that user; closing the dialog without logging in ends the
 * program.
 */
public class LoginDialog extends JDialog {

    private final JTextField userName;

    public LoginDialog() {
        setTitle("MikroCalendar Login");
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new FlowLayout());
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));

        userName = new JTextField(15);
        Action login = new AbstractAction("Login") {
            @Override
            public void actionPerformed(ActionEvent e) {
                login();
            }
        };
        userName.addActionListener(login);

        panel.add(new JLabel("User name:"));
        panel.add(userName);
        panel.add(new JButton(login));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * An empty name is refused with a message and the dialog stays.
     */
    private void login() {
        String user = userName.getText().trim();
        if (user.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a user name.", "Login Message",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
        new ClientFrame(new LocalMikroEventManager(user)).setVisible(true);
    }
}

package ca.galdanex.cs.cs349.mikrocalendar.ui.login;

/**
 * Builds the dialog that starts the program and follows a logout.
 */
public class LoginDialogFactory {

    public static LoginDialog createLoginDialog() {
        return new LoginDialog();
    }
}

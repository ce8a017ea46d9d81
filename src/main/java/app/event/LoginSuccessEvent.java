/*
 * Bus message telling subscribers which kind of sign-in finished.
 */
package app.event;

/**
 * Type 1 login, 2 register, 3 session change.
 */
public class LoginSuccessEvent {
    public int type;

    public LoginSuccessEvent(int type) {
        this.type = type;
    }
}

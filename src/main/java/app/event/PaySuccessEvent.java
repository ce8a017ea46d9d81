package app.event;

/**
 * Posted after a successful payment.
 */
public class PaySuccessEvent {
}

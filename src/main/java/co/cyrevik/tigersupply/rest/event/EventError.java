/*
 * Pairs a display message with a severity Type; BaseSubscriber posts these as INFO or WARNING.
 */
package co.cyrevik.tigersupply.rest.event;

public class EventError {

    public String message;
    public EventError.Type type;

    public EventError(String message, EventError.Type type) {
        this.message = message;
        this.type = type;
    }

    public enum Type {TOAST, INFO, WARNING, ERROR}
}

/*
 * Reports a request's lifecycle state with an optional source object. The one-argument constructor
 * leaves from null, and BaseSubscriber posts LOADING, SUCCESS and ERROR.
 */
package co.cyrevik.tigersupply.rest.event;

public class EventStatus {

    public EventStatus.State state;
    public Object from;

    public EventStatus(EventStatus.State state) {
        this.state = state;
    }

    public EventStatus(EventStatus.State state, Object from) {
        this.state = state;
        this.from = from;
    }

    public enum State {LOADING, LOADING_DIALOG, ERROR, SUCCESS}
}

/*
 * Holds one arbitrary object in a package-visible field, with no accessor.
 */
package co.cyrevik.tigersupply.rest.event;

public class Event {
    Object object;

    public Event(Object object) {
        this.object = object;
    }
}

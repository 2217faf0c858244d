/*
 * Holds one public text field, message, with no annotations or accessors.
 */
package co.cyrevik.tigersupply.data.model;

public class Message {
    public String message;
}

/*
 * An empty serializable class that has only a no-argument constructor and no fields.
 */
package co.cyrevik.tigersupply.data.model;

import java.io.Serializable;

public class V2CategoryResponse implements Serializable {
    public V2CategoryResponse() {
    }
}

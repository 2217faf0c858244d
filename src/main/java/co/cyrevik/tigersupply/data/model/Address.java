package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of a user's two address slots; type 1 is the first slot and type 2 the second. A blank
 * Address (id null) stands for an empty slot.
 */
public class Address implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("type")
    private Integer type;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("region")
    private String region;

    @Expose
    @SerializedName("city")
    private String city;

    public Integer getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }
}

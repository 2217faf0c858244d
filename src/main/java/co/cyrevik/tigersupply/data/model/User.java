package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as the server returns it. Stored whole with Java serialization, so every
 * field type must stay Serializable. A blank User (all null) stands for nobody signed in.
 */
public class User implements Serializable {
    private static final int FIRST_ADDRESS = 1;
    private static final int SECOND_ADDRESS = 2;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("auth_token")
    private String authToken;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * "1" male, "2" female.
     */
    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * yyyy-MM-dd, as Constants.DATE_FORMAT.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    /**
     * At most one address per type; the slot getters pick by type.
     */
    @Expose
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Never null: a missing gender reads as "1", the same default the profile screen sends.
     */
    public String getGender() {
        return gender != null ? gender : "1";
    }

    public String getDob() {
        return dob;
    }

    /**
     * Never null: an empty slot gives a blank Address whose id is null.
     */
    public Address getFirstAddress() {
        return getAddressByType(FIRST_ADDRESS);
    }

    public Address getSecondAddress() {
        return getAddressByType(SECOND_ADDRESS);
    }

    private Address getAddressByType(int type) {
        if (addresses != null) {
            for (Address address : addresses) {
                if (address != null && address.getType() != null && address.getType() == type) {
                    return address;
                }
            }
        }
        return new Address();
    }
}

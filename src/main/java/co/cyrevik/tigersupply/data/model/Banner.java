package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home screen banner; only its full-size image is shown.
 */
public class Banner {

    @Expose
    @SerializedName("original_image")
    private String originalImage;

    public String getOriginalImage() {
        return originalImage;
    }
}

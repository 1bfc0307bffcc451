/*
 * Gson-mapped warning entry holding an id, a display name and an image name read from the src key;
 * all stay plain strings, null when their key is absent.
 */
package hk.calvonor.hedleyindex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WarningData implements Serializable {

    public static final long serialVersionUID = 1L;

    //Annotated fields to represent its Json counterpart
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("src")
    private String imageName;

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getName() {
        return name;
    }

}

/*
 * Holds one country record that Gson maps from the JSON keys id, code, name, servers and package,
 * all kept as strings.
 */
package travel.mik.www.api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Countries {
    @SerializedName("id")
    @Expose
    private String Id;
    @SerializedName("code")
    @Expose
    private String Code;
    @SerializedName("name")
    @Expose
    private String Name;
    /**
     * The JSON key is "servers", while the field and its accessors use the singular Server.
     */
    @SerializedName("servers")
    @Expose
    private String Server;
    @SerializedName("package")
    @Expose
    private String Package;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getServer() {
        return Server;
    }

    public void setServer(String server) {
        Server = server;
    }

    public String getPackage() {
        return Package;
    }

    public void setPackage(String aPackage) {
        Package = aPackage;
    }
}

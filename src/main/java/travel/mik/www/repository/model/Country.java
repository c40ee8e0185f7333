/*
 * Room stores each object as one row of the country table, with a column per field under the
 * field's own name, such as ser_id, and id as the primary key.
 */
package travel.mik.www.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A country of the api/countries reply, stored by MainRoomDatabase.PopulateDbAsync. ser_package
 * "false" means the country has no tour packages, so it is no destination.
 */
@Entity(tableName = "country")
public class Country {

    @PrimaryKey
    @NonNull
    private String id = "";
    private String code;
    private String name;
    private String servers;
    private String ser_id;
    private String ser_name;
    private String ser_package;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * The key column refuses null, so callers must pass an id; a second row with the same id
     * collides on the key.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServers() {
        return servers;
    }

    public void setServers(String servers) {
        this.servers = servers;
    }

    public String getSer_id() {
        return ser_id;
    }

    public void setSer_id(String ser_id) {
        this.ser_id = ser_id;
    }

    public String getSer_name() {
        return ser_name;
    }

    public void setSer_name(String ser_name) {
        this.ser_name = ser_name;
    }

    public String getSer_package() {
        return ser_package;
    }

    public void setSer_package(String ser_package) {
        this.ser_package = ser_package;
    }

    /**
     * SearchableSpinner lists its items by toString().
     */
    @NonNull
    @Override
    public String toString() {
        return name;
    }
}

/*
 * Stores a RobotSpot in Realm. id is the primary key, so there is one record per spot id.
 * toOriginal rebuilds a RobotSpot and passes isBasic in as useYn.
 */
package com.welleto.cybermealticket.smartorder.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RobotSpotObject extends RealmObject {

    @PrimaryKey
    private int id;

    private String name;
    private boolean isBasic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBasic() {
        return isBasic;
    }

    public void setBasic(boolean basic) {
        isBasic = basic;
    }

    public RobotSpot toOriginal() {
        return new RobotSpot(id, name, isBasic);
    }
}

/*
 * Holds one equipment entry: a name, a numeric id and an integer state. All three are set together
 * by the constructor and read back through getters.
 */
package com.zz.hrhs.cabinet.beans.Respone;

public class ResponseEquipment {
    /**
     * The fields are public, so callers can read or change them without going through the
     * accessors.
     */
    public String equipname;
    public int id;
    public int state;

    public String getEquipname() {
        return equipname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEquipname(String equipname) {
        this.equipname = equipname;
    }

    /**
     * There is no no-argument constructor, so every instance starts with all three values given.
     */
    public ResponseEquipment(String equipname, int id, int state) {
        this.equipname = equipname;
        this.id = id;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

/*
 * Describes a fetch of one record by class and key, where the key is either an Integer or a
 * String. Each create overload fills only one of id and idString and leaves the other null, so a
 * handler has to check which one is set.
 */
package com.garvilia.officerdaily.dao.command;

public class GetCommand extends DataCommand {

    Object classToGet;
    Integer id;
    String idString;

    public Object getClassToGet() {
        return classToGet;
    }

    public void setClassToGet(Object toget) {
        this.classToGet = toget;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public static GetCommand create(Object toGet, Integer id) {
        GetCommand gCommand = new GetCommand();
        gCommand.setClassToGet(toGet);
        gCommand.setId(id);
        return gCommand;
    }

    /**
     * A later setId or setIdString call can fill both keys; toString prints both, so such a mix
     * shows up in logs.
     */
    public static GetCommand create(Object toGet, String id) {
        GetCommand gCommand = new GetCommand();
        gCommand.setClassToGet(toGet);
        gCommand.setIdString(id);
        return gCommand;
    }

    public String getIdString() {
        return idString;
    }

    public void setIdString(String idString) {
        this.idString = idString;
    }

    @Override
    public String toString() {
        return "GetCommand{" + "classToGet=" + classToGet + ", id=" + id + ", idString=" + idString + '}';
    }

}

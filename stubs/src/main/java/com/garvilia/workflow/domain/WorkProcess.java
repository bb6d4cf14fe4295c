/*
 * Stand-in for the maker's workflow library (not served by any registry): a persisted work
 * process, with the members this code calls and the fields its queries name.
 */
package com.garvilia.workflow.domain;

import com.garvilia.tims.IncidentBasics;

public class WorkProcess {

    private int id;
    /** the user who started the process */
    private int initiated;
    private String source;
    private String sourceStringKey;
    private String ori;
    private String name;
    private String description;
    /** filled for the work list only, not persisted */
    private IncidentBasics incidentBasics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiated(int initiated) {
        this.initiated = initiated;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceStringKey(String sourceStringKey) {
        this.sourceStringKey = sourceStringKey;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public IncidentBasics getIncidentBasics() {
        return incidentBasics;
    }

    public void setIncidentBasics(IncidentBasics incidentBasics) {
        this.incidentBasics = incidentBasics;
    }
}

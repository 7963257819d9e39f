/*
 * Wraps countUser text and a list of inner Area entries.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;
import java.util.List;

public class TJExamineModel {

    public String countUser;

    public List<Area> areas;

    /**
     * Inner and non-static: building one directly needs outer.new Area().
     */
    public class Area implements Serializable{

        public String areaName;
    }

}

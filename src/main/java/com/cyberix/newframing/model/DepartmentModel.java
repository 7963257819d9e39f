/*
 * Holds a department's id and name and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class DepartmentModel implements Serializable {
    public String departmentId;
    public String departmentName;
}

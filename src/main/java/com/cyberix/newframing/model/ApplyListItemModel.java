/*
 * Holds one list item's display fields as public Strings and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ApplyListItemModel implements Serializable {
    public String applyItemId;
    public String title;
    public String  imgurl;
    public String  txt1;
    public String txt2;
    public String txt3;
    public String txt4;
    /**
     * There is no txt5, so the numbering skips from txt4 to txt6.
     */
    public String txt6;
    public String countBespoke;

    public String  readnum;
    public String orgName;
}

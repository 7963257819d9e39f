/*
 * Holds a selection flag and a String tag that other models can share.
 */
package com.cyberix.newframing.model;

public class BaseInfo {
    public boolean isChoosed;
    public String flag;

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * Named setIsChoosed, while the getter is isChoosed. Both fields are also public.
     */
    public void setIsChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

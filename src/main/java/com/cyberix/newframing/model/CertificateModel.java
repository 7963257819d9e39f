/*
 * Holds a diploma's id, name, URL and number and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class CertificateModel implements Serializable {
    public String diplomaId;
    public String diplomaName;
    public String diplomaUrl;
    public String diplomaNo;
}

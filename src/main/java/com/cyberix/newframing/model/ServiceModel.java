/*
 * Pairs serviceId with serviceName as public Strings, with no behaviour.
 */
package com.cyberix.newframing.model;

public class ServiceModel {

    public String serviceId;

    public String serviceName;
}

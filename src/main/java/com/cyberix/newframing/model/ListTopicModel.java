/*
 * Holds a topic's name, id, image and message count and is Serializable.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class ListTopicModel implements Serializable {
    public String topicName;
    public String topicId;
    public String topicImg;
    public String countMessage;
}

/*
 * Holds one produce-for-sale entry and is Serializable for Java serialization.
 */
package com.cyberix.newframing.model;

import java.io.Serializable;

public class FarmProduceModel implements Serializable{
    public String producesellId;
    public String title;//标题
    public String price;//价格
    public String unit;//单位
    public String address;//产品产地
    /**
     * Price, the numbers and the attribute are all Strings, and nothing here parses them.
     */
    public String attribute;
    public String time;//时间
    public String orgName;//单位名字
    public String userName;
    public String userId;//创建人
    public String orgId;//所属单位ID
    public String[] imgPaths;//农产品图片

    /**
     * startsellNumber has no comment, unlike its neighbour cansellNumber.
     */
    public String startsellNumber;
    public String cansellNumber;//可出售数量
}

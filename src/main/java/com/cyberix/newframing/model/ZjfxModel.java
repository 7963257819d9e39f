package com.cyberix.newframing.model;

public class ZjfxModel {

    public String time;     //时间
    public String zf;       //政府人数
    public String cy;       //从业人数
    public String fw;       //服务人数
    public  String areaCode;   //区域编码
    public String areaName;  //区域名称

}

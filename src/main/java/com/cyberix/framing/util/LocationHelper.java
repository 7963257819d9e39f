/*
 * Requests a high-accuracy location fix through the Baidu location SDK and stores the address
 * parts and coordinates as strings through FrmDBService. baiduInit creates the client, registers
 * the listener held in a field, sets updates every 1000 ms and starts it. The listener stops the
 * client after the first non-null result, so each baiduInit call stores one fix.
 */
package com.cyberix.framing.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pellatra.frame.core.db.service.FrmDBService;

public class LocationHelper
{
	LocationClient mLocClient;
	public Context context;

	public LocationHelper(Context context)
	{
		this.context = context;
	}

	public void baiduInit()
	{
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myLocationListenner);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		// bd09ll selects the Baidu coordinate system for the latitude and longitude stored by the
		// listener.
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(1000);// 设置定位间隔毫秒
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before baiduInit
	 * registers it.
	 */
	MyLocationListenner myLocationListenner = new MyLocationListenner();

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// A null result stores nothing and leaves the client running, so the next scan
			// interval brings another attempt.
			if (location == null)
				return;

			FrmDBService.setSecurityValue("Province", location.getProvince());// "省名"
			FrmDBService.setSecurityValue("City", location.getCity());// "城市名"
			FrmDBService.setSecurityValue("District", location.getDistrict());// "县"
			FrmDBService.setSecurityValue("Street", location.getStreet());// "街"
			FrmDBService.setSecurityValue("LocationAddress", location.getAddrStr());// "地址字符串"
			// Latitude and longitude are stored as their decimal string form, like the other
			// values.
			FrmDBService.setSecurityValue("Latitude", location.getLatitude() + "");// "纬度"
			FrmDBService.setSecurityValue("Longitude", location.getLongitude() + "");// "经度"
			// Stopping here ends updates after the first usable fix, even though the scan span
			// asks for one per second.
			if (mLocClient != null)
			{
				mLocClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation)
		{
		}
	}
}

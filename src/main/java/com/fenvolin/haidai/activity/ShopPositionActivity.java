/*
 * Shows a shop's location on a Tencent map hosted in a QSupportMapFragment. onCreate adds the
 * fragment, then reads coordinates, name, id and icon URL from the intent. onResume builds the map
 * objects once, then runs setupMap and posts a message to handler on every resume. showShopMarker
 * chooses between loading the shop icon at a 75 dp square and the bundled default image. addMarker
 * draws whatever markerBitmap holds at the stored coordinates.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.fenvolin.haidai.R;
import com.tencent.tencentmap.mapsdk.map.QSupportMapFragment;

public class ShopPositionActivity extends BaseActivity {
	private com.tencent.tencentmap.mapsdk.map.e mapView;
	private com.tencent.tencentmap.mapsdk.map.d map;

	/**
	 * 卖家店铺的纬度
	 */
	private double latitude;
	/**
	 * 卖家店铺的经度
	 */
	private double longitude;
	private String shopName;
	private String shopId;
	/**
	 * 卖家店铺的图标URL
	 */
	private String shopIconUrl;
	/**
	 * 店铺的位置图标
	 */
	Bitmap markerBitmap;

	/**
	 * 腾讯地图的宿主Fragment
	 */
	private QSupportMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_position);

		addMapFragment();

		// 需要外部传入卖家的地址位置，要取得该数据来设置腾讯地图的位置
		Intent it = getIntent();
		if (it != null) {
			// Both default to 0.0 when the extras are absent, and those values go unchanged into
			// addMarker.
			latitude = it.getDoubleExtra("latitude", 0);
			longitude = it.getDoubleExtra("longitude", 0);
			shopName = it.getStringExtra("shop_name");
			shopId = it.getStringExtra("shop_id");
			shopIconUrl = it.getStringExtra("shop_icon_url");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Created on the first resume only, and later resumes reuse them, while setupMap and the
		// handler message below run on every resume.
		if (map == null) {
			mapView = new com.tencent.tencentmap.mapsdk.map.e(
					mapFragment);
			map = mapView.a();
		}

		setupMap();

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onBack(View v) {
		finish();
	}

	/**
	 * Needs map assigned, so it runs only after the creation block in onResume.
	 */
	private void setupMap() {
		// 设置缩放级别
		map.a(16);
		// 设置地图加载完毕的回调
		map.a(new MapReadyCallback(this));

	}

	private void addMapFragment() {
		if (mapFragment == null) {
			// 创建腾讯地图的Fragment来显示地图
			mapFragment = QSupportMapFragment.a();
			// 添加到当前Activity
			FragmentTransaction fragmentTransaction = e()
					.a();
			fragmentTransaction.add(R.id.container_shop_position, mapFragment,
					"tencentMap");
			fragmentTransaction.commit();
		}
	}

	/**
	 * The field initializer runs at construction, so handler exists before onResume posts to it.
	 */
	private Handler handler = new MapHandler(this);

	final void showShopMarker() {
		// 判断店铺的图标URL是否有效
		if (!TextUtils.isEmpty(shopIconUrl)) {
			// 加载并显示店铺的头像
			loadIconMarker();
		} else {
			// 使用默认头像作为地图Marker
			useDefaultMarker();
		}
	}

	/**
	 * 使用固定的图标作为地图上店铺的位置图标
	 */
	final void useDefaultMarker() {
		markerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_store_big);
		// addMarker reads markerBitmap, so it is assigned first. There the coordinates are scaled
		// by 1E6 and cast to int, which truncates toward zero: latitude 31.5 gives 31500000,
		// longitude 121.25 gives 121250000, and -0.0000015 gives -1.
		addMarker();
	}

	/**
	 * 将Marker添加到地图上
	 */
	final void addMarker() {
		// 添加一个默认的Marker点
		mapView.a(new com.tencent.mapsdk.raster.model.h()
				.a(new com.tencent.mapsdk.raster.model.e(latitude, longitude))
				.a(new com.tencent.mapsdk.raster.model.a_2(markerBitmap)).a(false));
		mapView.c();
		// 将地图位置移至默认Marker位置
		map.a(new com.tencent.mapsdk.raster.model.d((int) (latitude * 1E6),
				(int) (longitude * 1E6)));
	}

	/**
	 * Both sides are 75 dp converted to pixels and rounded: at density 2.0 that is 150 by 150, and
	 * at 1.5 it is 112.5, which rounds to 113.
	 */
	private void loadIconMarker() {
		// 店铺位置图标的宽
		int width = Math.round(75 * this.getResources().getDisplayMetrics().density);
		// 店铺位置图标的高
		int height = Math.round(75 * this.getResources()
				.getDisplayMetrics().density);

		d_2 options = new f_2().a(
				new IconLoadingListener(this)).a(com.a.a.b.a.e.EXACTLY).a();
		g_2.a().a(shopIconUrl,
				new com.a.a.b.a.f(width, height), options,
				new IconLoadCallback(this));
	}

	/**
	 * Forwards this screen's shop_id extra under the sellerID key and adds NEW_TASK to the intent.
	 */
	private void openShopDetail(com.tencent.mapsdk.raster.model.g marker) {
		Intent i = new Intent(this, ShopDetailActivity.class);
		i.putExtra("sellerID", shopId);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@Override
	public boolean isActionBarVisible() {
		return false;
	}
}

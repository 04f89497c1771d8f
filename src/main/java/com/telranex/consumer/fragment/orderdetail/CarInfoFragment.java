/*
 * Shows the vehicle serving an order: a map with the station and the car joined by a dotted line,
 * plus driver, co-driver, escort, plate and trailer texts with dial buttons. The order id comes
 * from the host activity's intent. While the fragment is visible, a handler message requests the
 * car status. The status response may request capacity info and schedule the next message 5000 ms
 * later. The map view has to be created in initMap and given the resume, pause, save and destroy
 * calls. The views have to be bound in initView before initData clears and fills them.
 */
package com.telranex.consumer.fragment.orderdetail;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.telranex.consumer.R;
import com.telranex.consumer.activity.LoginActivity;
import com.telranex.consumer.bean.CapacityLocationBean;
import com.telranex.consumer.bean.CarStatusBean;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.telranex.consumer.fragment.BaseFragment;
import com.telranex.consumer.mvp.presenter.CarInfoPresenterImpl;
import com.telranex.consumer.mvp.view.CarInfoContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the car info contract: the presenter's results arrive through
 * showCarStatus(CarStatusBean), showCapacityInfoResult, showToast and onTokenExpired.
 */
public class CarInfoFragment extends BaseFragment implements CarInfoContract.CarInfoView {
    /**
     * Route points in insertion order. The station point is added once, while the list is empty,
     * and the car point comes after it. drawLine passes the whole list, so the line joins station
     * and car only if both are present when it runs.
     */
    List<LatLng> latLngs = new ArrayList<>();
    @BindView(R.id.tv_order_detail_car_name)
    TextView mTvOrderDetailCarName;
    @BindView(R.id.tv_order_detail_car_plate)
    TextView mTvOrderDetailCarPlate;
    @BindView(R.id.tv_order_detail_car_phone)
    TextView mTvOrderDetailCarPhone;
    @BindView(R.id.tv_order_detail_car_status)
    TextView mTvOrderDetailCarStatus;
    @BindView(R.id.tv_order_detail_car_copilot_call)
    TextView mTvOrderDetailCarCopilotCall;
    @BindView(R.id.tv_order_detail_car_copilot_name)
    TextView mTvOrderDetailCarCopilotName;
    @BindView(R.id.tv_order_detail_car_copilot_phone)
    TextView mTvOrderDetailCarCopilotPhone;
    @BindView(R.id.tv_order_detail_car_supercargo_call)
    TextView mTvOrderDetailCarSupercargoCall;
    @BindView(R.id.tv_order_detail_car_supercargo_name)
    TextView mTvOrderDetailCarSupercargoName;
    @BindView(R.id.tv_order_detail_car_supercargo_phone)
    TextView mTvOrderDetailCarSupercargoPhone;
    @BindView(R.id.tv_order_detail_car_trailer)
    TextView mTvOrderDetailCarTrailer;
    @BindView(R.id.tv_order_detail_car_call)
    TextView mTvOrderDetailCarCall;
    /**
     * Not bound by ButterKnife. initMap looks it up, and onDestroyView checks it for null before
     * tearing down the map and the poll.
     */
    MapView mMvDetailCarInfoMap;
    /**
     * Fetched once from the map view. addAddressMarker, drawLine and moveToPosition all
     * dereference it, so they can only run after initMap.
     */
    private AMap mMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String mOrderId;
    Unbinder unbinder;
    /**
     * Becomes true once the car marker and line are drawn. Later capacity responses still refresh
     * the texts but add no marker or line, so the car stays at its first reported point on the
     * map.
     */
    private boolean hasLine = false;
    /**
     * Key of the latest status response. It is set before any capacity request, because only
     * showCarStatus starts one, and showCapacityInfoResult compares it with finished and canceled.
     */
    private String mOrderStatus;
    /**
     * Message code for the poll. It is the only what value the handler acts on.
     */
    private static final int GET_CAR_INFO_10S = 10;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so each
     * poll request starts on that thread. Messages with any other what are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_CAR_INFO_10S) {
                showCarStatus(mOrderId);
            }
        }
    };
    private CarInfoPresenterImpl mPresenter;
    private Unbinder mBind;

    /**
     * Clears nine texts filled from status and capacity responses, more than setViewToEmpty
     * clears. Call buttons and visibility are left unchanged.
     */
    private void setView() {
        mTvOrderDetailCarCopilotName.setText("");
        mTvOrderDetailCarCopilotPhone.setText("");
        mTvOrderDetailCarSupercargoName.setText("");
        mTvOrderDetailCarSupercargoPhone.setText("");
        mTvOrderDetailCarTrailer.setText("");
        mTvOrderDetailCarName.setText("");
        mTvOrderDetailCarPlate.setText("");
        mTvOrderDetailCarPhone.setText("");
        mTvOrderDetailCarStatus.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the lifecycle only through these forwarded calls, and each one
        // needs initMap to have assigned the field first.
        mMvDetailCarInfoMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMvDetailCarInfoMap.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view write its own state into the bundle that initMap later passes to its
        // onCreate.
        mMvDetailCarInfoMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Teardown runs only when the view is destroyed, so a stop for backgrounding keeps the
        // map and pending requests. Removing all messages ends the poll loop, so no further status
        // request is made after the map is destroyed.
        if (mMvDetailCarInfoMap != null) {
            // Requests are cancelled before the map is destroyed, so in-flight status or capacity
            // calls are dropped first.
            mPresenter.cancelAllHttpRequests();
            mMvDetailCarInfoMap.onDestroy();
            mHandler.removeCallbacksAndMessages(null);
        }
        // Clears the bound views and the click listeners. A second unbind on the same binding
        // throws IllegalStateException.
        mBind.unbind();
        super.onDestroyView();
    }

    /**
     * Takes coordinates as decimal strings. Callers build them by appending a double to a string,
     * so 31.25 becomes "31.25" and parses back to 31.25. A non-numeric string throws
     * NumberFormatException. The icon bitmap is decoded from the resource on every call.
     */
    private void addAddressMarker(String lat, String log, String title, String snippet, int markRes) {
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
        mMap.addMarker(new MarkerOptions().position(latLng).
                icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), markRes)))
                .title(title).snippet(snippet));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected void initView(View view) {
        mBind = ButterKnife.bind(this, view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Needs the views bound by initView. The presenter has to exist before
        // parseDataFromIntent, which may send the first status request.
        setViewToEmpty();
        mPresenter = new CarInfoPresenterImpl(this);
        parseDataFromIntent();
        setView();
    }

    private void parseDataFromIntent() {
        // A missing key gives the empty default, and then no request is sent. The same id feeds
        // every later poll through mHandler.
        mOrderId = getActivity().getIntent().getExtras().getString(ExtrasConstant.EXTRA_BUSINESS_ORDER_ID, "");
        if (!TextUtils.isEmpty(mOrderId)) {
            showCarStatus(mOrderId);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Becoming visible starts a poll at once. Hiding drops every pending message and request,
        // which stops the loop until the fragment is visible again.
        if (isVisible) {
            mHandler.sendEmptyMessage(GET_CAR_INFO_10S);
        } else {
            mHandler.removeCallbacksAndMessages(null);
            mPresenter.cancelAllHttpRequests();
        }

    }

    /**
     * A non-empty capacity id requests capacity info and schedules the next poll. An empty id
     * requests and schedules nothing, so polling stops until the fragment becomes visible again.
     */
    private void showCapacityInfo(String capacityId) {
        if (!TextUtils.isEmpty(capacityId)) {
            mPresenter.getCapacityInfo(capacityId);
            // Reschedules the poll in place of any pending one, so only one loop runs. The delay
            // starts when the status response arrives, so one cycle is 5 s plus the round trip.
            mHandler.removeMessages(GET_CAR_INFO_10S);
            mHandler.sendEmptyMessageDelayed(GET_CAR_INFO_10S, 5000);
        }
    }

    /**
     * Sends the status request only for a non-empty id. The result is handled by
     * showCarStatus(CarStatusBean), which decides whether the poll goes on.
     */
    private void showCarStatus(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getCarStatus(orderId);
        }
    }

    @Override
    public void initMap(View view, Bundle savedInstanceState) {
        mMvDetailCarInfoMap = (MapView) view.findViewById(R.id.mv_detail_car_info_map);
        mMvDetailCarInfoMap.onCreate(savedInstanceState);
        if (mMap == null) {
            mMap = mMvDetailCarInfoMap.getMap();
            UiSettings mUiSettings = mMap.getUiSettings();
            mUiSettings.setZoomPosition(1);
        }
    }

    /**
     * The arguments stay empty, because the order id is read from the host activity's intent.
     */
    public static CarInfoFragment newInstance() {
        CarInfoFragment fragment = new CarInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showCapacityInfoResult(CapacityLocationBean capacityLocationBean) {
        if (capacityLocationBean == null) {
            return;
        }
        if (capacityLocationBean.getLocationInfo() != null) {
            if (!hasLine && capacityLocationBean.getLocationInfo() != null
                    && capacityLocationBean.getLocationInfo().getLocation() != null) {
                if (!mOrderStatus.equals("finished") && !mOrderStatus.equals("canceled")) {
                    addAddressMarker(capacityLocationBean.getLocationInfo().getLocation().getLatitude() + "",
                            capacityLocationBean.getLocationInfo().getLocation().getLongitude() + "",
                            "正在路上", capacityLocationBean.getDeviceId(), R.mipmap.order_detail_carinfo_car_icon);
                    latLngs.add(new LatLng(capacityLocationBean.getLocationInfo().getLocation().getLatitude(),
                            capacityLocationBean.getLocationInfo().getLocation().getLongitude()));
                    // drawLine runs after the car point is appended. With a station point already
                    // in the list the line has two points; without one it has only the car point.
                    drawLine();
                    hasLine = true;
                }
            }
        }
        // The main call button is hidden when no main driver is given. A driver with an empty
        // phone leaves the button's visibility as it was.
        if (capacityLocationBean.getMasterDriver() != null) {
            mTvOrderDetailCarName.setText(capacityLocationBean.getMasterDriver().getName() + "(主驾)");
            mTvOrderDetailCarPhone.setText(capacityLocationBean.getMasterDriver().getMobilePhone());
            if (!TextUtils.isEmpty(capacityLocationBean.getMasterDriver().getMobilePhone())) {
                mTvOrderDetailCarCall.setVisibility(View.VISIBLE);
            }
        } else {
            mTvOrderDetailCarCall.setVisibility(View.GONE);
        }
        if (capacityLocationBean.getTractor() != null) {
            mTvOrderDetailCarPlate.setText(capacityLocationBean.getTractor().getPlate_number());
        }
        // Co-driver and escort rows are only ever made visible here. A later response without them
        // keeps the earlier text and visibility.
        if (capacityLocationBean.getViceDriver() != null) {
            mTvOrderDetailCarCopilotName.setText(capacityLocationBean.getViceDriver().getName() + "(副驾)");
            mTvOrderDetailCarCopilotPhone.setText(capacityLocationBean.getViceDriver().getMobilePhone());
            mTvOrderDetailCarCopilotName.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(capacityLocationBean.getViceDriver().getMobilePhone())) {
                mTvOrderDetailCarCopilotPhone.setVisibility(View.VISIBLE);
                mTvOrderDetailCarCopilotCall.setVisibility(View.VISIBLE);
            }
        }
        if (capacityLocationBean.getSemitrailer() != null) {
            // Wraps the plate in parentheses, so a plate X1 is shown as (X1).
            mTvOrderDetailCarTrailer.setText("(" + capacityLocationBean.getSemitrailer().getPlateNumber() + ")");
            mTvOrderDetailCarTrailer.setVisibility(View.VISIBLE);
        } else {
            mTvOrderDetailCarTrailer.setVisibility(View.GONE);
        }
        if (capacityLocationBean.getEscortStaff() != null) {
            mTvOrderDetailCarSupercargoName.setText(capacityLocationBean.getEscortStaff().getName() + "(押运员)");
            mTvOrderDetailCarSupercargoPhone.setText(capacityLocationBean.getEscortStaff().getMobilePhone());
            mTvOrderDetailCarSupercargoName.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(capacityLocationBean.getEscortStaff().getMobilePhone())) {
                mTvOrderDetailCarSupercargoPhone.setVisibility(View.VISIBLE);
                mTvOrderDetailCarSupercargoCall.setVisibility(View.VISIBLE);
            }
        }
    }

    private void drawLine() {
        // Each call adds a new polyline through every point in latLngs. The colour lookup needs
        // the fragment attached to an activity.
        mMap.addPolyline(new PolylineOptions().
                addAll(latLngs).setDottedLine(true).width(10).
                color(ContextCompat.getColor(getActivity(), R.color.car_map_line_07ad9d)));
    }

    private void moveToPosition(LatLng latLng) {
        // Zoom 6, tilt 0 and bearing 30; moveCamera jumps there without animation.
        CameraPosition cameraPosition = new CameraPosition(latLng, 6, 0, 30);    //地图移动同时缩放
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mMap.moveCamera(cameraUpdate);
    }

    @Override
    public void showCarStatus(CarStatusBean carStatusBean) {
        if (carStatusBean == null) {
            return;
        }
        mOrderStatus = carStatusBean.getKey();
        // The station marker and point are added once, as the first point; the car point follows.
        if (latLngs.isEmpty()) {
            if (carStatusBean.getStation() != null) {
                if (carStatusBean.getStation() != null && carStatusBean.getStation().getLocation() != null) {
                    addAddressMarker(carStatusBean.getStation().getLocation().getLatitude() + "",
                            carStatusBean.getStation().getLocation().getLongitude() + "",
                            carStatusBean.getStation().getPosition_name(), carStatusBean.getStation().getAddress(),
                            R.mipmap.order_detail_carinfo_station_icon);
                    latLngs.add(new LatLng(carStatusBean.getStation().getLocation().getLatitude(),
                            carStatusBean.getStation().getLocation().getLongitude()));
                    // The camera centres on the station only when the list receives its first
                    // point.
                    moveToPosition(latLngs.get(0));
                }
            }
        }
        mTvOrderDetailCarStatus.setText(carStatusBean.getVerbose());
        if (mOrderStatus.equals("wish_list") || mOrderStatus.equals("new_order") || mOrderStatus.equals("wait_unloading")) {

        } else {
            showCapacityInfo(carStatusBean.getCapacity());
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    private void setViewToEmpty() {
        mTvOrderDetailCarName.setText("");
        mTvOrderDetailCarPlate.setText("");
        mTvOrderDetailCarStatus.setText("");
        mTvOrderDetailCarPhone.setText("");
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onTokenExpired() {
        // Passes control to the base fragment's login redirect, with LoginActivity as the target.
        gotoLoginRefreshToken(LoginActivity.class);
    }

    @OnClick({R.id.tv_order_detail_car_call, R.id.tv_order_detail_car_copilot_call, R.id.tv_order_detail_car_supercargo_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_detail_car_call:
                if (!TextUtils.isEmpty(mTvOrderDetailCarPhone.getText().toString())) {
                    diallPhone(mTvOrderDetailCarPhone.getText().toString());
                }

                break;
            case R.id.tv_order_detail_car_copilot_call:
                if (!TextUtils.isEmpty(mTvOrderDetailCarCopilotPhone.getText().toString())) {
                    diallPhone(mTvOrderDetailCarCopilotPhone.getText().toString());
                }
                break;
            case R.id.tv_order_detail_car_supercargo_call:
                if (!TextUtils.isEmpty(mTvOrderDetailCarSupercargoPhone.getText().toString())) {
                    diallPhone(mTvOrderDetailCarSupercargoPhone.getText().toString());
                }
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. For example, 12345 becomes tel:12345.
     */
    public void diallPhone(String phoneNum) {
        Intent intentPhone = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        startActivity(intentPhone);
    }

}

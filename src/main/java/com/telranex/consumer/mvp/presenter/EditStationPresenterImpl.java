/*
 * Drives the station edit screen: each public method shows progress, hands its arguments unchanged
 * to an EditStationModel, and answers the view through an anonymous callback built on that view.
 * Success dismisses progress and calls the matching result method. A server error dismisses
 * progress and toasts the message, and an expired token does the same and then calls the view's
 * onTokenExpired. Failures of the request itself are left to the base callback class, since no
 * method here overrides onFailure. The view and model are fixed at construction and shared by
 * every request, and nothing stops several requests from running at once.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.StationInfoBean;
import com.telranex.consumer.bean.UserIdBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.EditStationModel;
import com.telranex.consumer.mvp.view.EditStationContract;

public class EditStationPresenterImpl implements EditStationContract.EditStationPresenter {

    /**
     * View that receives progress, toasts, results and the token-expired signal; every callback
     * reaches it directly, so it must still be usable whenever a response arrives.
     */
    private EditStationContract.EditStationView mView;
    /**
     * Model created by this presenter; every request and the cancellation below go through it.
     */
    private EditStationModel mModel;

    public EditStationPresenterImpl(EditStationContract.EditStationView view) {
        this.mView = view;
        // Each presenter builds its own model, so cancelAllHttpRequests is only ever sent to this
        // instance.
        mModel = new EditStationModel();
    }

    @Override
    public void deleteStation(String stationId) {
        mView.showProgress();
        // The string payload is ignored and deleteStationResult carries no id, so any refresh
        // after the delete is up to the view.
        mModel.deleteStation(stationId, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String message) {
                mView.dismissProgress();
                mView.deleteStationResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                // Same steps as a server error, with onTokenExpired called last, after the toast
                // has been shown.
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void addStation(String company, String user, String stationName, String stationAddress, String mapPosition, String storageTank) {
        mView.showProgress();
        // All six strings pass through as given; nothing here checks them for null or empty
        // values, so any validation has to happen before this call or in the model.
        mModel.addStation(company, user, stationName, stationAddress, mapPosition, storageTank, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String message) {
                mView.dismissProgress();
                mView.addStationResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void getStationInfo(String stationId) {
        mView.showProgress();
        // Unlike delete and add, the parsed StationInfoBean is passed to getStationInfoResult as
        // received, with no null check here.
        mModel.getStationInfo(stationId, new PresenterCallBack.SimplePresenterCallBackImpl<StationInfoBean, String>(mView) {
            @Override
            public void onResponse(StationInfoBean data) {
                mView.dismissProgress();
                mView.getStationInfoResult(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void getUserId(String judge, String nickName, String mobileNumber, String contactType) {
        mView.showProgress();
        // judge and contactType pass through unchecked, and the UserIdBean goes to getUserIdResult
        // as received.
        mModel.getUserId(judge, nickName, mobileNumber, contactType, new PresenterCallBack.SimplePresenterCallBackImpl<UserIdBean, String>(mView) {
            @Override
            public void onResponse(UserIdBean data) {
                mView.dismissProgress();
                mView.getUserIdResult(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void getAddressId(String positionName, String positionType, String longitude, String latitude, String province, String city, String county, String address, String contacts, String tel) {
        mView.showProgress();
        // All ten location and contact fields are Strings, coordinates included, so swapping
        // longitude and latitude, or any two fields, would compile without error; keep the order
        // the model expects.
        mModel.getAddressId(positionName, positionType, longitude, latitude, province, city, county, address, contacts, tel, new PresenterCallBack.SimplePresenterCallBackImpl<AddressIdBean, String>(mView) {
            @Override
            public void onResponse(AddressIdBean data) {
                mView.dismissProgress();
                mView.getAddressIdResult(data);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to this presenter's model only; no progress or view call happens here.
        mModel.cancelRequests();
    }

    /**
     * Mirrors addStation but is keyed by stationId instead of company. The response string is
     * ignored.
     */
    @Override
    public void changeStationInfo(String stationId, String user, String stationName, String stationAddress, String mapPosition, String storageTank) {
        mView.showProgress();
        mModel.changeStationInfo(stationId, user, stationName, stationAddress, mapPosition, storageTank, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.changeStationResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }
        });
    }

}

package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.StationInfoBean;
import com.telranex.consumer.bean.UserIdBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class EditStationContract {

    /**
     * The add, change and delete results carry no data, so the view learns only that the call
     * returned.
     */
    public interface EditStationView extends BaseView {
        void getUserIdResult(UserIdBean data);
        void getAddressIdResult(AddressIdBean data);
        void getStationInfoResult(StationInfoBean data);
        void addStationResult();
        void changeStationResult();
        void deleteStationResult();
    }

    public interface EditStationPresenter extends BasePresenter {
        /**
         * Takes the company id, phone, user name and user id as separate strings and answers with
         * a UserIdBean.
         */
        void getUserId(String companyid, String phone, String userName, String userId);
        void getAddressId(String provinceId,String provinceName,String cityId,String cityName,String areaId,String areaName,
                          String georegion,String longitude,String latitude,String address);
        void getStationInfo(String stationId);
        /**
         * Station fields are passed as strings. The new station's result comes back through
         * addStationResult.
         */
        void addStation(String customerId, String maintainId, String customerName, String contact,
                        String stationName, String province);

        void changeStationInfo(String stationId, String customerId, String customerName, String contactName, String contactTel,
                               String stationName);
        void deleteStation(String stationId);
    }
}

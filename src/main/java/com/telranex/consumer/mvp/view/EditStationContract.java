/*
 * Contract for a station edit screen. The presenter resolves a user id and an address id, loads
 * one station's info, and adds, changes or deletes a station. The view receives beans for the
 * lookups and a bare callback for each write.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.StationInfoBean;
import com.telranex.consumer.bean.UserIdBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class EditStationContract {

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
         * Takes the judge, nick name, mobile number and contact type as separate strings and
         * answers with a UserIdBean.
         */
        void getUserId(String judge, String nickName, String mobileNumber, String contactType);
        void getAddressId(String positionName,String positionType,String longitude,String latitude,String province,String city,
                          String county,String address,String contacts,String tel);
        void getStationInfo(String stationId);
        /**
         * Adding takes a company id and no station id, while changing takes a station id and no
         * company.
         */
        void addStation(String company, String user, String stationName, String stationAddress,
                        String mapPosition, String storageTank);

        void changeStationInfo(String stationId, String user, String stationName, String stationAddress, String mapPosition,
                               String storageTank);
        void deleteStation(String stationId);
    }
}

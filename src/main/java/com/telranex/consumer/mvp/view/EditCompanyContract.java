package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class EditCompanyContract {

    public interface EditCompanyView extends BaseView {
        void getCompanyInfoResult(CompanyBean data);
        void getAddressIdResult(AddressIdBean data);
        /**
         * showChangeResult carries no data.
         */
        void showChangeResult();
    }

    public interface EditCompanyPresenter extends BasePresenter {
        void getCompanyInfo(String userId);
        /**
         * The address is passed as separate strings, with longitude and latitude also as text. The
         * answer comes back as an AddressIdBean.
         */
        void getAddressId(String provinceId,String provinceName,String cityId,String cityName,String areaId,String areaName,
                          String georegion,String longitude,String latitude,String address);
        void changeCompanyInfo(String companyId,String abbreviation,String province,String city,String district,String createTime);
    }
}

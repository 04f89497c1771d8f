/*
 * Contract for editing a company. The presenter loads company info, resolves an address id from
 * position and contact fields, and submits changed company info. The view gets the CompanyBean,
 * the AddressIdBean, and a bare signal once the change finishes.
 */
package com.telranex.consumer.mvp.view;

import com.telranex.consumer.bean.AddressIdBean;
import com.telranex.consumer.bean.CompanyBean;
import com.telranex.consumer.mvp.presenter.BasePresenter;

public class EditCompanyContract {

    public interface EditCompanyView extends BaseView {
        void getCompanyInfoResult(CompanyBean data);
        void getAddressIdResult(AddressIdBean data);
        void showChangeResult();
    }

    public interface EditCompanyPresenter extends BasePresenter {
        void getCompanyInfo(String companyId);
        void getAddressId(String positionName,String positionType,String longitude,String latitude,String province,String city,
                          String county,String address,String contacts,String tel);
        void changeCompanyInfo(String companyId,String user,String companyName,String companyAddress,String mapPosition,String shortfall);
    }
}

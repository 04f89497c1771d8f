/*
 * Loads the home screen's data: unread message count, business order counts, user profile and
 * latest orders, each through one HomeModel call whose callback is built on the view. Every load
 * takes a showProgress flag, so callers can refresh without a progress display. For the unread
 * count, the profile and the latest orders, the result method is called on every outcome the
 * callback overrides, with 0 or null on errors. getBusinessOrderCount instead toasts on error and
 * sends no result.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.OrderCountBean;
import com.telranex.consumer.bean.UnReadMessageCountBean;
import com.telranex.consumer.bean.UserProfile;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.model.HomeModel;
import com.telranex.consumer.mvp.view.HomeContract;

public class HomePresenterImpl implements HomeContract.HomePresenter {

    private HomeContract.HomeView mView;
    private HomeModel mModel;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.mView = view;
        mModel = new HomeModel();
    }

    /**
     * showProgress only decides whether progress is shown. dismissProgress still runs on every
     * outcome, so the view's dismissProgress must cope with nothing showing.
     */
    @Override
    public void getMessageUnRead(boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mModel.getMessageUnRead(new PresenterCallBack.SimplePresenterCallBackImpl<UnReadMessageCountBean, String>(mView) {
            @Override
            public void onResponse(UnReadMessageCountBean data) {
                mView.dismissProgress();
                mView.getMessageUnReadResult(data.getCount());
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                // Error paths report 0, so the view receives a count on every overridden outcome;
                // a server error, for example, shows the toast and then sets the count to 0.
                mView.getMessageUnReadResult(0);
            }

            @Override
            public void onTokenExpired(String error) {
                // Here the 0 result comes before dismissProgress and the toast, the reverse of the
                // server-error order.
                mView.getMessageUnReadResult(0);
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }

            @Override
            public void onFailure(Throwable t) {
                // super.onFailure runs first with whatever failure handling the base class gives,
                // and only then is 0 reported.
                super.onFailure(t);
                mView.getMessageUnReadResult(0);
            }
        });
    }

    @Override
    public void getBusinessOrderCount(boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mModel.getBusinessOrderCount(new PresenterCallBack.SimplePresenterCallBackImpl<OrderCountBean, String>(mView) {
            @Override
            public void onResponse(OrderCountBean data) {
                mView.dismissProgress();
                mView.getBusinessOrderCountResult(data);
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

            @Override
            public void onFailure(Throwable t) {
                // Unlike the other loads, a failure here also dismisses progress and toasts the
                // throwable's message, which is null for a throwable built without one.
                super.onFailure(t);
                mView.dismissProgress();
                mView.showToast(t.getMessage());
            }
        });
    }

    @Override
    public void getUserProfile(boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mModel.getUserProfile(new PresenterCallBack.SimplePresenterCallBackImpl<UserProfile, String>(mView) {
            @Override
            public void onResponse(UserProfile data) {
                mView.dismissProgress();
                mView.getUserProfileResult(data);
            }

            @Override
            public void onTokenExpired(String error) {
                // The view's getUserProfileResult must accept null, which it receives on token
                // expiry, failure and server error alike.
                mView.getUserProfileResult(null);
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                mView.getUserProfileResult(null);
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.getUserProfileResult(null);
            }
        });
    }

    @Override
    public void getLaestOrder(String status, String truckPlate, int page, int pageSize, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // status, truckPlate, page and pageSize pass through unchanged.
        mModel.getLaestOrder(status, truckPlate, page, pageSize, new PresenterCallBack.SimplePresenterCallBackImpl<BusinessOrderData, String>(mView) {
            @Override
            public void onResponse(BusinessOrderData businessOrderData) {
                mView.dismissProgress();
                // A null response body becomes a null result rather than an exception; otherwise
                // only the inner data reaches the view.
                if(businessOrderData!=null){
                    mView.getLaestOrderResult(businessOrderData.getData());
                }else{
                    mView.getLaestOrderResult(null);
                }

            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.getLaestOrderResult(null);
            }

            @Override
            public void onTokenExpired(String error) {
                // The view gets null on every error outcome as well, so it must treat null the
                // same as an empty or missing response.
                mView.getLaestOrderResult(null);
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                mView.getLaestOrderResult(null);
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to this presenter's own HomeModel.
        mModel.cancelRequests();
    }

}

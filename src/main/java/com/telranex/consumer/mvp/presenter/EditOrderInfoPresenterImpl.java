/*
 * Backs the order edit screen through EditOrderInfoModel: it fetches salesman, fluid and station
 * lists and an order's details, and it creates, changes or deletes orders. Every method shows
 * progress before calling the model and passes an anonymous callback built with the view. On
 * success the callback dismisses progress and either forwards the data or, for write calls, only
 * signals the view. On server error it dismisses and toasts; on token expiry it dismisses, toasts,
 * then notifies the view. No callback overrides onFailure or sends a null result, so other
 * failures are handled by the base callback.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.bean.SaleManBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.EditOrderInfoModel;
import com.telranex.consumer.mvp.view.EditOrderInfoView;

import java.util.List;

/**
 * Presenter层重要的就是两个点，开启动线程去请求数据，给界面设置数据
 */

public class EditOrderInfoPresenterImpl implements EditOrderInfoView.EditOderInfoPresenter {

    /**
     * Held for the presenter's lifetime; every callback below reports to it.
     */
    private EditOrderInfoView.EditOderInfoView mView;
    /**
     * One model per presenter; all seven requests and cancelAllHttpRequests go through this
     * instance.
     */
    private EditOrderInfoModel mModel;

    public EditOrderInfoPresenterImpl(EditOrderInfoView.EditOderInfoView mEditOderInfoView) {
        this.mView = mEditOderInfoView;
        mModel = new EditOrderInfoModel();
    }


    /**
     * 获取营业员的列表
     */
    @Override
    public void getSaleMansList() {
        mView.showProgress();
        mModel.getSaleMansList(new PresenterCallBack.SimplePresenterCallBackImpl<
                List<SaleManBean>, String>(mView) {
            @Override
            public void onResponse(List<SaleManBean> beanList) {
                mView.dismissProgress();
                // The list is forwarded as received, with no null or empty check; on error paths
                // showSaleMansList is never called.
                mView.showSaleMansList(beanList);
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
            }
        });
    }


    /**
     * 获取油品的列表
     */
    @Override
    public void getFluidList() {
        mView.showProgress();
        mModel.getFluidList(new PresenterCallBack.SimplePresenterCallBackImpl<
                List<FluidListBean>, String>(mView) {
            @Override
            public void onResponse(List<FluidListBean> beanList) {
                mView.dismissProgress();
                mView.showFluidList(beanList);
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
            }
        });
    }

    /**
     * 获取站点的列表
     */
    @Override
    public void getStationList(int page, int pageSize, String needAll) {
        mView.showProgress();
        // Paging values and the needAll string pass unchanged; unlike CompanyPresenterImpl's
        // version, the progress dialog cannot be skipped.
        mModel.getStationList(page, pageSize, needAll, new PresenterCallBack.SimplePresenterCallBackImpl<
                List<StationBean>, String>(mView) {
            @Override
            public void onResponse(List<StationBean> beanList) {
                mView.dismissProgress();
                mView.showStationList(beanList);
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
            }
        });
    }


    /**
     * 创建一个新的订单
     */
    @Override
    public void addNewOrder(String saleMan, String saleManName, String truckCount,
                            String planQuantity, String requireFluid, String requireFluidName,
                            String planArriveTime, String station, String mark) {
        mView.showProgress();
        // There are nine String arguments in fixed order. Counts and quantities are sent as text,
        // with no parsing or validation here.
        mModel.addNewOrder(saleMan, saleManName, truckCount, planQuantity, requireFluid,
                requireFluidName, planArriveTime, station, mark, new PresenterCallBack.SimplePresenterCallBackImpl<
                        String, String>(mView) {
                    @Override
                    public void onResponse(String str) {
                        mView.dismissProgress();
                        // The response string is discarded; showaddNewOrderResult takes no
                        // argument, so the view learns only that the create call succeeded.
                        mView.showaddNewOrderResult();
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.onTokenExpired();
                    }
                });
    }


    /**
     * 获取订单的详细信息
     */
    @Override
    public void getOrderDetailInfo(String orderId) {
        mView.showProgress();
        // Keyed by the order id string; whatever bean the callback receives goes straight to the
        // view.
        mModel.getOrderDetailInfo(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<
                OrderDetailInfoBean, String>(mView) {
            @Override
            public void onResponse(OrderDetailInfoBean orderDetailInfoBean) {
                mView.dismissProgress();
                mView.showOrderDetailInfo(orderDetailInfoBean);
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
            }
        });
    }


    /**
     * 删除订单通过Id
     */
    @Override
    public void deleteOrderById(String orderId) {
        mView.showProgress();
        // The presenter method is deleteOrderById but the model call is deleteOrder; only the id
        // is sent, and the reply body is ignored.
        mModel.deleteOrder(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<
                String, String>(mView) {
            @Override
            public void onResponse(String s) {
                mView.dismissProgress();
                mView.showDeleteResult();
            }

            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
                mView.onTokenExpired();
            }
        });
    }

    /**
     * 更改订单的数据
     */
    @Override
    public void changeOrderById(String orderId, String requireFluid, String requireFluidName,
                                String planArriveTime, String station, String mark) {
        mView.showProgress();
        // Only fluid, arrival time, station and mark go with the id; the salesman, truck count and
        // planned quantity that addNewOrder takes are not sent when changing an order.
        mModel.changeOrder(orderId,requireFluid, requireFluidName,
                planArriveTime, station,  mark, new PresenterCallBack.SimplePresenterCallBackImpl<
                        String, String>(mView) {
                    @Override
                    public void onResponse(String s) {
                        mView.dismissProgress();
                        // As with delete, success is signalled without passing the response to the
                        // view.
                        mView.showChangeResult();
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.onTokenExpired();
                    }
                });
    }


    @Override
    public void cancelAllHttpRequests() {
        // Delegates to the model created in the constructor; the view is not touched here.
        mModel.cancelRequests();
    }
}

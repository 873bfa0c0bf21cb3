/*
 * Declares the app's HTTP API as a Retrofit service: each method's annotation gives the verb and a
 * path resolved against the Retrofit base URL, and calling the method only builds a Call that must
 * be executed or enqueued. Parameters travel one of three ways. A @Body map is serialized as the
 * request body by the configured converter. A @QueryMap is appended as URL query pairs. A
 * @Multipart @PartMap sends each RequestBody entry as its own part, which is how files and images
 * are uploaded. Most replies are parsed into BaseResponse with a typed payload, while some keep
 * the payload as a raw JsonElement for the caller to read.
 */
package com.belsatec.master.net;

import com.google.gson.JsonElement;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.CouponsModel;
import com.belsatec.master.model.FixHistoryModel;
import com.belsatec.master.model.FixNameModel;
import com.belsatec.master.model.InviteList1Bean;
import com.belsatec.master.model.InviteList2Bean;
import com.belsatec.master.model.InviteList3Bean;
import com.belsatec.master.model.InviteListBean;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.MyCountModel;
import com.belsatec.master.model.NetBalanceModel;
import com.belsatec.master.model.NetBankListModel;
import com.belsatec.master.model.NetBrandsModel;
import com.belsatec.master.model.NetCarModelsModel;
import com.belsatec.master.model.NetCheckCarYModel;
import com.belsatec.master.model.NetCommissionModel;
import com.belsatec.master.model.NetElavaModel;
import com.belsatec.master.model.NetFixCallBackModel;
import com.belsatec.master.model.NetGetKeyModel;
import com.belsatec.master.model.NetGetQrcodeModel;
import com.belsatec.master.model.NetKeyListModel;
import com.belsatec.master.model.NetNearModel;
import com.belsatec.master.model.NetOpenOrderModel;
import com.belsatec.master.model.NetOpenVipModel;
import com.belsatec.master.model.NetOrderConpleteModel;
import com.belsatec.master.model.NetOrderModel;
import com.belsatec.master.model.NetProblemListModel;
import com.belsatec.master.model.NetProjectModel;
import com.belsatec.master.model.NetShopListModel;
import com.belsatec.master.model.NetShopOrderModel;
import com.belsatec.master.model.NetShopServicesModel;
import com.belsatec.master.model.NetSystemMsgModel;
import com.belsatec.master.model.NetUnSendOrderModel;
import com.belsatec.master.model.NetVipOrderModel;
import com.belsatec.master.model.NetVipsAndCardModel;
import com.belsatec.master.model.NetWalletDetailModel;
import com.belsatec.master.model.OpenYousBean;
import com.belsatec.master.model.PhoneByCarModel;
import com.belsatec.master.model.RechargeListModel;
import com.belsatec.master.model.ReportListModel;
import com.belsatec.master.model.SearchServiceModel;
import com.belsatec.master.model.ShopGoodBean;
import com.belsatec.master.model.ShopPersonInfoModel;
import com.belsatec.master.model.UnfinishedOrderModel;
import com.belsatec.master.model.UseInfoModel;
import com.belsatec.master.model.VersionModel;
import com.belsatec.master.model.WalletsListDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface InterApi {

    //----------------------------------人员登陆与基础信息类---------------------------------

    /**
     * 用户登录
     */
    @POST("auth/login")
    Call<BaseResponse<UseInfoModel>> login(@Body Map<String, String> stringMap);


    /**
     * 注销登录
     */
    @POST("auth/logout")
    Call<BaseResponse> logout();

    /**
     * 更新用户信息修改密码
     */
    @POST("auth/resetPassword")
    Call<BaseResponse> resetPassword(@Body Map<String,String> stringMap);

    /**
     * 授权登录
     */
    @POST("auth/oauth")
    @Multipart
    Call<BaseResponse<UseInfoModel>> oauth(@PartMap HashMap<String, RequestBody> stringMap);


    /**
     * 重新登录
     */
    @POST("auth/register")
    Call<BaseResponse> reTologin(@Body Map<String,String> stringMap);

    /**
     * 发送验证码
     */
    @POST("auth/regsms")
    Call<BaseResponse> sendCode( @Body Map<String,String> stringMap);

    /**
     * 上传认证信息
     */
    @Multipart
    @POST("order/Certification")
    Call<BaseResponse> certification(@PartMap HashMap<String, RequestBody> stringMap);


    /**
     * 概光维修 - 提交维修单据
     */
    @POST("warehouse/Create")
    Call<BaseResponse<NetFixCallBackModel>> addFixOrder( @Body Map<String,String> stringMap);


    /**
     * 维修概光获取车牌
     */
    @GET("user/phoneByCar")
    Call<BaseResponse<List<PhoneByCarModel>>> phoneByCar(@QueryMap Map<String, String> stringMap);


    /**
     * 发送短信验证码
     */
    @POST("auth/sendCodeSMS")
    Call<BaseResponse> sendCodeSMS(@Body Map<String,String> stringMap);

    /**
     * 通过微信接口返回的access_token和openid获取用户相关信息
     */
    @GET("")
    Call<JsonElement> getWinxinInfo(@Url String type,@QueryMap Map<String, String> stringMap);


    /**
     * 账户余额和状态，是否开卡
     */
    @GET("master/Balance")
    Call<BaseResponse<NetBalanceModel>> balance();

    /**
     * 获取支付状态
     */
    @GET("services/PaymentStatus")
    Call<BaseResponse<NetOpenOrderModel>> paymentStatus(@QueryMap Map<String, String> stringMap);

    /**
     * 获取评价
     */
    @GET("master/Comment")
    Call<BaseResponse<NetElavaModel>> comment();

    /**
     * 获取开卡规则
     */
    @GET("services/proJect")
    Call<BaseResponse<NetProjectModel>> proJect();

    /**
     * 获取问题列表
     */
    @GET("master/Question")
    Call<BaseResponse<List<NetProblemListModel>>> question();

    /**
     * 开通开卡，获取支付id
     */
    @POST("master/openpremium")
    Call<BaseResponse<NetOpenVipModel>> openpremium(@Body Map<String,Object> stringMap);

    /**
     * 微信支付开卡和支付成功，提交结果
     */
    @POST("services/AccessState")
    Call<BaseResponse> accessState(@Body  Map<String,String> stringMap);


    /**
     * 添加银行卡
     */
    @POST("master/addbankcard")
    Call<BaseResponse> addbankcard( @Body Map<String,String> stringMap);


    /**
     * 删除银行卡
     */
    @POST("master/delbankCard")
    Call<BaseResponse> delbankCard( @Body Map<String,String> stringMap);


    /**
     * 银行卡绑定列表
     */
    @GET("services/BankCardList")
    Call<BaseResponse<NetBankListModel>> bankCardList();


    /**
     * 记录订单轨迹
     */
    @GET("order/RecordTrack")
    Call<BaseResponse> recordTrack(@QueryMap Map<String, String> stringMap);

    /**
     * 切换手机在线状态
     */
    @POST("master/Issue")
    Call<BaseResponse> issue(@Body Map<String, String> requestBody);

    /**
     * 上传昵称
     */
    @POST("services/Nickname")
    Call<BaseResponse> nickname(@Body Map<String, String> requestBody);

    /**
     * 上传密码
     */
    @POST("services/password")
    Call<BaseResponse> password(@Body Map<String, String> requestBody);

    /**
     * 设置额外费用
     */
    @POST("master/setExtarFee")
    Call<BaseResponse> setExtarFee(@Body Map<String,String> stringMap);

    /**
     * 获取师傅信息
     */
    @GET("services/MasterInfo")
    Call<BaseResponse<MasterInfoModel>> masterInfo();

    /**
     * 检查版本更新
     */
    @POST("services/checkversion")
    Call<BaseResponse<VersionModel>> checkversion(@Body Map<String, String> requestBody);

    /**
     * 提交车辆检测信息
     */
    @Multipart
    @POST("master/VehicleInspection")
    Call<BaseResponse> vehicleInspection( @PartMap HashMap<String, RequestBody> stringMap);

    /**
     * 发送极光推送
     */
    @POST("order/OrderListening")
    Call<BaseResponse> orderListening( @Body Map<String, String> stringMap);

    /**
     * 上传头像接口
     */
    @Multipart
    @POST("services/headimg")
    Call<BaseResponse<JsonElement>> headimg(@PartMap HashMap<String, RequestBody> stringMap);

    /**
     * 根据vincode查询汽车信息
     */
    @GET("services/CarModels")
    Call<BaseResponse<NetCarModelsModel>> carModels(@QueryMap Map<String, String> stringMap);

    /**
     * 确认完成
     */
    @POST("master/ConfirmComplete")
    Call<BaseResponse> confirmComplete( @Body Map<String, String> stringMap);

    /**
     * 商家获取等抢单的数量
     */
    @GET("services/UnReceiveOrder")
    Call<BaseResponse<NetUnSendOrderModel>> unReceiveOrder();

    /**
     * 上传检测结果报告
     */
    @Multipart
    @POST("master/CarReport")
    Call<BaseResponse> carReport( @PartMap HashMap<String, RequestBody> stringMap);

    /**
     * 获取小程序码
     */
    @POST("order/generateqrcode")
    Call<BaseResponse<NetGetQrcodeModel>> generateqrcode(@Body Map<String,String> stringMap);

    /**
     * 获取正在验证状态的订单列表
     */
    @GET("order/ReceiveOrder")
    Call<BaseResponse<NetOrderModel>> receiveOrder();

    /**
     * 获取钥匙柜编号
     */
    @POST("services/KeyCode")
    Call<BaseResponse<NetGetKeyModel>> keyCode(@Body Map<String,String> stringMap);

    /**
     * 获取钥匙柜列表
     */
    @GET("order/KeyCabinetList")
    Call<BaseResponse<NetKeyListModel>> keyCabinetList();

    /**
     * 车辆品牌
     */
    @GET("services/Brands")
    Call<BaseResponse<NetBrandsModel>> brands();

    /**
     * vin解码查询
     */
    @Multipart
    @POST("/master/vinCode")
    Call<BaseResponse<JsonElement>> vinCode(@PartMap HashMap<String, RequestBody> stringMap);

    /**
     * 上传额外费用
     */
    @POST("order/StoreManagerConfirm")
    Call<BaseResponse> confirmOrder(@Body Map<String, Object> stringMap);

    /**
     * 获取商家提现金额账号
     */
    @GET("Master/ShopWithDrawAccount")
    Call<BaseResponse<InviteListBean>> inviteInfo(@QueryMap Map<String, String> stringMap);

    /**
     * 获取商家返利列表
     */
    @GET("Master/ShopWithDrawAccount")
    Call<BaseResponse<InviteList1Bean>> rebateList(@QueryMap Map<String, String> stringMap);

    /**
     * 获取商家提现列表
     */
    @GET("Master/ShopWithDrawList")
    Call<BaseResponse<InviteList2Bean>> transferList(@QueryMap Map<String, String> stringMap);

    /**
     * 获取商家今日提现汇总
     */
    @GET("Master/OrderByday")
    Call<BaseResponse<InviteList3Bean>> orderByday(@QueryMap Map<String, String> stringMap);

    /**
     * 获取商家提现申请
     */
    @POST("Master/WithDrawApply")
    Call<BaseResponse> transfer(@QueryMap Map<String, String> stringMap);


    //----------------------------------商家----------------------------------------------

    /**
     * 员工开单
     */
    @POST("order/MasterOrder")
    Call<BaseResponse<NetOpenOrderModel>> masterOrder(@Body Map<String, String> requestBody);

    /**
     * 终止服务接口
     */
    @POST("master/cancleOrder")
    Call<BaseResponse> shopCancleOrder( @Body Map<String, String> stringMap);

    /**
     * 根据车牌号查看最近订单记录
     */
    @GET("order/FixHistory")
    Call<BaseResponse<List<FixHistoryModel>>> orderFixHistory(@QueryMap Map<String, String> stringMap);


    /**
     * 商家中补充维修订单（logo维护）
     */
    @POST("extraOrder/Create")
    Call<BaseResponse> extraOrderCreate(@Body Map<String, Object> requestBody);

    /**
     * 获取补充维修订单
     */
    @GET("extraOrder/ExtraOrder")
    Call<BaseResponse<JsonElement>> extraExtraOrder(@QueryMap Map<String, String> stringMap);


    /**
     * 异常订单结单
     */
    @POST("master/finishorder")
    Call<BaseResponse> shopCloseOrder(@Body Map<String, String> stringMap);

    /**
     * 商家提现
     */
    @POST("master/MasterWithdraw")
    Call<BaseResponse> masterWithdraw(@Body Map<String, String> stringMap);

    /**
     * 钱包明细
     */
    @GET("services/AmountDetail")
    Call<BaseResponse<NetWalletDetailModel>> amountDetail(@QueryMap Map<String, String> stringMap);

    /**
     * 账单明细
     */
    @GET("services/AmountLog")
    Call<BaseResponse<WalletsListDetailModel>> amountLog(@QueryMap Map<String, String> stringMap);


    /**
     * 已完成的订单
     */
    @GET("order/CompletedOrder")
    Call<BaseResponse<NetOrderConpleteModel>> completedOrder(@QueryMap Map<String, String> stringMap);


    /**
     * 检索历史订单
     */
    @GET("order/UserOrders")
    Call<BaseResponse<List<SearchServiceModel>>> searchOrders(@QueryMap Map<String, String> stringMap);

    /**
     * 系统消息列表和内容
     */
    @POST("services/noticeList")
    Call<BaseResponse<List<NetSystemMsgModel>>> noticeList(@Body Map<String,String> stringMap);

    /**
     * Second half of the system-message pair with noticeList: it POSTs the given map and returns
     * the message body as an unparsed JsonElement, so callers must pick out fields themselves.
     */
    @POST("services/noticeContent")
    Call<BaseResponse<JsonElement>> noticeContent( @Body Map<String, String> stringMap);


    /**
     * 升级单子操作
     */
    @POST("repair/Create")
    Call<BaseResponse<NetOpenOrderModel>> repairCreate( @Body Map<String, Object> stringMap);

    /**
     * 钥匙柜升级输入验证码关联订单
     */
    @POST("repair/UserCheckOrderCode")
    Call<BaseResponse<NetOpenOrderModel>> repairUserCheckOrderCode( @Body Map<String, String> stringMap);

    /**
     * 获取报告列表
     */
    @GET("/master/checkDesc")
    Call<BaseResponse<List<ReportListModel>>> getReportList(@QueryMap Map<String, String> requestBody);

    /**
     * 获取维修项目
     */
    @GET("repair/index")
    Call<BaseResponse<List<FixNameModel>>> fixName(@QueryMap Map<String, String> requestBody);

    /**
     * 商家充值钱包，
     */
    @GET("order/walletPay")
    Call<BaseResponse<NetOpenOrderModel>> walletPay(@QueryMap Map<String, String> requestBody);

    /**
     * 充值金额/recharge/Lists
     */
    @GET("recharge/Lists")
    Call<BaseResponse<List<RechargeListModel>>> rechargeLists(@QueryMap Map<String, String> requestBody);


    /**
     * 列表获取
     */
    @GET("shopList")
    Call<BaseResponse<List<NetShopListModel>>> shopList(@QueryMap Map<String, String> stringMap);

    /**
     * 获取VIP列表*/
    @GET("meal/Lists")
    Call<BaseResponse<List<NetVipsAndCardModel>>> getVip();

    /**
     * 服务列表
     */
    @GET("services/Services")
    Call<BaseResponse<ShopGoodBean>> getShopGood(@QueryMap Map<String, String> stringMap);


    /**
     * 我的数据总计*/
    @GET("master/masterTotal")
    Call<BaseResponse<MyCountModel>> getMyCount(@QueryMap Map<String, String> stringMap);

    /**
     * 服务人员列表*/
    @GET("order/shopPerson")
    Call<BaseResponse<List<ShopPersonInfoModel>>> getShopPersonInfo(@QueryMap Map<String, String> stringMap);

    /**
     * 获取正在验证的订单*/
    @GET("order/undoneOrder")
    Call<BaseResponse<List<UnfinishedOrderModel>>> getUndoneOrd(@QueryMap Map<String, String> stringMap);

    /**
     * 接单*/
    @POST("order/ReceiveOrder")
    Call<BaseResponse> getReceiveOrder(@Body Map<String, String> stringMap);

    /**
     * 扫码获取用户信息*/
    @GET("Order/masterUserInfoByQr")
    Call<BaseResponse<OpenYousBean>> getUserInfoByQr(@QueryMap Map<String, String> stringMap);

    /**
     *
     * 获取用户附近的订单*/
    @GET("User/nearorder")
    Call<BaseResponse<NetNearModel>> userNearOrder(@QueryMap Map<String, String> stringMap);

    /**
     * 获取提成列表*/
    @GET("services/commissionlist")
    Call<BaseResponse<NetCommissionModel>> commissionlist(@QueryMap Map<String, String> stringMap);

    /**
     * 获取用户优惠券*/
    @GET("Coupon/MyCoupon")
    Call<BaseResponse<List<CouponsModel>>> showCoupons(@QueryMap Map<String, String> stringMap);

    /**
     * 车辆信息获取*/
    @GET("services/carinfo")
    Call<BaseResponse<NetCheckCarYModel>> carinfo(@QueryMap Map<String, String> stringMap);

    /**
     * 服务类型*/
    @GET("services/Services")
    Call<BaseResponse<NetShopServicesModel>> shopGetSerivices(@QueryMap Map<String, String> stringMap);

    /**
     * 店端开单*/
    @POST("Order/masterOrderNew")
    Call<BaseResponse<NetVipOrderModel>> addOrder(@Body Map<String, String> stringMap);

    /**
     * 发送短信*/
    @POST("Order/SendRegSMS")
    Call<BaseResponse> sendRegSMS(@Body Map<String,String> stringMap);

    /**
     * 商家开单经营情况*/
    @GET("master/ShopBusiness")
    Call<BaseResponse<NetShopOrderModel>> shopBusiness(@QueryMap Map<String, String> stringMap);


}

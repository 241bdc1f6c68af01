/*
 * Holds the fixed settings for requests to the shop server: the root request URL, query fragments
 * that pick a server module and action, and the parameter names each request sends. Each Action
 * string is built from an act name in SystemContext. Appending an Action value to the root URL
 * gives a full request URL, so Action_Login produces a query ending in app=member&act=login.
 * paramsMap is keyed by those same Action strings and gives each one its parameter names as an
 * ordered array. SystemContext also carries a preference key, storage folder names, shipping,
 * payment and type codes, and debug switches.
 */
package com.example.administrator.yao.global;

import java.util.HashMap;

public class Constant {

    /**
     * Returns the fixed root; callers append an Action query to it.
     */
    public static String getRootUrl(){
        return SystemContext.ROOT_URL_VALUE;
    }

    /**
     * An anonymous HashMap subclass filled in its instance initializer. The serialVersionUID is
     * declared because HashMap is Serializable. Each put replaces any earlier value stored under
     * an equal key.
     */
    public static HashMap<String, String[]> paramsMap = new HashMap<String, String[]>() {
        private static final long serialVersionUID = 1L;
        {
            // Action_Tabulation carries no act in its string, so act is sent here as its first
            // parameter.
            put(Action.Action_Tabulation, new String[] { "act","recommended"});
            put(Action.Action_GoodsList, new String[] { "cate_id","page","sort","order"});
            put(Action.Action_Login, new String[]{"phone_number","password"});
            put(Action.Action_Register, new String[]{"phone_number","password","verify_code","recommend_code"});
            put(Action.Action_RegisterSendCode, new String[]{"phone_number"});
            put(Action.Action_RecommendList, new String[]{"type","page","sort","order"});
            // Banner, Region and Necessary also leave act out of the Action string and send it as
            // a parameter.
            put(Action.Action_Banner, new String[]{"act"});
            put(Action.Action_DoctorList, new String[]{"page"});
            put(Action.Action_HeathList, new String[]{"page"});
            put(Action.Action_GoodsDetails, new String[]{"goods_id"});
            // From here on most cart, address, order and member entries include user_checked among
            // their names.
            put(Action.Action_JoinCart, new String[]{"goods_id","quantity","user_checked"});
            put(Action.Action_CartSub, new String[]{"user_checked"});
            put(Action.Action_Said, new String[]{"content","goods_id","user_checked"});
            put(Action.Action_GetCartInfo, new String[]{"user_checked"});
            put(Action.Action_DropCart, new String[]{"rec_id","user_checked"});
            put(Action.Action_EditCart, new String[]{"goods_id","quantity","user_checked"});
            put(Action.Action_AddressList,new String[]{"user_checked"});
            put(Action.Action_Add_Address,new String[]{"consignee","address","phone_mob","district_id","is_default","user_checked"});
            put(Action.Action_Edit_Address,new String[]{"addr_id","consignee","address","phone_mob","district_id","is_default","user_checked"});
            put(Action.Action_Drop_Address,new String[]{"addr_id","user_checked"});
            put(Action.Action_Region,new String[]{"act"});
            put(Action.Action_Necessary,new String[]{"act"});
            put(Action.Action_Search,new String[]{"keyword","page"});
            // The store lookup sends coordinates as lat and lng along with a page number.
            put(Action.Action_StoreList, new String[]{"lat","lng","page"});
            put(Action.Action_Default_Address, new String[]{"user_checked"});
            // Order submission takes nine names; its Action string also pins a version pair in the
            // query.
            put(Action.Action_Submit_Order, new String[]{"goods_id_str", "payment_id", "shipping_id","addr_id","postscript","store_id","delivery_time","user_checked","favourable_id"});
            put(Action.Action_Order_Detailed, new String[]{"order_id","user_checked"});
            put(Action.Action_Order, new String[]{"status", "page", "pagesize","user_checked","status"});
            put(Action.Action_Change_Info,new String[]{"user_id","field","user_checked"});
            // These two entries hold a one-element array whose only item is null, so code reading
            // the map meets a null parameter name here.
            put(Action.Action_Open_Area,new String[]{null});
            put(Action.Action_Get_Num,new String[]{null});
            put(Action.Action_Suggest, new String[]{"contact","content","user_checked"});
            put(Action.Action_User_Info, new String[]{"user_id","user_checked"});
            put(Action.Action_Recommend_Details, new String[]{"user_checked"});
            put(Action.Action_Recommend_Code, new String[]{"user_checked"});
            put(Action.Action_Favourable,new String[]{"user_checked"});
            put(Action.Action_Favourable_Exchange,new String[]{"cdkey","user_checked"});
            put(Action.Action_Pay_Order,new String[]{"order_id","user_checked"});
            put(Action.Action_Cancle_Order,new String[]{"order_id","user_checked"});
            put(Action.Action_Finish_Order,new String[]{"order_id","user_checked"});
            put(Action.Action_Favourable_Desc,new String[]{"user_checked"});
            put(Action.Action_Use_Favourable,new String[]{"user_checked","goods_ids"});
            put(Action.Action_Order_Num,new String[]{"user_checked"});
            put(Action.Action_Label,new String[]{"user_checked"});
            // Evaluation sends the chosen level and label ids along with a free-text remark.
            put(Action.Action_Eval_Order,new String[]{"order_id","level_id","label_id","remark","user_checked"});
            // The Alipay entry sends only order_id, with no user_checked.
            put(Action.Action_Order_Pay_Alibaba,new String[]{"order_id"});
            // The three password-reset entries share the findPwd act and are told apart by the
            // step value in their Action strings.
            put(Action.Action_Find_Rwd_One, new String[]{"phone_number","verify_code"});
            put(Action.Action_Find_Rwd_Two, new String[]{"phone_number","password","re_password"});
            put(Action.Action_Find_Rwd_Send_Code, new String[]{"phone_number"});
            put(Action.Action_All_Freight, new String[]{"user_checked"});
        }
    };

    /**
     * Constants shared across the app; the act names below are the pieces the Action strings are
     * built from.
     */
    public static class SystemContext {
        // key
        public final static String UserBean = "user_bean";

        // 系统全局均使用utf-8编码
        public static final String encodeStyle = "UTF-8";
        /**
         * Final, so its value is fixed at compile time.
         */
        public final static boolean isDebugLog = false;
        /**
         * Ends with a question mark, so an Action string can be appended directly to form the
         * query.
         */
        public static final String ROOT_URL_VALUE = "https://shop.example/buy.php?";
        /**
         * Separate from the request root, and has no query part.
         */
        public static final String IMAGE_BASE_URL= "http://shop.example/";

        /**
         * Not final, unlike isDebugLog, so it can be changed while the app runs.
         */
        public static boolean isDebugShowToast = false;

        /**
         * The path pieces join by plain concatenation: BASE_PATH + LOGO_PATH gives
         * /yaoxiaoer/logo/.
         */
        public final static String BASE_PATH = "/yaoxiaoer";
        public final static String LOGO_PATH = "/logo/";
        public final static String POTO_PATH = "/poto/";

        /**
         * Several act names repeat, such as index, add, edit and drop; the app= module in each
         * Action string keeps the requests apart.
         */
        public final static String Tabulation_Act = "cat_list";
        public final static String GoodsList_Act = "goods_list";
        public final static String Register_Act = "register";
        public final static String Login_Act = "login";
        /**
         * Shares its act with Register_Act; the step pair in Action (verify here, register there)
         * separates sending the code from registering.
         */
        public final static String RegisterSendCode_Act = "register";
        public final static String RecommendList_Act = "sale_goods";
        public final static String Banner_Act = "index";
        public final static String DoctorList_Act = "index";
        public final static String HeathList_Act = "index";
        public final static String GoodsDetails_Act = "goods_details";
        public final static String JoinCart_Act = "add";
        public final static String Said_Act = "add_said";
        public final static String CartSub_Act = "get_cart_sub";
        public final static String GetCartInfo_Act = "index";
        public final static String DropCart_Act = "drop";
        public final static String EditCart_Act = "edit";
        public final static String AddressList_Act = "index";
        public final static String Add_Address_Act = "add";
        public final static String Edit_Address_Act = "edit";
        public final static String Drop_Address_Act = "drop";
        public final static String Region_Act = "index";
        public final static String Necessary_Act = "index";
        public final static String Search_Act = "search";
        public final static String Store_Act = "map_stie";
        public final static String Default_Address_Act = "get_default_addr";
        public final static String Submit_Order_Act = "add";
        public final static String Order_Detailed_Act = "get_info";
        public final static String Order_Act = "index";
        public final static String Change_Info_Act = "member_edit";
        public final static String Open_Area_Act = "index";
        public final static String Get_Num_Act = "index";
        public final static String Suggest_Act = "add_reply";
        public final static String User_Info_Act = "member_info";
        public final static String Recommend_Details_Act = "recommend_list";
        public final static String Recommend_Code_Act = "recommend_code";
        public final static String Favourable_Act = "favourable_list";
        public final static String Favourable_Exchange_Act = "favourable_exchange";
        public final static String Pay_Order_Act = "get_online_pay";
        public final static String Cancel_Order_Act = "cancel_order";
        /**
         * Has no _Act suffix but is used in the same way, appended after act= in
         * Action_Finish_Order.
         */
        public final static String Finish_Order = "finish_order";
        public final static String Favourable_Desc_Act = "favourable_desc";
        public final static String Use_Favourable_Act = "order_favourable_list";
        public final static String Order_Num_Act = "order_num";
        public final static String Label_Act = "get_eval_label";
        public final static String Order_Eval_Act = "add_eval";
        /**
         * Despite its name this is an act value; Action.Action_Order_Pay_Alibaba puts the order
         * module in front of it.
         */
        public final static String Action_Order_Pay_Alibaba = "get_alipay_par";
        /**
         * One act value serves all three password-reset steps.
         */
        public final static String Find_Psw = "findPwd";
        public final static String All_Freight_Act = "get_free_postage";

        //配送方式
        public final static String SHIPPING_D = "3"; //送到门

        //支付方式
        public final static String OnlinePayment = "0";
        /**
         * Payment codes are strings, and COD has the same text as SHIPPING_D although the two
         * belong to different fields.
         */
        public final static String COD = "3";

        //type
        public final static String RecommendType = "1"; //推荐
        /**
         * Type codes are also strings: RecommendType is 1 and this one is 2.
         */
        public final static String BuyOverseasType = "2";
        /**
         * The text true, kept as a String rather than a boolean.
         */
        public static final String SuccessState = "true";

        public final static boolean isChooseService = false;
    }

    /**
     * Each value is the query after the root URL: app= picks the server module and act= the
     * action. Extra fixed pairs such as step or version are added where one act has to serve
     * several purposes.
     */
    public static class Action {
        public final static String Action_Tabulation = "app=goods";
        public final static String Action_GoodsList = "app=goods&act=" + SystemContext.GoodsList_Act;
        /**
         * Expands to app=member&act=register&step=register.
         */
        public final static String Action_Register = "app=member&act=" + SystemContext.Register_Act+"&step=register";
        public final static String Action_Login = "app=member&act="+SystemContext.Login_Act;
        /**
         * Expands to app=member&act=register&step=verify, the same act as registration with a
         * different step.
         */
        public final static String Action_RegisterSendCode = "app=member&act=" + SystemContext.RegisterSendCode_Act+"&step=verify";
        public final static String Action_RecommendList = "app=goods&act=" + SystemContext.RecommendList_Act;
        public final static String Action_Banner = "app=ad";
        public final static String Action_DoctorList = "app=doctor&act=" + SystemContext.DoctorList_Act;
        public final static String Action_HeathList = "app=article&act=" + SystemContext.HeathList_Act;
        public final static String Action_HeathDetailed = "app=article&act=get_article";
        public final static String Action_GoodsDetails = "app=goods&act=" + SystemContext.GoodsDetails_Act;
        public final static String Action_JoinCart = "app=cart&act=" + SystemContext.JoinCart_Act;
        public final static String Action_Said = "app=member&act=" + SystemContext.Said_Act;
        public final static String Action_CartSub = "app=cart&act=" + SystemContext.CartSub_Act;
        public final static String Action_GetCartInfo = "app=cart&act=" + SystemContext.GetCartInfo_Act;
        public final static String Action_DropCart = "app=cart&act=" + SystemContext.DropCart_Act;
        public final static String Action_EditCart = "app=cart&act=" + SystemContext.EditCart_Act;
        public final static String Action_AddressList = "app=address&act=" + SystemContext.AddressList_Act;
        public final static String Action_Add_Address = "app=address&act=" + SystemContext.Add_Address_Act;
        public final static String Action_Edit_Address = "app=address&act=" + SystemContext.Edit_Address_Act;
        public final static String Action_Drop_Address = "app=address&act=" + SystemContext.Drop_Address_Act;
        public final static String Action_Region = "app=region";
        public final static String Action_Necessary = "app=popular";
        public final static String Action_Search = "app=goods&act=" + SystemContext.Search_Act;
        public final static String Action_StoreList= "app=store&act=" + SystemContext.Store_Act;
        public final static String Action_Default_Address= "app=address&act=" + SystemContext.Default_Address_Act;
        /**
         * Expands to app=order&act=add&version=v1_3.
         */
        public final static String Action_Submit_Order= "app=order&act=" + SystemContext.Submit_Order_Act+"&version=v1_3";
        public final static String Action_Order_Detailed =  "app=order&act=" + SystemContext.Order_Detailed_Act;
        public final static String Action_Order=  "app=order&act=" + SystemContext.Order_Act;
        public final static String Action_Change_Info=  "app=member&act=" + SystemContext.Change_Info_Act;
        public final static String Action_Open_Area=  "app=open_area&act=" + SystemContext.Open_Area_Act;
        public final static String Action_Get_Num =  "app=cc&act=" + SystemContext.Get_Num_Act;
        public final static String Action_Suggest =  "app=member&act=" + SystemContext.Suggest_Act;
        public final static String Action_User_Info =  "app=member&act=" + SystemContext.User_Info_Act;
        public final static String Action_Recommend_Details =  "app=member&act=" + SystemContext.Recommend_Details_Act;
        public final static String Action_Recommend_Code =  "app=member&act=" + SystemContext.Recommend_Code_Act;
        public final static String Action_Favourable =  "app=member&act=" + SystemContext.Favourable_Act;
        public final static String Action_Favourable_Exchange =  "app=member&act=" + SystemContext.Favourable_Exchange_Act;
        public final static String Action_Pay_Order =  "app=order&act=" + SystemContext.Pay_Order_Act;
        public final static String Action_Cancle_Order =  "app=order&act=" + SystemContext.Cancel_Order_Act;
        public final static String Action_Finish_Order =  "app=order&act=" + SystemContext.Finish_Order;
        public final static String Action_Favourable_Desc =  "app=goods&act=" + SystemContext.Favourable_Desc_Act;
        public final static String Action_Use_Favourable =  "app=member&act=" + SystemContext.Use_Favourable_Act;
        public final static String Action_Order_Num =  "app=order&act=orer_num";
        public final static String Action_Label =  "app=order&act=" + SystemContext.Label_Act;
        public final static String LEVEL_ORDER = "app=order&act=get_eval_level";
        public final static String Action_Eval_Order =  "app=order&act=" + SystemContext.Order_Eval_Act;
        /**
         * Expands to app=order&act=get_alipay_par.
         */
        public final static String Action_Order_Pay_Alibaba =  "app=order&act=" + SystemContext.Action_Order_Pay_Alibaba;
        /**
         * The three reset URLs differ only in their step: validate, reset and verify.
         */
        public final static String Action_Find_Rwd_One =  "app=member&act=" + SystemContext.Find_Psw+"&step=validate";
        public final static String Action_Find_Rwd_Two =  "app=member&act=" + SystemContext.Find_Psw+"&step=reset";
        public final static String Action_Find_Rwd_Send_Code =  "app=member&act=" + SystemContext.Find_Psw+"&step=verify";
        public final static String Action_Heath_Detailed =  "app=article&act=get_article";
        /**
         * Written out in full; its act text matches All_Freight_Act.
         */
        public final static String Action_All_Freight =  "app=order&act=get_free_postage";
    }
}

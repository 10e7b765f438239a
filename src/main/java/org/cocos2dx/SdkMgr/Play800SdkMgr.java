/*
 * Bridges Lua script calls to the Play800 account and payment SDK, the DataEye analytics library
 * and JPush local notifications. The SDK actions (init, login, auto-login, logout and pay) store
 * the Lua callback id and any arguments in static fields. They then post a message with a distinct
 * code to the handler of the activity given to setContext, and that handler reads those fields
 * when it runs. setContext must be called before these methods or the JPush ones, because they
 * dereference the saved activity. The analytics and role-info methods call their libraries
 * directly on the caller's thread. The SDK type and total memory queries return their values
 * synchronously.
 */
package org.cocos2dx.SdkMgr;

import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.dataeye.DCAccount;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;
import com.play800.CommonData.LoginInfo;
import com.play800.Play800Sdk;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.cocos2dx.lua.AppActivity;

public class Play800SdkMgr {

    /**
     * Each callback id holds -999 until its method stores the id passed from Lua. Every call
     * overwrites the previous id, so only the latest request's callback is kept.
     */
    public static int luaCallbackFunction_GetSdkType = -999;//lua的回调
    public static int luaCallbackFunction_SDK_init = -999;//lua的回调
    public static int luaCallbackFunction_LoginIn = -999;//lua的回调
    public static int luaCallbackFunction_LoginOut = -999;//lua的回调
    public static int luaCallbackFunction_LoginInAuto = -999;//lua的回调
    public static int luaCallbackFunction_Pay = -999;
    /**
     * This payment field and the ones below are all overwritten together by PlayerSdkPlay just
     * before it posts SdkPay.
     */
    public static int Product_Price;
    private static int MessageCase = -999;
    public static String Order_Id;
    public static String url_params;
    public static String token;
    public static String order_id_Ios;

    //3.效验参数
    public static String Product_Id;
    public static String Product_Name;
    public static String Server_Id;
    public static String Product_Count;
    public static String Role_Id;
    public static String Role_Name;
    public static String Role_Grade;
    public static String Role_Balance;
    public static String EXT;
    public static String Currency_Amount;
    public static String Currency_Type;
    public static String Iap_Id;
    /**
     * Set by setContext. Every message-posting method and every JPush method dereferences it, so
     * calling them earlier throws NullPointerException.
     */
    private static AppActivity _appActivity = null;
    public static void setContext(AppActivity appActivity){
        _appActivity = appActivity;
    }

    /**
     * The login mode chosen by Lua, stored by LoginIn before it posts SdkLogin so the handler can
     * read it.
     */
    public static int LoginInType = 0;

    private static final int SdkType = 1;

    /**
     * Returns the constant SdkType, 1, synchronously. The thread details printed beforehand go
     * only to standard output.
     */
    public static int SDK_GetSdkType(final int luaCallbackFunction_) {
        Thread th = Thread.currentThread();
        System.out.println("Thread: SDK_GetSdkType ");
        System.out.println("Thread: " + th);
        System.out.println("Thread Id: " + th.getId());
        System.out.println("Thread Name: " + th.getName());
        System.out.println("Thread Group: " + th.getThreadGroup());
        System.out.println("Thread Priority: " + th.getPriority());
        System.out.println("SDK_GetSdkType ");
        return SdkType;
    }

    /**
     * Reads only the first line of /proc/meminfo, on the caller's thread, and returns total memory
     * in MB.
     */
    public static int SDK_GetMemoryType(final int luaCallbackFunction_) {
        String path="/proc/meminfo";//系统内存信息文件
        BufferedReader br=null;
        String memoryLine=null;
        try {
            br=new BufferedReader(new FileReader(path),8);
            try {
                // The assignment inside the condition is the only effect; it keeps the first line
                // for the parsing below.
                if ((memoryLine=br.readLine())!= null) {
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                // Closing in finally releases the file whether or not readLine throws.
                if (br!= null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 第一行形如 "MemTotal: N kB"，取冒号与 k 之间的数值，换算为 MB
        int begin=memoryLine.indexOf(':');
        int end=memoryLine.indexOf('k');
        // Example: for "MemTotal:  3900000 kB", begin is the colon and end is the 'k' of "kB", so
        // " 3900000 " trims to 3900000.
        int mTotal = Integer.parseInt(memoryLine.substring(begin+1, end).trim());

        // Integer division truncates: 3900000 kB gives 3808 MB.
        return mTotal/1024;
    }






    //1.初始化
    public static void SDK_init(final int luaCallbackFunction_) {
        // The callback is stored before posting, so it is already set when the handler processes
        // the message.
        luaCallbackFunction_SDK_init = luaCallbackFunction_;
        Thread th = Thread.currentThread();
        System.out.println("Thread: SDK_init ");
        System.out.println("Thread: " + th);
        System.out.println("Thread Id: " + th.getId());
        System.out.println("Thread Name: " + th.getName());
        System.out.println("Thread Group: " + th.getThreadGroup());
        System.out.println("Thread Priority: " + th.getPriority());
        // The message carries only a what code and no payload, so the handler gets everything from
        // the static fields. sendMessage only queues it, so this returns before init runs on the
        // handler's thread.
        Message msg = _appActivity.handler.obtainMessage(SdkInit);
        _appActivity.handler.sendMessage(msg);
    }
    /**
     * Message codes 2 to 6 tell the activity's handler which operation to run and must stay
     * distinct from one another.
     */
    public static final int SdkInit = 2;
    //2.自动登录
    public static void AutoLoginIn(final int luaCallbackFunction_) {
        luaCallbackFunction_LoginInAuto = luaCallbackFunction_;
        Message msg = _appActivity.handler.obtainMessage(SdkLoginAuto);
        _appActivity.handler.sendMessage(msg);
    }
    public static final int SdkLoginAuto = 6;
    //3.登录
    public static void LoginIn(final int _LoginInType,final int luaCallbackFunction_) {
        luaCallbackFunction_LoginIn = luaCallbackFunction_;
        // The callback and the login type are both set before posting. A second LoginIn that
        // arrives before the first is handled overwrites both.
        LoginInType = _LoginInType;
        Thread th = Thread.currentThread();
        System.out.println("Thread: LoginIn ");
        System.out.println("Thread: " + th);
        System.out.println("Thread Id: " + th.getId());
        System.out.println("Thread Name: " + th.getName());
        System.out.println("Thread Group: " + th.getThreadGroup());
        System.out.println("Thread Priority: " + th.getPriority());
        Message msg = _appActivity.handler.obtainMessage(SdkLogin);
        _appActivity.handler.sendMessage(msg);
    }
    public static final int SdkLogin = 3;
    //4.注销
    public static void LoginOut(final int luaCallbackFunction_) {
        luaCallbackFunction_LoginOut = luaCallbackFunction_;
        Message msg = _appActivity.handler.obtainMessage(SdkOut);
        _appActivity.handler.sendMessage(msg);
    }
    public static final int SdkOut = 4;


    //5.支付
    public static final int SdkPay = 5;



    private static final int msgUpdateView = 0;
    public static void PlayerSdkPlay(String _Order_Id,String _url_params,String _token,String _order_id_Ios,
                                     String _Product_Id,String _Product_Name,String _Server_Id,String _Product_Count,
                                     String _Role_Id,String _Role_Name,String _Role_Grade,String _Role_Balance,
                                     String _EXT,String _Currency_Amount,String _Currency_Type,String _Iap_Id,
                                     int _Product_Price, final int luaCallbackFunction_) {
        // All seventeen values and the callback are written before the message is posted. A second
        // call made before the handler runs replaces all of them.
        luaCallbackFunction_Pay = luaCallbackFunction_;
        Order_Id = _Order_Id;
        url_params = _url_params;
        token = _token;
        order_id_Ios = _order_id_Ios;
        Product_Id = _Product_Id;
        Product_Name = _Product_Name;
        Server_Id = _Server_Id;
        Product_Count = _Product_Count;
        Role_Id = _Role_Id;
        Role_Name = _Role_Name;
        Role_Grade = _Role_Grade;
        Role_Balance = _Role_Balance;
        EXT = _EXT;
        Currency_Amount = _Currency_Amount;
        Currency_Type = _Currency_Type;
        Iap_Id = _Iap_Id;
        Product_Price = _Product_Price;
        Message msg = _appActivity.handler.obtainMessage(SdkPay);
        _appActivity.handler.sendMessage(msg);
    }

    /**
     * Unlike the login and pay flows, this calls the SDK directly on the caller's thread, with no
     * handler message and no Lua callback.
     */
    public static void Player800LoginInfoSdk(String SDKUid, String roleid, String rolename, String sid, String level) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUid(SDKUid);
        loginInfo.setSid(sid);
        loginInfo.setLevel(level);
        loginInfo.setRoleid(roleid);
        loginInfo.setRolename(rolename);
        Play800Sdk.setRoleInfo(loginInfo);
    }

    //*61.游戏接口调用
    public static void playGame(final String _server_id, final String account, String GroupName, final String PlatformAccount) {
        System.out.println("playGame " + " ");
        // Example: PlatformAccount "p1", server "7" and account "a" give "UC+p1+7+a".
        String accountId = "UC+"+PlatformAccount+"+"+_server_id + "+" +account;

        DCAccount.login(accountId);
        // GroupName, not _server_id, is what goes to setGameServer; the server id appears only
        // inside the account id.
        DCAccount.setGameServer(GroupName);//设置服务器
    }
    /**
     * 玩家等级设置
     */
    public static void onPlayer_setLevel(int level) {
        DCAccount.setLevel(level);//角色等级
    }

    /**
     * 任务关卡开始
     */
    public static void onPlayer_LevelsBegin(final String _levelId) {
        DCLevels.begin(_levelId);
    }

    /**
     * 完成任务
     *
     * @param _levelId 任务Id
     */
    public static void onPlayer_LevelsComplete(final String _levelId) {
        DCLevels.complete(_levelId);
    }


    /**
     * 任务关卡失败
     *
     * @param _levelId 任务Id
     */
    public static void onPlayer_LevelsFail(final String _levelId) {
        // The failure reason is always sent as an empty string.
        DCLevels.fail(_levelId, "");
    }

    //支线任务

    /**
     * 任务开始
     *
     * @param taskId 任务Id
     * @param taskType 任务类型
     */
    public static void onPlayer_TaskBegin(final String taskId, final int taskType) {
        DCTask.begin(taskId, taskType);
    }

    /**
     * 完成任务
     *
     * @param taskId 任务Id
     */
    public static void onPlayer_TaskComplete(final String taskId) {
        DCTask.complete(taskId);
    }

    /**
     * 任务失败
     *
     * @param taskId 任务Id
     */
    public static void onPlayer_Taskfail(final String taskId) {
        DCTask.fail(taskId, ""); // DCTask.fail失败，或者为空""
    }

    // 虚拟币/金币/元宝
    /**
     * 玩家账户第一次接入时初始化上次的虚拟币数量
     *
     * @param coinType 虚拟币的类型:元宝，忍币等
     * @param coinNum 虚拟币的数量
     */
    public static void onPlayer_setCoinNum(final String coinType,final int coinNum) {
        // DCCoin takes the count first and the type second, the reverse of this method's parameter
        // order.
        DCCoin.setCoinNum(coinNum, coinType);
    }

    /**
     * 玩家获得金币设置
     *
     * @param reason 获得虚拟币的原因
     * @param coinType 虚拟币的类型
     * @param gainNum 存入虚拟币的数量
     * @param leftnum 当前虚拟币的剩余数量
     */
    public static void onPlayer_gain(final String reason, final String coinType, final int gainNum,final int leftnum) {
        DCCoin.gain(reason, coinType, gainNum, leftnum);
    }

    /**
     * 玩家消耗金币设置
     *
     * @param reason 消耗虚拟币的原因
     * @param coinType 虚拟币的类型
     * @param lostNum 消耗虚拟币的数量
     * @param leftnum 当前虚拟币的剩余数量
     */
    public static void onPlayer_lost(final String reason, final String coinType, final int lostNum,final int leftnum) {
        DCCoin.lost(reason, coinType, lostNum, leftnum);
    }

    /**
     * 充值支付成功
     *
     * @param orderId
     *            交易Id
     * @param iapId
     *            商品Id
     * @param currencyAmount
     *            金额
     * @param currencyType
     *            货币类型
     * @param paymentType
     *            通道类型
     */
    public static void paymentSuccess(final String orderId, final String iapId,final double currencyAmount, final String currencyType, final String paymentType) {
        // Forwards all five values unchanged. The amount here is a double, unlike the int
        // Product_Price stored by the pay flow.
        DCVirtualCurrency.paymentSuccess(orderId, iapId, currencyAmount, currencyType, paymentType);
    }

    /**
     * 事件接口
     *
     * @param event
     *            事件Id
     * @param label
     *            事件标签
     */
    public static void onEvent_Dataeye(final String event, final String label) {
        // Forwards the event id and label to DataEye unchanged.
        DCEvent.onEvent(event, label);
    }

    /**
     * JpushAddLocalNotificationByDelaytime
     *
     * @param content 推送内容
     * @param title 推送标题
     * @param BuilderId 推送组别
     * @param NotificationId 推送Id
     * @param delaytime 延迟时间(毫秒)
     */
    public static void JpushAddLocalNotificationByDelaytime(String content,String title,int BuilderId,int NotificationId,int delaytime) {
        System.out.println("JpushAddLocalNotificationByDelaytime");
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(BuilderId);
        //setBuilderId 推送组别
        ln.setContent(content);
        ln.setTitle(title);
        ln.setNotificationId(NotificationId);
        // The int delaytime is widened to long before it is added to the clock. For example, 60000
        // schedules the notification one minute from now, and the largest possible delay,
        // 2147483647 ms, is about 24.8 days.
        ln.setBroadcastTime(System.currentTimeMillis() + delaytime);
        // Uses the activity saved by setContext as the Context, so setContext must have run first.
        JPushInterface.addLocalNotification(_appActivity, ln);
    }

    /**
     * JPush清除特定通知
     */
    public static void JpushremoveLocalNotification(int notificationId) {
        System.out.println("JpushremoveLocalNotification notificationId"+notificationId);
        // Removes only the notification whose id matches the NotificationId given when it was
        // added.
        JPushInterface.removeLocalNotification(_appActivity, notificationId);
    }

    /**
     * JPush清除所有通知
     */
    public static void JpushclearLocalNotification() {
        System.out.println("JpushclearLocalNotification");
        // Clears all JPush local notifications, whatever their ids.
        JPushInterface.clearLocalNotifications(_appActivity);
    }

}

/*
 * Sets up process-wide state once per launch, before any screen runs: it installs multidex, hooks
 * a crash handler, starts the map SDK, records the screen size, configures the shared image loader
 * and restores a saved user from preferences as JSON. A static reference to the running instance
 * lets other code reach that state and show toasts without passing a Context. That reference is
 * only set inside onCreate, so getInstance returns null, and both showToast methods have no
 * instance to use, if called earlier. The user and store fields are plain in-memory holders, and
 * setUserBean only assigns the field.
 */
package com.example.administrator.yao.global;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.beans.UserBean;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class App extends Application {
    /**
     * Assigned in onCreate and null before it runs.
     */
    private static App instance;
    private UserBean userBean;
    private StoreInfo storeInfo;

    /**
     * Pixel size of the default display, read once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Universal Image Loader must be configured before displayImage is called, which onCreate does
     * through initImageLoader.
     */
    public static ImageLoader imageLoader= ImageLoader.getInstance();


    @Override
    protected void attachBaseContext(Context aBase) {
        super.attachBaseContext(aBase);
        // Runs before onCreate so that classes in secondary dex files can be loaded once
        // application code starts.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取全局异常处理器单例对象
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 初始化
        crashHandler.init(getApplicationContext());
        // Set after the crash handler is initialised but before the rest of the setup.
        instance = this;
        SDKInitializer.initialize(getApplicationContext());
        WindowManager  wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        initImageLoader(getApplicationContext());

        // Reads the user JSON stored under the user_bean key; a null string leaves userBean null.
        String userBeanStr = AbSharedUtil.getString(getApplicationContext(),Constant.SystemContext.UserBean);
        if(userBeanStr != null){
            // fastjson maps the JSON fields onto a new UserBean.
            userBean = JSON.parseObject(userBeanStr,UserBean.class);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if(!TextUtils.isEmpty(msg))
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int MsgID) {
        // Resolves the string resource through the application; appending an empty string turns
        // the CharSequence into a String.
        Toast.makeText(App.getInstance(), App.getInstance().getResources().getText(MsgID) + "", Toast.LENGTH_SHORT).show();
    }


    /**
     * 初始化异步图片类变量
     *
     * @param context
     */
    public static void  initImageLoader(Context context) {

        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(480, 800) // default = device screen dimensions
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(ImageUtil.OptionsNormal())  // default DisplayImageOptions.createSimple()
                .build();
        // Configures the process-wide singleton, which is the same object as the static
        // imageLoader field.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 加载图片
     *
     * @param imageUrl
     *            图片路径
     * @param imageView
     *            用于显示图片的控件
     * @param options
     *            图象解码的设置
     */
    public static void displayImageHttpOrFile(String imageUrl, ImageView imageView, DisplayImageOptions options) {
        if (imageUrl != null) {
            if (imageUrl.startsWith("http://")) {
                imageLoader.displayImage(imageUrl, imageView, options);
            } else if (imageUrl.startsWith("file://")) {
                imageLoader.displayImage(imageUrl, imageView, options);
            }else if(imageUrl.startsWith("https://")){
                imageLoader.displayImage(imageUrl, imageView, options);
            }else{
                imageLoader.displayImage("file://"+imageUrl, imageView, options);
            }
        } else{
            imageLoader.displayImage("", imageView, options);
        }
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }
}
